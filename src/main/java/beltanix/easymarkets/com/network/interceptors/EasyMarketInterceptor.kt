/*
 * An OkHttp interceptor that tags each outgoing request with session, timing and device details as
 * query parameters, but only while the device reports a connected network. Before anything else,
 * each call runs resetFailedDomains, which may clear stored failed domains and subdomains. It then
 * checks connectivity through the application's ConnectivityManager. If connected, it rebuilds the
 * URL with the extra parameters and passes the request down the chain. If not, it returns a
 * locally built response without contacting any server.
 */
package beltanix.easymarkets.com.network.interceptors

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.data.datamanagers.UserManager
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException
import java.util.Locale

/**
 * Open so that EasyMarketWidgetInterceptor can replace intercept with a lighter set of parameters
 * while reusing APP_ID_VALUE.
 */
open class EasyMarketInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Runs on every request, including offline ones, so the one-hour expiry of failed domains
        // is checked even when no network call follows.
        resetFailedDomains()
        val connectivityManager = EasyMarketsApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        // Without a connected network the chain is never called. A 404 "No internet connection"
        // response with an empty body is returned instead of an IOException.
        if (activeNetwork != null && activeNetwork!!.isConnected) {
            // addQueryParameter appends and never replaces, so a URL that already carries one of
            // these keys ends up with both values. The session id, user id and timestamp are read
            // again on every request rather than cached.
            val newUrl = request.url.newBuilder()
                .addQueryParameter(APP_ID, APP_ID_VALUE)
                .addQueryParameter(SESSION_ID_KEY, UserManager.getInstance().sessionId)
                .addQueryParameter(TIMESTAMP, System.currentTimeMillis().toString())
                .addQueryParameter(STATISTIC_DATA_APP_VERSION_NUMBER, "3.5.1")
                .addQueryParameter(STATISTIC_DATA_USER_ID, UserManager.getInstance().userID)
                .addQueryParameter(STATISTIC_DATA_CULTURE, EasyMarketsApplication.instance?.currentCulture()?.name)
                .addQueryParameter(STATISTIC_DATA_LANGUAGE, UserManager.getInstance().locale?.language)
                .addQueryParameter(STATISTIC_DATA_SYSTEM, "android")
                .addQueryParameter(STATISTIC_DATA_EXTENDED_INFO_USER_DEVICE, getDeviceName())
                .addQueryParameter(STATISTIC_DATA_EXTENDED_INFO_OPERATING_SYSTEM_VERSION, Build.VERSION.SDK_INT.toString())
                .addQueryParameter(STATISTIC_DATA_EXTENDED_INFO_USER_CONNECTIVITY_DOMAIN, EasyMarketsApplication.getCurrentBaseUrl())
                .addQueryParameter(STATISTIC_DATA_EXTENDED_INFO_MOBILE_APP_VERSION, "3.5.1(3147)")
                .build()

            val newRequest = request.newBuilder()
                .url(newUrl)
                .build()
            return chain.proceed(newRequest)
        }else{
            // Callers cannot tell this synthetic 404 from a real server 404 by the code alone. The
            // message "No internet connection" is what sets it apart.
            return Response.Builder()
                .code(404)
                .protocol(Protocol.HTTP_2)
                .message("No internet connection")
                .body("".toResponseBody())
                .request(request)
                .build()
        }
    }

    /**
     * Joins manufacturer and model unless the model already starts with the manufacturer, ignoring
     * case. For example, manufacturer "acme" with model "acme X1" gives "Acme X1", and with model
     * "Z2" gives "Acme Z2". Only the first character is uppercased.
     */
    private fun getDeviceName(): String {
        val model = Build.MODEL
        val manufacturer = Build.MANUFACTURER
        return if (model.startsWith(manufacturer, ignoreCase = true)) {
            model.capitalize(Locale.ROOT)
        } else "${manufacturer.capitalize(Locale.ROOT)} $model"
    }

    companion object {
        const val APP_ID = "appid"
        /**
         * Also used as the default appid by RetrofitCallsORE and by EasyMarketWidgetInterceptor,
         * so every one of these calls sends this same value.
         */
        const val APP_ID_VALUE = "YOUR_APP_ID"
        const val SESSION_ID_KEY = "sid"
        const val TIMESTAMP = "timestamp"
        const val STATISTIC_DATA_APP_VERSION_NUMBER = "statistic_data[appVersionNumber]"
        const val STATISTIC_DATA_USER_ID = "statistic_data[userID]"
        const val STATISTIC_DATA_CULTURE = "statistic_data[culture]"
        const val STATISTIC_DATA_LANGUAGE = "statistic_data[language]"
        const val STATISTIC_DATA_SYSTEM = "statistic_data[system]"
        const val STATISTIC_DATA_EXTENDED_INFO_USER_DEVICE = "statistic_data[extended_info][user_device]"
        const val STATISTIC_DATA_EXTENDED_INFO_OPERATING_SYSTEM_VERSION = "statistic_data[extended_info][operating_system_version]"
        const val STATISTIC_DATA_EXTENDED_INFO_USER_CONNECTIVITY_DOMAIN = "statistic_data[extended_info][user_connectivity_domain]"
        const val STATISTIC_DATA_EXTENDED_INFO_MOBILE_APP_VERSION = "statistic_data[extended_info][mobile_app_version]"
    }
}
