/*
 * An HttpLoggingInterceptor logger whose log method discards every message it receives.
 */
package beltanix.easymarkets.com.network.interceptors

import okhttp3.logging.HttpLoggingInterceptor

class ChinaLogsInterceptor : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
    }
}
