/*
 * A bridge object whose @JavascriptInterface methods can be called from JavaScript in a WebView
 * that registers it. Callbacks 1–3 and 6–8 only log the value they receive. activateCallback4 and
 * activateCallback5 also write the process-wide flags in the companion object, which other code
 * can read after the page has called back.
 */
package beltanix.easymarkets.com.utilityclasses.other

import android.content.Context
import android.webkit.JavascriptInterface
import timber.log.Timber

class EmJavascriptInterface(context: Context) {
    @JavascriptInterface
    fun activateCallback1(isCreated: Any?) {
        Timber.d("android callback2!!" + isCreated?.toString())
    }

    @JavascriptInterface
    fun activateCallback2(isCreated: Int) {
        Timber.d("android callback2!!" + isCreated.toString())
    }

    @JavascriptInterface
    fun activateCallback3(isCreated: String) {
        Timber.d("android callback2!!" + isCreated.toString())
    }

    @JavascriptInterface
    fun activateCallback4(isCreated: Boolean) {
        Timber.d("android callback2!!" + isCreated.toString())
        // Marks the MT4 widget for display and stores the inverse of the argument as the MT4
        // account-created flag, so passing false sets isMt4AccountCreated to true.
        shouldShowMT4Widget = true
        isMt4AccountCreated = !isCreated
    }

    @JavascriptInterface
    fun activateCallback8(isCreated: Any?) {
        Timber.d("android callback2!!" + isCreated?.toString())
    }

    @JavascriptInterface
    fun activateCallback7(isCreated: Int) {
        Timber.d("android callback2!!" + isCreated.toString())
    }

    @JavascriptInterface
    fun activateCallback6(isCreated: String) {
        Timber.d("android callback2!!" + isCreated.toString())
    }

    @JavascriptInterface
    fun activateCallback5(isCreated: Boolean) {
        Timber.d("android callback2!!" + isCreated.toString())
        // The MT5 counterpart of activateCallback4, with the same inversion of the argument.
        shouldShowMT5Widget = true
        isMt5AccountCreated = !isCreated
    }

    /**
     * Static state shared by every bridge instance, so values persist until reassigned.
     */
    companion object {
        var shouldShowMT4Widget = false
        var shouldShowMT5Widget = false
        var isMt4AccountCreated = false
        var isMt5AccountCreated = false
    }
}
