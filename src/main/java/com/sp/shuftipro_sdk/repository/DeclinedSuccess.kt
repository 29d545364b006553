/*
 * Turns a decline call's response into a ShuftiResult on the shared LiveData, posting the parsed
 * body as Success or reporting the error body through SPUtils and posting it as Error.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ServiceRetryResponse
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import retrofit2.Response

/**
 * Handles business logic and updates [MutableLiveData] when a response is received from decline call.
 */
internal class DeclinedSuccess(
    private val response: Response<ServiceRetryResponse>,
    private val liveData: MutableLiveData<ShuftiResult<Any>>
) {

    fun run() {
        SPUtils.printLog(TAG, "${response.body()}")
        // Retrofit leaves body null for non-2xx responses, so those fall to the else branch.
        val body = response.body()
        if (body != null) {
            // postValue lets run be called from a background thread.
            liveData.postValue(ShuftiResult.Success(body))
        } else {
            SPUtils.sendErrorResponceToSentry("${response.errorBody()}")
            liveData.postValue(
                ShuftiResult.Error(
                    Exception("${response.errorBody()}")
                )
            )
        }
    }
}
