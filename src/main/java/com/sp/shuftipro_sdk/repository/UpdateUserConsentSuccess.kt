/*
 * Posts the ConsentData from a user-consent update to observers as Success, or reports and posts
 * an Error when the body is null; it returns Unit either way.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.consentModel.ConsentData
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

internal class UpdateUserConsentSuccess(
    private val response: Response<ConsentData?>,
    private val liveData: MutableLiveData<ShuftiResult<*>>
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (response.body() != null) liveData.postValue(ShuftiResult.Success(response.body()!!))
        else {
            // One message serves both the report and the Error, so the two always match.
            val message = "Api  body null"
            SPUtils.sendErrorResponceToSentry(message)
            liveData.postValue(ShuftiResult.Error(Exception(message)))
        }
        return Unit
    }
}
