/*
 * Delivers a verification-data response: the body, cast to VerificationData, is posted to the live
 * data as a Success, and a null body is reported to Sentry and posted as an Error.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.VerificationData
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

internal class VerificationDataSuccess(
    private val response: Response<*>,
    private val liveData: MutableLiveData<ShuftiResult<*>>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        (response.body() as VerificationData?)?.let {
            liveData.postValue(ShuftiResult.Success(it))
        } ?: run {
            // Observers get the same fixed message that goes to Sentry, so a null body cannot be
            // told apart from other null-body failures by its text.
            SPUtils.sendErrorResponceToSentry("Api  body null")
            liveData.postValue(ShuftiResult.Error(java.lang.Exception("Api  body null")))
        }
    }
}
