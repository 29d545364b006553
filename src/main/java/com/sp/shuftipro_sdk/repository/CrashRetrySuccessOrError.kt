/*
 * Posts a finished retry call's outcome to the LiveData: Success with the ServiceRetryResponse
 * body, or Error when the body is null.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ServiceRetryResponse
import com.sp.shuftipro_sdk.models.ShuftiResult
import retrofit2.Response

internal class CrashRetrySuccessOrError(
  private val response: Response<*>,
  private val liveData: MutableLiveData<ShuftiResult<Any>>
) {
  fun run() {
    // Retrofit gives a null body for non-success responses, and those take the Error branch.
    val body = response.body() as ServiceRetryResponse?
    if (body != null) {
      liveData.postValue(ShuftiResult.Success(body))
    } else {
      liveData.postValue(
        ShuftiResult.Error(
          Exception("response error body : ${response.errorBody()}")
        )
      )
    }
  }
}
