/*
 * Retrofit callback that saves a downloaded error file without reporting back to any caller. When
 * a body arrives, it writes errors-ore-<lang>.txt or errors-em-<lang>.txt using the worker's lang.
 * On failure it only logs, and on a null body it does nothing.
 */
package beltanix.easymarkets.com.network.errors

import com.google.gson.JsonObject
import beltanix.easymarkets.com.application.EasyMarketsApplication
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import java.io.File

class ErrorFileCallback(private val isOre: Boolean, private val worker: DownloadErrorsWorker) : Callback<JsonObject?> {

    override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
        Timber.e(t)
    }
    override fun onResponse(call: Call<JsonObject?>,response: Response<JsonObject?>) {
        response.body()?.let {
            (if (isOre) "errors-ore-${worker.lang}.txt" else "errors-em-${worker.lang}.txt").let {filename ->
                File(EasyMarketsApplication.getInstance().filesDir, filename).writeText(it.toString())
                Timber.d("downloaded $filename successfully")
            }
        }
    }
}
