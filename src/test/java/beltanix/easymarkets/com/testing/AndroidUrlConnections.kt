/*
 * Replaces the JVM-wide https handler, so that each https URLConnection is a Connection wrapping
 * one opened by the JDK's own handler. The wrapper passes almost every call straight through. Only
 * chunked streaming is held back until the request turns on doOutput, whichever of the two the
 * caller sets first. The JVM accepts a URLStreamHandlerFactory only once per process, so install()
 * must come before anything else sets one, and the system property makes any later call return at
 * once.
 */
package beltanix.easymarkets.com.testing

import java.io.InputStream
import java.io.OutputStream
import java.net.Proxy
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.security.Principal
import java.security.cert.Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory

/**
 * On a device HttpURLConnection sends a GET without a body even when chunked streaming was asked for; the JDK's,
 * which the test host gives the app, then refuses to read the answer ("cannot write to a URLConnection if
 * doOutput=false"). The Facebook SDK asks for chunked streaming on every Graph request, GETs too. After install(),
 * https connections take the streaming mode only when they send a body (doOutput), as on a device; everything else
 * is the JDK's connection.
 */
object AndroidUrlConnections {

    fun install() {
        // setURLStreamHandlerFactory throws an Error if it is called a second time, so a repeated
        // install stops here; the flag lives in the JVM's properties, which have the same lifetime
        // as the factory.
        if (System.getProperty("androidUrlConnections") != null) return
        val jdkHttps = URL("https://localhost/") // made before the factory is set, so it keeps the JDK's handler
        URL.setURLStreamHandlerFactory { protocol ->
            if (protocol != "https") null else object : URLStreamHandler() {
                // URL(context, spec) parses the full address but keeps the context URL's handler,
                // so the inner connection comes from the JDK's handler and not from this factory,
                // which would otherwise call itself without end.
                override fun openConnection(u: URL): URLConnection =
                    Connection(u, URL(jdkHttps, u.toExternalForm()).openConnection() as HttpsURLConnection)

                override fun openConnection(u: URL, p: Proxy): URLConnection =
                    Connection(u, URL(jdkHttps, u.toExternalForm()).openConnection(p) as HttpsURLConnection)

                override fun getDefaultPort() = 443
            }
        }
        System.setProperty("androidUrlConnections", "installed")
    }

    /**
     * The wrapper is built on the caller's URL u, so getURL reports what was opened, while d does
     * all the network work.
     */
    private class Connection(u: URL, private val d: HttpsURLConnection) : HttpsURLConnection(u) {
        /**
         * Holds the requested chunk length, and stays null until chunked streaming is asked for,
         * so the length can still be applied if doOutput is turned on later.
         */
        private var chunk: Int? = null

        override fun setChunkedStreamingMode(chunklen: Int) {
            chunk = chunklen
            // For example, a GET that calls setChunkedStreamingMode(4096) while doOutput is false
            // only stores 4096, whereas a POST that already set doOutput passes the length on at
            // once.
            if (d.doOutput) d.setChunkedStreamingMode(chunklen)
        }

        override fun setDoOutput(dooutput: Boolean) {
            d.doOutput = dooutput
            // Covers the other order, chunked mode first and doOutput(true) after: the stored
            // length is applied here.
            if (dooutput) chunk?.let { d.setChunkedStreamingMode(it) }
        }

