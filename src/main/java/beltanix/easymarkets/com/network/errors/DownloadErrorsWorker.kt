package beltanix.easymarkets.com.network.errors

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsErrors
import beltanix.easymarkets.com.network.retrofit.RetrofitClients

/**
 * Refreshes the cached error tables in the background while the splash goes on with the copies
 * already on disk. ErrorFileCallback overwrites each file when its download arrives.
 */
class DownloadErrorsWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    /**
     * Read once, when the worker is built, the same way as in DownloadErrorFile.
     */
    val lang = UserManager.getInstance().locale?.language

    override fun doWork(): Result {
        val calls = RetrofitClients.errorsRetrofit.create(RetrofitCallsErrors::class.java)
        // The server names simplified Chinese "zh-hans", as in DownloadErrorFile.
        val language = if (lang == "zh") "zh-hans" else lang ?: ""
        calls.getErrorFile(language, "mobile", "").enqueue(ErrorFileCallback(false, this))
        calls.getErrorFile(language, "ore", "ore").enqueue(ErrorFileCallback(true, this))
        return Result.success()
    }
}
