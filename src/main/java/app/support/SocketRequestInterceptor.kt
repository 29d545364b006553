package app.support

import com.sp.shuftipro_sdk.utilities.SPUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sits in the client of the frames (NS) socket: each handshake request and its reply are logged
 * before the request goes on unchanged.
 */
class SocketRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        SPUtils.printLog("NsServiceSocketConnectionHandler", "handshake ${request.method} ${request.url}")
        val response = chain.proceed(request)
        SPUtils.printLog("NsServiceSocketConnectionHandler", "handshake reply ${response.code}")
        return response
    }
}
