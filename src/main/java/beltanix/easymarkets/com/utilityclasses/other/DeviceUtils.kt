/*
 * Stores and reads device-level strings, including the country derived from the IP and its ISO
 * code, in one private SharedPreferences file. persistStringValue writes asynchronously with
 * apply. The country setters use commit, which writes synchronously before returning. The
 * nullable-context methods skip the write or return an empty string when the context is null.
 */
package beltanix.easymarkets.com.utilityclasses.other

import android.content.Context
import android.content.SharedPreferences

object DeviceUtils {
    private const val DEVICE_INFO_SHARED_PREFS = "device_info_shared_prefs"
    private const val KEY_CULTURE_FROM_IP = "key_culture_from_ip"
    private const val KEY_COUNTRY_FROM_IP = "key_country_from_ip"
    private const val KEY_COUNTRY_FROM_IP_ISO = "key_country_from_ip_iso"
    const val keyEuRiskPercentage = "key_eu_risk"
    fun persistStringValue(applicationContext: Context, key: String?, value: String?) {
        with(applicationContext.getSharedPreferences(DEVICE_INFO_SHARED_PREFS, Context.MODE_PRIVATE).edit()) {
            putString(key, value)
            apply()
        }

    }

    @JvmStatic
    fun retrieveStringValueForKey(applicationContext: Context, key: String): String {
        // A missing key defaults to "71" for the EU risk key and to an empty string otherwise;
        // because the default is non-null, getString does not return null here, which the !!
        // relies on.
        return applicationContext.getSharedPreferences(DEVICE_INFO_SHARED_PREFS, Context.MODE_PRIVATE).getString(key, if(key == keyEuRiskPercentage) "71" else "")!!
    }

    /**
     * A null context skips the write; commit blocks until the value is stored.
     */
    @JvmStatic
    fun persistLastKnownCountryFromIPIso(applicationContext: Context?, countryIsoFromIP: String?) {
        val sharedPreferences: SharedPreferences? = applicationContext?.getSharedPreferences(DEVICE_INFO_SHARED_PREFS, Context.MODE_PRIVATE)
        if (applicationContext != null && sharedPreferences != null) {
            with(sharedPreferences.edit()) {
                putString(KEY_COUNTRY_FROM_IP_ISO, countryIsoFromIP)
                commit()
            }
        }
    }

    /**
     * Returns an empty string when the context is null or no ISO code is stored.
     */
    @JvmStatic
    fun getLastKnownCountryFromIPIso(applicationContext: Context?): String {
        val sharedPreferences: SharedPreferences? = applicationContext?.getSharedPreferences(DEVICE_INFO_SHARED_PREFS, Context.MODE_PRIVATE)
        return applicationContext?.run {
            sharedPreferences?.getString(KEY_COUNTRY_FROM_IP_ISO, "")
        } ?: ""
    }

    fun persistLastKnownCountryFromIP(applicationContext: Context, countryFromIP: String?) {
        with(applicationContext.getSharedPreferences(DEVICE_INFO_SHARED_PREFS, Context.MODE_PRIVATE).edit()) {
            putString(KEY_COUNTRY_FROM_IP, countryFromIP)
            commit()
        }
    }


}
