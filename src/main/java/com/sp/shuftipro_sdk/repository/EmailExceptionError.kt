/*
 * Wraps a caught exception in a ShuftiResult Error; its message text comes from
 * ErrorMessageBuilder.build with the exception and repository.
 */
package com.sp.shuftipro_sdk.repository

import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.models.ShuftiResult

internal class EmailExceptionError(
  private val liveData: MutableLiveData<ShuftiResult<Any>>,
  private val repository: IShuftiRepositoryImp,
  private val exception: Exception
) {
  fun run() {
    liveData.postValue(ShuftiResult.Error(Exception(ErrorMessageBuilder.build(exception, repository))))
  }
}
