/*
 * An interceptor that adds only appid, sid and timestamp, with the session id read from
 * SharedPreferencesHelper under KEY_SID rather than from UserManager.
 */
package beltanix.easymarkets.com.network.interceptors

import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.utilityclasses.SharedPreferencesHelper
import okhttp3.Interceptor
import okhttp3.Response

class EasyMarketWidgetInterceptor : EasyMarketInterceptor() {
    /**
     * This replaces the parent logic entirely: no connectivity check, no resetFailedDomains call
     * and no statistic_data parameters. Offline, the request goes down the chain and any
     * IOException propagates.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newUrl = request.url.newBuilder()
            .addQueryParameter("appid", APP_ID_VALUE)
            .addQueryParameter("sid", SharedPreferencesHelper.retrieveStringValueForKey(EasyMarketsApplication.instance.applicationContext, SharedPreferencesHelper.KEY_SID))
            .addQueryParameter("timestamp", System.currentTimeMillis().toString())
            .build()

        val newRequest = request.newBuilder()
            .url(newUrl)
            .build()
        return chain.proceed(newRequest)
    }
}
