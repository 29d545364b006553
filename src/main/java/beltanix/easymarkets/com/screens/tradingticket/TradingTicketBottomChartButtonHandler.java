/*
 * Charts variant of the toggle handler: its container is a ViewGroup holding the chart web view,
 * and through the WebviewDisplacement methods it lends that web view out for full-screen display
 * and takes it back. With the full-screen constructor, switching on enables the orientation
 * listener of a TradingTicketFullScreenChartsHandler and switching off disables it, so rotation
 * only matters while charts are on. It also passes activity resume and pause to the page as a
 * visibility state and lets back presses walk the web view's history.
 */
package beltanix.easymarkets.com.screens.tradingticket;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;

import beltanix.easymarkets.com.custom.customviews.RotateLayout;
import beltanix.easymarkets.com.screens.tradingticket.interfaces.WebviewDisplacement;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys;

public class TradingTicketBottomChartButtonHandler extends TradingTicketBottomButtonHandler implements WebviewDisplacement {

    private ViewGroup chartsContainer;
    private WebView webView;

    private TradingTicketFullScreenChartsHandler mTradingTicketFullScreenChartsHandler;

    public TradingTicketBottomChartButtonHandler(int onButtonResource, int offButtonResource, View container, ImageButton button, View
            minimizeButton, OnClickListener clickListener, WebView chartsWebView, RotateLayout chartsFullScreenLayout, Context context) {
        super(onButtonResource, offButtonResource, container, button, minimizeButton, clickListener, AnalyticsKeys.openDayTrading.CHARTS);
        // The cast requires the container to be a ViewGroup, otherwise a ClassCastException is
        // thrown here.
        chartsContainer = (ViewGroup) container;
        // Passing this as the WebviewDisplacement lets the full-screen handler detach the web view
        // from chartsContainer and put it back.
        mTradingTicketFullScreenChartsHandler = new TradingTicketFullScreenChartsHandler(context, chartsFullScreenLayout, chartsWebView, this);
        this.webView = chartsWebView;
    }
    /**
     * Leaves chartsContainer and the full-screen handler null, so setButtonOn and setButtonOff
     * skip the orientation work.
     */
    public TradingTicketBottomChartButtonHandler(int onButtonResource, int offButtonResource, View container, ImageButton button, View
            minimizeButton, OnClickListener clickListener, WebView chartsWebView) {
        super(onButtonResource, offButtonResource, container, button, minimizeButton, clickListener, AnalyticsKeys.openDayTrading.CHARTS);
        this.webView = chartsWebView;
    }

    /**
     * Returns true when the web view consumed the back press by going back one page, false when it
     * has no history so the caller handles back itself.
     */
    public boolean handleBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setButtonOn() {
        super.setButtonOn();
        if (mTradingTicketFullScreenChartsHandler != null) {
            mTradingTicketFullScreenChartsHandler.enable();
        }
    }

    @Override
    public void setButtonOff() {
        super.setButtonOff();
        if (mTradingTicketFullScreenChartsHandler != null) {
            mTradingTicketFullScreenChartsHandler.disable();
        }
    }

    @Override
    public void removeWebviewFromParent() {
        chartsContainer.removeView(webView);
    }

    @Override
    public void addWebviewToParent(WebView webView) {
        // The web view is added back as the last child of chartsContainer.
        chartsContainer.addView(webView);
    }

    public void onActivityResumed() {
        // A javascript: URL runs the script in the current page, so this relies on the loaded page
        // defining easymarkets.visibility.
        webView.loadUrl("javascript: easymarkets.visibility.setAppState('visible');");
    }

    public void onActivityPaused() {
        webView.loadUrl("javascript: easymarkets.visibility.setAppState('hidden');");
    }

    void onChartRateReceived(double midRate) {

    }

}
