/*
 * Contract for placing a WebView into a parent container and taking it out again.
 */
package beltanix.easymarkets.com.screens.tradingticket.interfaces

import android.webkit.WebView

interface WebviewDisplacement {
    fun addWebviewToParent(webView: WebView)
    fun removeWebviewFromParent()
}
