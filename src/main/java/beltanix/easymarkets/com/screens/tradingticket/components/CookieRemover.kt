package beltanix.easymarkets.com.screens.tradingticket.components

import android.webkit.CookieManager

class CookieRemover {
    companion object {
        /**
         * The callback's Boolean result is ignored, so the block runs whether or not any cookies
         * were removed.
         */
        fun removeCookiesAndRunBlock(function: () -> Unit) {
            val cookieManager = CookieManager.getInstance()
            // The block runs once the asynchronous cookie removal has finished
            cookieManager.removeAllCookies {
                function()
            }
        }
    }
}
