/*
 * Abstract fragment that shows web content in a WebView with a progress indicator. onCreateView
 * inflates the layout, finds the progress bar and WebView, then hands the WebView to
 * WebViewCreator together with the subclass's WebScreens value and the client built by
 * getCustomWebViewClient. That client sends PDF links to an external browser and mailto links to
 * an email intent, and passes every other link to the onShouldOverrideUrlLoading hook. When the
 * first page load finishes it hides the progress bar and calls onWebViewFinishedLoading. The
 * lifecycle overrides pause, resume and tear down the WebView, and each one checks for null.
 */
package beltanix.easymarkets.com.baseclasses;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.baseclasses.enums.WebScreens;
import beltanix.easymarkets.com.custom.customviews.CustomWebViewClient;
import beltanix.easymarkets.com.utilityclasses.WebViewCreator;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

public abstract class FragmentWebView extends Fragment {

    private static final int FILECHOOSER_RESULTCODE = 1;

    private ValueCallback<Uri> mUploadMessage;

    protected WebView webView;
    protected View progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both views must exist in the layout returned by getFragmentLayout, and they are assigned
        // before setWebView, because the load listener built there uses progressBar.
        View layout = inflater.inflate(getFragmentLayout(), container, false);
        progressBar = layout.findViewById(R.id.fragment_web_view_progress_bar);
        webView = layout.findViewById(R.id.fragment_web_view_web_view);
        setWebView();
        return layout;
    }

    /**
     * Creates Instance of the CustomWebViewClient to be set to the WebView. Override the method to add custom functionalities to the WebView.
     *
     * @return -
     */
    protected CustomWebViewClient getCustomWebViewClient() {
        new WebChromeClient() {
        };


        CustomWebViewClient customWebViewClient = new CustomWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // This is a plain substring test, so a URL such as ".../file.pdf?x=1" also opens
                // in the browser, and returning true keeps the WebView from loading it.
                if (url.contains(".pdf")) {
                    Utils.intentToBrowser(url);
                    return true;
                } else if (url.contains("mailto:")) {
                    try {
                        String[] splitUrl = url.split(":");
                        if (splitUrl.length > 1) {
                            Utils.intentToEmail(new String[]{splitUrl[1]}, "");
                        }
                    } catch (Exception e) {
                    }
                    return true;
                } else {

                    // The subclass hook runs first and the default handling decides the return
                    // value, so the hook cannot stop the load itself.
                    FragmentWebView.this.onShouldOverrideUrlLoading(view, url);
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                String viewerPdf = "https://drive.google.com/viewerng/viewer?embedded=true&url=" + url.replace("https://", "").replace("http://", "");
                if (url.contains(".pdf") && !url.startsWith("https://drive.google.com/viewerng/viewer")) {
                    view.loadUrl(viewerPdf);
                }
                super.onPageStarted(view, url, favicon);
            }
        };
        // The visibility check makes this act only while the bar is showing. The bar is never
        // shown again in this class, so onWebViewFinishedLoading runs on the first finished load
        // only.
        customWebViewClient.setWebViewLoadListener(() -> {
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
                onWebViewFinishedLoading();
            }
        });
        return customWebViewClient;
    }

    /**
     * Sets the WebView instance with the required setup to display the content.
     */
    protected void setWebView() {
        WebViewCreator.setWebView(webView, getWebScreenEnumValue(), getCustomWebViewClient());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers affects the JavaScript timers of every WebView in the process, not only this
        // one, and onResume resumes them.
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {

            // The WebView is detached from its parent before destroy, and the field is set to null
            // afterwards so the null checks in onPause and onResume skip it once the view is gone.
            webView.stopLoading();
            webView.removeJavascriptInterface("AndroidInterface");
            webView.clearHistory();
            webView.clearCache(true);
            final ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }

            webView.destroy();
            webView = null;
        }
        mUploadMessage = null;
        super.onDestroyView();
    }

    /**
     * Subclasses can supply another layout, but it must keep the progress bar and WebView ids that
     * onCreateView looks up.
     */
    protected int getFragmentLayout() {
        return R.layout.fragment_web_view;
    }

    /**
     * Defines the WebScreens Enum value to load the right ScreenData for the specific screen that the WebView is loaded in.
     *
     * @return WebScreens Enum
     */
    protected abstract WebScreens getWebScreenEnumValue();

    /**
     * Called when the WebView overrides its url loading. To be overridden only if some actions should be made when the url is overridden.
     *
     * @param view The WebView
     * @param url  The WebView url
     */
    protected void onShouldOverrideUrlLoading(WebView view, String url) {
    }


    protected void onWebViewFinishedLoading() {
    }
}