        /**
         * Every getter reads the JDK connection's state rather than the fields this wrapper
         * inherits from HttpsURLConnection.
         */
        override fun getDoOutput() = d.doOutput
        override fun connect() = d.connect()
        override fun disconnect() = d.disconnect()
        override fun usingProxy() = d.usingProxy()
        override fun getInputStream(): InputStream = d.inputStream
        override fun getOutputStream(): OutputStream = d.outputStream
        override fun getErrorStream(): InputStream? = d.errorStream
        override fun getResponseCode() = d.responseCode
        override fun getResponseMessage(): String? = d.responseMessage
        override fun setRequestMethod(method: String) { d.requestMethod = method }
        override fun getRequestMethod(): String = d.requestMethod
        override fun setRequestProperty(key: String, value: String?) = d.setRequestProperty(key, value)
        override fun addRequestProperty(key: String, value: String?) = d.addRequestProperty(key, value)
        override fun getRequestProperty(key: String?): String? = d.getRequestProperty(key)
        override fun getRequestProperties(): MutableMap<String, MutableList<String>> = d.requestProperties
        override fun getHeaderField(name: String?): String? = d.getHeaderField(name)
        override fun getHeaderField(n: Int): String? = d.getHeaderField(n)
        override fun getHeaderFieldKey(n: Int): String? = d.getHeaderFieldKey(n)
        override fun getHeaderFields(): MutableMap<String?, MutableList<String>> = d.headerFields
        override fun getHeaderFieldInt(name: String?, default: Int) = d.getHeaderFieldInt(name, default)
        override fun getHeaderFieldLong(name: String?, default: Long) = d.getHeaderFieldLong(name, default)
        override fun getHeaderFieldDate(name: String?, default: Long) = d.getHeaderFieldDate(name, default)
        override fun getContentType(): String? = d.contentType
        override fun getContentEncoding(): String? = d.contentEncoding
        override fun getContentLength() = d.contentLength
        override fun getContentLengthLong() = d.contentLengthLong
        override fun getDate() = d.date
        override fun getExpiration() = d.expiration
        override fun getLastModified() = d.lastModified
        override fun setFixedLengthStreamingMode(contentLength: Int) = d.setFixedLengthStreamingMode(contentLength)
        override fun setFixedLengthStreamingMode(contentLength: Long) = d.setFixedLengthStreamingMode(contentLength)
        override fun setInstanceFollowRedirects(followRedirects: Boolean) { d.instanceFollowRedirects = followRedirects }
        override fun getInstanceFollowRedirects() = d.instanceFollowRedirects
        override fun setConnectTimeout(timeout: Int) { d.connectTimeout = timeout }
        override fun getConnectTimeout() = d.connectTimeout
        override fun setReadTimeout(timeout: Int) { d.readTimeout = timeout }
        override fun getReadTimeout() = d.readTimeout
        override fun setDoInput(doinput: Boolean) { d.doInput = doinput }
        override fun getDoInput() = d.doInput
        override fun setUseCaches(usecaches: Boolean) { d.useCaches = usecaches }
        override fun getUseCaches() = d.useCaches
        override fun setIfModifiedSince(ifmodifiedsince: Long) { d.ifModifiedSince = ifmodifiedsince }
        override fun getIfModifiedSince() = d.ifModifiedSince
        override fun setAllowUserInteraction(allowuserinteraction: Boolean) { d.allowUserInteraction = allowuserinteraction }
        override fun getAllowUserInteraction() = d.allowUserInteraction
        /**
         * The TLS accessors go through as well, so callers see the certificates and cipher suite
         * of the JDK connection's handshake.
         */
        override fun getCipherSuite(): String = d.cipherSuite
        override fun getLocalCertificates(): Array<Certificate>? = d.localCertificates
        override fun getServerCertificates(): Array<Certificate> = d.serverCertificates
        override fun getPeerPrincipal(): Principal = d.peerPrincipal
        override fun getLocalPrincipal(): Principal? = d.localPrincipal
        override fun setHostnameVerifier(v: HostnameVerifier) { d.hostnameVerifier = v }
        override fun getHostnameVerifier(): HostnameVerifier = d.hostnameVerifier
        override fun setSSLSocketFactory(sf: SSLSocketFactory) { d.sslSocketFactory = sf }
        override fun getSSLSocketFactory(): SSLSocketFactory = d.sslSocketFactory
        override fun toString() = d.toString()
    }
}
