/*
 * Posts an OcrRequestResponse body as Success; when it is null, a fixed message is logged through
 * SPUtils and the LiveData is left unchanged.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.OcrRequestResponse
import com.sp.shuftipro_sdk.models.ShuftiResult
import com.sp.shuftipro_sdk.utilities.SPUtils
import retrofit2.Response

internal class EmailSuccessOrLog(
  private val response: Response<*>,
  private val liveData: MutableLiveData<ShuftiResult<Any>>
) {
  fun run() {
    val body = response.body() as OcrRequestResponse?
    if (body != null) {
      liveData.postValue(ShuftiResult.Success(body))
    } else {
      // The fixed text carries no detail from the response itself.
      SPUtils.sendErrorResponceToSentry("Api  body null")
    }
  }
}
