/*
 * Delivers a finished OCR-fields response: the body, cast to ServiceOCRData, is posted as a
 * Success, while a null body is reported to Sentry and posted as an Error with the same fixed
 * message.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.serviceOCRModel.ServiceOCRData
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

internal class OcrFieldsSuccess(
    private val response: Response<*>,
    private val liveData: MutableLiveData<ShuftiResult<*>>
) : suspend (CoroutineScope) -> Unit {
    /**
     * postValue hands the value to the main thread, so this block may run on a background
     * dispatcher; the cast throws ClassCastException for a non-null body of another type.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        (response.body() as ServiceOCRData?)?.let {
            liveData.postValue(ShuftiResult.Success(it))
        } ?: run {
            SPUtils.sendErrorResponceToSentry("Api  body null")
            liveData.postValue(ShuftiResult.Error(java.lang.Exception("Api  body null")))
        }
    }
}
