/*
 * A WebView client that forwards each finished page load to one optional listener, after the
 * default onPageFinished handling runs.
 */
package beltanix.easymarkets.com.custom.customviews;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView client which notifies a listener when a page is finished loading
 */

public class CustomWebViewClient extends WebViewClient {

    /**
     * At most one listener is held, and setting a new one replaces the old one.
     */
    private WebViewLoadListener mWebViewLoadListener;

    public void setWebViewLoadListener(WebViewLoadListener webViewLoadListener) {

        mWebViewLoadListener = webViewLoadListener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // With no listener set, page loads finish without a callback.
        if(mWebViewLoadListener != null) {

            mWebViewLoadListener.onPageFinishedLoading();
        }
    }


    public interface WebViewLoadListener {

        void onPageFinishedLoading();
    }
}
