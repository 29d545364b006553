package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.models.eddModel.EddReponse
import com.sp.shuftipro_sdk.utilities.SPUtils
import retrofit2.Response

/**
 * Handles business logic and updates [MutableLiveData] when any success response received from edd call.
 */
internal class EddSuccess(
    private val response: Response<EddReponse>,
    private val liveData: MutableLiveData<ShuftiResult<Any>>
) {

    fun run() {
        val reponse = response.body()
        // A null body, as on a non-2xx response, is only sent to Sentry. No value is posted, so
        // observers see no change.
        if (reponse != null) {
            liveData.postValue(ShuftiResult.Success(reponse))
        } else {
            SPUtils.sendErrorResponceToSentry("${response.errorBody()}")
        }
    }
}
