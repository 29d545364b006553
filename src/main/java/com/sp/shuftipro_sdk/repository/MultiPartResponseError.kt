/*
 * Posts an error response's body text as a ShuftiResult Error, without logging it.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import retrofit2.Response

internal class MultiPartResponseError(
  private val response: Response<*>,
  private val liveData: MutableLiveData<ShuftiResult<Any>>
) {
  fun run() {
    // A missing error body yields null, which gives an Exception with a null message.
    val error = response.errorBody()?.string()
    liveData.postValue(ShuftiResult.Error(Exception(error)))
  }
}
