/*
 * Keeps per-language error-message files for the ORE service and the mobile app in the app's files
 * directory. lang is read from the user's locale once, when the object is built. That same value
 * names the stored files and, through getServerAcceptedLanguage, the language requested from the
 * server. downloadBlockingErrorFile fetches one file, writes it as errors-ore-<lang>.txt or
 * errors-em-<lang>.txt, and passes the content to the listener. checkIfBothErrorFilesExist reports
 * whether both files are already on disk.
 */
package beltanix.easymarkets.com.network.errors

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.Interfaces.OnReceived
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.network.retrofit.RetrofitCallsErrors
import beltanix.easymarkets.com.network.retrofit.RetrofitClients
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import java.io.File

class DownloadErrorFile(val context: Context) {

    internal val lang = UserManager.getInstance().locale?.language

    /**
     * Returns true only when both the em and the ore file for the current lang exist.
     */
    fun checkIfBothErrorFilesExist(): Boolean {
        File(EasyMarketsApplication.getInstance().filesDir, "errors-em-${lang}.txt").let {em ->
            return File(EasyMarketsApplication.getInstance().filesDir, "errors-ore-${lang}.txt").let {ore->
                (em.exists()) and (ore.exists())
            }
        }
    }

    fun downloadBlockingErrorFile(listener: OnReceived<JSONObject>, isOre: Boolean){
        val calls = RetrofitClients.errorsRetrofit.create(RetrofitCallsErrors::class.java)

        // The ORE file is requested with ore as both the second and third arguments; the mobile
        // file is requested with mobile and an empty string.
        calls.getErrorFile(getServerAcceptedLanguage(), if (isOre) "ore" else "mobile", if (isOre) "ore" else "").enqueue(
            object : Callback<JsonObject?> {
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    Timber.e(t)
                    listener.onReceived(null, ErrorObject(ErrorHelper.defaultError))
                }
                override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                    response.body()?.let {
                        val filename = if (isOre) "errors-ore-${lang}.txt" else "errors-em-${lang}.txt"
                        // writeText replaces any earlier file of the same name, and the listener
                        // receives the content only after the write has finished without throwing.
                        File(EasyMarketsApplication.getInstance().filesDir, filename).writeText(text = it.toString())

                        listener.onReceived(JSONObject(Gson().toJson(it)), null)
                    } ?: listener.onReceived(null, ErrorObject(ErrorHelper.defaultError))
                }
            }
        )
    }

    /**
     * Maps zh to zh-hans and passes other language codes through unchanged; with no locale it
     * returns an empty string.
     */
    private fun getServerAcceptedLanguage() : String {
        lang?.let { language ->
            return if (language == "zh") {
                "zh-hans"
            } else {
                language
            }
        }
        return ""
    }
}
