/*
 * Posts a JsonObject body as Success; a null body is only logged, and nothing is posted.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import retrofit2.Response

internal class EddSuccessOrLog(
  private val response: Response<*>,
  private val liveData: MutableLiveData<ShuftiResult<Any>>
) {
  fun run() {
    // Retrofit returns a null body for non-success responses, which sends them to the log branch.
    val body = response.body() as JsonObject?
    if (body != null) {
      liveData.postValue(ShuftiResult.Success(body))
    } else {
      // A missing error body is reported as "null"
      SPUtils.sendErrorResponceToSentry(
        "${response.errorBody()?.toString()}"
      )
    }
  }
}
