/*
 * Sends some links out of the WebView to Utils.intentToBrowser. A URL containing
 * professional-account is handed off and returns true, so the WebView does not load it. A URL
 * containing pdf is handed off and still gets the default result.
 */
package beltanix.easymarkets.com.newarch.friendreferral.webview

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import beltanix.easymarkets.com.utilityclasses.other.Utils

class FriendReferralWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        if (request != null) {
            request.url?.apply {
                if (toString().contains("pdf")) Utils.intentToBrowser(toString())
                if (toString()
                        .contains("professional-account")
                ) Utils.intentToBrowser(toString()).let { return true }
            }
        }
        return super.shouldOverrideUrlLoading(view, request)
    }
}
