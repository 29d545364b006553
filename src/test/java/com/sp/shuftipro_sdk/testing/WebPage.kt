package com.sp.shuftipro_sdk.testing

import android.webkit.WebView
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * The user in a web step the SDK shows in a WebView. Robolectric's WebView loads nothing, so this plays the browser
 * against the stand-in server: it opens the page the WebView was told to load, fills in the page's form and sends it,
 * and tells the WebView's client about each page as a WebView does (started, finished, then the page the form went to).
 */
class WebPage(private val webView: WebView, private val port: Int) {

    private val browser = OkHttpClient.Builder()
        .followRedirects(false)
        .build()

    /** Fills in every field of the page's form from answers and sends it; returns the address the page went on to. */
    fun submit(answers: Map<String, String>): String {
        val url = shadowOf(webView).lastLoadedUrl
        val client = shadowOf(webView).webViewClient
        val page = browser.newCall(Request.Builder().url(url.toHttpUrl().newBuilder().port(port).build()).build()).execute()
            .use { it.body!!.string() }
        client.onPageStarted(webView, url, null)
        client.onPageFinished(webView, url)
        val fields = Regex("name=\"([^\"]+)\"").findAll(page).map { it.groupValues[1] }.toList()
        assertTrue("form fields $fields", fields.isNotEmpty() && answers.keys.containsAll(fields))
        val form = FormBody.Builder().apply { fields.forEach { add(it, answers.getValue(it)) } }.build()
        val next = browser.newCall(Request.Builder().url(url.toHttpUrl().newBuilder().port(port).build()).post(form).build())
            .execute().use { it.header("Location") }!!
        client.onPageStarted(webView, next, null)
        return next
    }
}
