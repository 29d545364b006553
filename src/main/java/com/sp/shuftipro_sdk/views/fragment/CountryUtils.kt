/*
 * Works out a lowercase country code for the device, optionally limited to a list of allowed
 * countries. It takes the first non-blank value among the network, SIM and locale country. If the
 * list is given and doesn't contain that value, it returns the first allowed entry's iso instead.
 * Any exception is reported through SocketIOManager, and the result is then an empty string.
 */
package com.sp.shuftipro_sdk.views.fragment

import android.content.Context
import android.telephony.TelephonyManager

import com.sp.shuftipro_sdk.models.shuftiproModel.verificationDataModel.AllowedCountries
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.utilities.SocketIOManager

import java.util.Locale

object CountryUtils {

    fun getCountryCode(context: Context, allowedCountries: List<AllowedCountries>? = null): String {
        try {
            // The safe cast gives null when the service is missing, so network and sim are null
            // and detection falls through to the locale.
            val telMgr = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            SPUtils.printLog("CountryDebug", "network: ${telMgr?.networkCountryIso}")
            SPUtils.printLog("CountryDebug", "sim: ${telMgr?.simCountryIso}")
            SPUtils.printLog("CountryDebug", "locale: ${Locale.getDefault().country}")
            val network = telMgr?.networkCountryIso
            val sim     = telMgr?.simCountryIso
            val locale  = context.resources.configuration.locales[0]?.country

            // Prefer network country, then SIM country, then the configured locale.
            val detected = when {
                !network.isNullOrBlank() -> network.lowercase()
                !sim.isNullOrBlank()     -> sim.lowercase()
                !locale.isNullOrBlank()  -> locale.lowercase()
                else -> ""
            }

            // Matching ignores case; for example, detected "pk" with allowed isos ["AE", "US"]
            // returns "ae".
            if (detected.isNotBlank() && !allowedCountries.isNullOrEmpty()) {
                val inAllowed = allowedCountries.any { it.iso.equals(detected, ignoreCase = true) }
                if (!inAllowed) {
                    // Fall back to the first allowed country when the detected one is not allowed.
                    val fallbackIso = allowedCountries.first().iso?.lowercase()
                    SPUtils.printLog(
                        "CountryDebug",
                        "detected '$detected' not in allowed_countries, fallback: $fallbackIso"
                    )
                    // When the first allowed entry has a null iso, the detected code is returned
                    // even though it is not in the list.
                    return fallbackIso ?: detected
                }
            }

            return detected
        }
        catch (e: Exception) {
            val socketManager = SocketIOManager
            e.printStackTrace()
            socketManager.sendStatusLog("SPMOB34", "Country Screen: $e")
        }

        // Reached only after an exception.
        return ""
    }
}
