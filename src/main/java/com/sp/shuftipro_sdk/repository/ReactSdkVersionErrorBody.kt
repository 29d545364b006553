/*
 * Reports an unsuccessful React SDK version response by sending the error body to Sentry and
 * posting an Error result to the live data.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

internal class ReactSdkVersionErrorBody(
    private val response: Response<*>,
    private val liveData: MutableLiveData<ShuftiResult<*>>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        SPUtils.sendErrorResponceToSentry("${response.errorBody()?.toString()}")
        // string() reads the error body's content, while the Sentry line above sends the
        // ResponseBody object's toString(); a null errorBody() gives the Exception a null message.
        liveData.postValue(ShuftiResult.Error(java.lang.Exception(response.errorBody()?.string())))
    }
}
