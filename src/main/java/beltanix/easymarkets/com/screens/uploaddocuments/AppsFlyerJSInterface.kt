/*
 * Receives a call from page JavaScript and reports it to analytics: when the page's script invokes
 * activateCallback, an AppsFlyer event for an uploaded user ID is sent.
 */
package beltanix.easymarkets.com.screens.uploaddocuments

import android.content.Context
import android.webkit.JavascriptInterface

import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager

import timber.log.Timber

/**
 * Notify us that documents were uploaded.
 */
class AppsFlyerJSInterface(
    context: Context
) {

    /**
     * Only methods carrying this annotation can be called from the page's script.
     */
    @JavascriptInterface
    @Suppress("UNUSED")
    fun activateCallback() {
        Timber.d("android callback1!!")
        AnalyticsManager.getInstance().sendAppsFlyerEvent(AnalyticsKeys.AppsFlyerKeys.USER_ID_UPLOADED)
    }
}
