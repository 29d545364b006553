/*
 * Web view that downloads a page itself, rewrites its HTML text and then displays the result. The
 * fetch runs as a coroutine in the global scope, off the main thread. The rewritten page is then
 * handed to loadData on the main dispatcher.
 */
package beltanix.easymarkets.com.custom

import android.content.Context
import android.util.AttributeSet
import android.util.Base64
import android.util.Log
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

class EMReplaceableWebView : EmWebView {
    /**
     * One client per view, reused for each fetch.
     */
    private val okHttpClient: OkHttpClient = OkHttpClient()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun loadUrlAndReplace(url: String, replace: (content: String) -> String) {
        val request = Request.Builder().url(url).build()
        GlobalScope.launch {
            val html = try {
                // Blocking call; an IOException or a missing body both end in the error log
                // instead of loading anything.
                okHttpClient.newCall(request).execute().body?.string()
            } catch (e: IOException) {
                null
            }
            if (html != null) {
                // WebView methods must be called on the main thread. Data that is not base64 is
                // read as URL-encoded, where "#" and "%" are special, so the page is sent in base64.
                GlobalScope.launch(Dispatchers.Main) {
                    loadData(Base64.encodeToString(replace(html).toByteArray(), Base64.NO_PADDING), "text/html; charset=utf-8", "base64")
                }
            } else {
                Log.e("ERROR", "Error loading $url")
            }
        }
    }

    fun load(url: String, original: String, newValue: String) {
        loadUrlAndReplace(url) {
            // Replaces every exact, case-sensitive occurrence of original before the page is
            // shown.
            it.replace(original, newValue, false)
        }
    }
}
