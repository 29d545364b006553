/*
 * Implements UploadProgressListener by passing each progress value to a MutableLiveData through
 * postValue.
 */
package com.sp.shuftipro_sdk.viewModels

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.sp.shuftipro_sdk.api.UploadProgressListener

// Forwards upload progress to the given LiveData on the main thread
class UploadPercentageListener(private val percentageData: MutableLiveData<Int>) : UploadProgressListener{
  companion object{
      private fun postPercentage(updatePercentage: MutableLiveData<Int>, progress: Int) {
          updatePercentage.postValue(progress)
      }
  }

    override fun onProgress(progress: Int) {
        // A new Handler is created for each callback. If several values are posted before
        // dispatch, LiveData keeps only the latest.
        Handler(Looper.getMainLooper()).post { postPercentage(percentageData,progress)}
    }
}
