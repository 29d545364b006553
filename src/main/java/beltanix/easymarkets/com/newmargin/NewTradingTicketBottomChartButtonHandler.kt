/*
 * Specializes the bottom toggle for the charts panel, always registering under the CHARTS screen
 * name and owning the charts WebView. When built with a rotate layout and a context, it creates a
 * NewTradingTicketFullScreenChartsHandler. Switching on enables that handler's orientation
 * tracking, and switching off disables it. Through WebviewDisplacement, the class lets the handler
 * take the WebView out of this panel's container and put it back later.
 */
package beltanix.easymarkets.com.newmargin

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageButton

import beltanix.easymarkets.com.custom.customviews.RotateLayout
import beltanix.easymarkets.com.screens.tradingticket.interfaces.WebviewDisplacement
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys

class NewTradingTicketBottomChartButtonHandler : NewTradingTicketBottomButtonHandler, WebviewDisplacement {

    private val webView: WebView
    private var chartsContainer: ViewGroup? = null
    private var mTradingTicketFullScreenChartsHandler: NewTradingTicketFullScreenChartsHandler? = null

    constructor(onButtonResource: Int,
                offButtonResource: Int,
                containerView: View,
                mButton: ImageButton,
                mMinimizeButton: View,
                onClickListener: NewOnClickListener?,
                chartsWebView: WebView) : super(onButtonResource, offButtonResource, containerView, mButton, mMinimizeButton, onClickListener, AnalyticsKeys.openDayTrading.CHARTS) {

        // This constructor creates neither a full-screen handler nor a chartsContainer, so
        // rotation is never tracked and the displacement calls do nothing.
        webView = chartsWebView
    }

    constructor(onButtonResource: Int,
                offButtonResource: Int,
                containerView: View,
                mButton: ImageButton,
                mMinimizeButton: View,
                onClickListener: NewOnClickListener?,
                chartsWebView: WebView,
                chartsFullScreenLayout: RotateLayout?,
                context: Context?) : super(onButtonResource, offButtonResource, containerView, mButton, mMinimizeButton, onClickListener, AnalyticsKeys.openDayTrading.CHARTS) {

        // Requires the container to be a ViewGroup; any other view type throws ClassCastException
        // here.
        chartsContainer = containerView as ViewGroup
        mTradingTicketFullScreenChartsHandler = NewTradingTicketFullScreenChartsHandler(context, chartsFullScreenLayout, chartsWebView, this)
        webView = chartsWebView
    }

    fun handleBack(): Boolean {
        // Returns true when the WebView handled the back press by going back in its own history;
        // callers should handle back themselves only on false.
        if (webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }

    override fun setButtonOn() {
        // Calls super first, so the state is set and the container is visible before orientation
        // tracking starts.
        super.setButtonOn()

        if (mTradingTicketFullScreenChartsHandler != null)
            mTradingTicketFullScreenChartsHandler?.enable()
    }

    override fun setButtonOff() {
        super.setButtonOff()

        if (mTradingTicketFullScreenChartsHandler != null)
            mTradingTicketFullScreenChartsHandler?.disable()
    }

    fun onActivityResumed() {
        // Runs script in the loaded page through the javascript: URL scheme, telling the chart
        // page whether the app is in front.
        webView.loadUrl("javascript: easymarkets.visibility.setAppState('visible');")
    }

    fun onActivityPaused() {
        webView.loadUrl("javascript: easymarkets.visibility.setAppState('hidden');")
    }

    override fun removeWebviewFromParent() {
        if (null != chartsContainer) chartsContainer?.removeView(webView)
    }

    override fun addWebviewToParent(webView: WebView) {
        if (null != chartsContainer) chartsContainer?.addView(webView)
    }

    fun onChartRateReceived(midRate: Double) {

    }
}
