/*
 * Delivers percentage values to a LiveData by posting them through the main thread's Handler, so
 * callers can report progress from any thread.
 */
package app.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

class ProgressPoster(private val liveData: MutableLiveData<Int>) {
    fun postPercentage(value: Int) {
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post {
            postValueOnMain(liveData, value)
        }
    }

    private fun postValueOnMain(updatePercentage: MutableLiveData<Int>, percentage: Int) {
        updatePercentage.postValue(percentage)
    }

}
