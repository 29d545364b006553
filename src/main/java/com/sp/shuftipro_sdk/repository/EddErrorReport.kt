/*
 * Logs an error response through SPUtils, then posts its body text as an Error.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import retrofit2.Response

internal class EddErrorReport(
  private val response: Response<*>,
  private val liveData: MutableLiveData<ShuftiResult<Any>>
) {
  fun run() {
    // A missing error body is reported as "null"
    SPUtils.sendErrorResponceToSentry(
      "${response.errorBody()?.toString()}"
    )
    // string() reads the body stream, which can be read only once, so it comes after the log; the
    // log uses toString and leaves the stream unread.
    val error = response.errorBody()?.string()
    liveData.postValue(ShuftiResult.Error(Exception(error)))
  }
}
