/*
 * Builds web-page URLs and loads them into Android WebViews along two routes. Chart and signals
 * URLs are built directly from WEBVIEW_URL plus a language segment chosen from the context's
 * locale. Relative screen URLs go through initializeWebViewWithCookies, which first writes an auth
 * cookie carrying the current session id for the base-URL domain, then prefixes WEBVIEW_URL and
 * the Localizer's locale add-on. Both routes end in initializeWebViewWithDirectUrl, which applies
 * one fixed set of settings, installs the client and calls loadUrl, so the cookie is already
 * stored when the request goes out.
 */
package beltanix.easymarkets.com.utilityclasses;

import android.content.Context;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import beltanix.easymarkets.com.application.Localizer;
import beltanix.easymarkets.com.baseclasses.enums.WebScreens;
import beltanix.easymarkets.com.constants.AppConstants;
import beltanix.easymarkets.com.custom.customviews.CustomWebViewClient;
import beltanix.easymarkets.com.data.BuildConfiguration;
import beltanix.easymarkets.com.data.datamanagers.UserManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WebViewCreator {

    private static boolean debugModeEnabledOnWebviews;

    /**
     * Plain concatenation with no separator, so every urlPart passed here starts with a language
     * segment or "widget/" and is joined directly onto WEBVIEW_URL.
     */
    private static String getDirectWebViewUrl(String urlPart) {
        return BuildConfiguration.WEBVIEW_URL + urlPart;
    }

    public static String getChartsWebViewUrl(String currency, Context context) {
        StringBuilder urlBuilder = new StringBuilder();

        // The locale checks run in this fixed order and the first match wins. Chinese is tested by
        // its bare language code "zh" and always maps to "zh-hans" whatever the region. Any locale
        // no branch matches gets the unprefixed path.
        if (Localizer.isSupportedArabicLocale(context.getResources().getConfiguration().locale)) {
            urlBuilder.append(getDirectWebViewUrl("ar/widget/chart_trading_view/?showInstrumentsMenu=false&isFullScreen=true&display=minimal"));
        } else if (context.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("zh")) {
            urlBuilder.append(getDirectWebViewUrl("zh-hans/widget/chart_trading_view/?showInstrumentsMenu=false&isFullScreen=true&display=minimal"));
        } else if (Localizer.isSupportedPolishLocale(context.getResources().getConfiguration().locale)) {
            urlBuilder.append(getDirectWebViewUrl("pl/widget/chart_trading_view/?showInstrumentsMenu=false&isFullScreen=true&display=minimal"));
        } else if (Localizer.isSupportedSpanishLocale(context.getResources().getConfiguration().locale)) {
            urlBuilder.append(getDirectWebViewUrl("es/widget/chart_trading_view/?showInstrumentsMenu=false&isFullScreen=true&display=minimal"));
        } else if (Localizer.isSupportedItalianLocale(context.getResources().getConfiguration().locale)) {
            urlBuilder.append(getDirectWebViewUrl("it/widget/chart_trading_view/?showInstrumentsMenu=false&isFullScreen=true&display=minimal"));
        } else if (Localizer.isSupportedJapaneseLocale(context.getResources().getConfiguration().locale)) {
            urlBuilder.append(getDirectWebViewUrl("ja/widget/chart_trading_view/?showInstrumentsMenu=false&isFullScreen=true&display=minimal"));
        } else if (Localizer.isSupportedGermanLocale(context.getResources().getConfiguration().locale)) {
            urlBuilder.append(getDirectWebViewUrl("de/widget/chart_trading_view/?showInstrumentsMenu=false&isFullScreen=true&display=minimal"));
        } else if (Localizer.isSupportedPortugueseLocale(context.getResources().getConfiguration().locale)) {
            urlBuilder.append(getDirectWebViewUrl("pt/widget/chart_trading_view/?showInstrumentsMenu=false&isFullScreen=true&display=minimal"));
        } else {
            urlBuilder.append(getDirectWebViewUrl("widget/chart_trading_view/?showInstrumentsMenu=false&isFullScreen=true&display=minimal"));

        }

        // The pair is assumed to be written with no separator: the first three characters become
        // buy and the rest become sell, so "EURUSD" gives "&buy=EUR&sell=USD". A currency shorter
        // than three characters throws StringIndexOutOfBoundsException.
        urlBuilder.append("&buy=");
        urlBuilder.append(currency.substring(0, 3)).append("&sell=").append(currency.substring(3, currency.length()));
        urlBuilder.append("&appversion=3.5.1");
        return urlBuilder.toString();

    }


    public static String getTradingSignalsWebViewUrl(String currency, Context context) {
        StringBuilder strBuilder = new StringBuilder();
        if (Localizer.isSupportedArabicLocale(context.getResources().getConfiguration().locale)) {
            strBuilder.append(getDirectWebViewUrl("ar/widget/technical_analysis/"));
        } else if (context.getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("zh")) {
            strBuilder.append(getDirectWebViewUrl("zh-hans/widget/technical_analysis/"));
        } else if (Localizer.isSupportedPolishLocale(context.getResources().getConfiguration().locale)) {
            strBuilder.append(getDirectWebViewUrl("pl/widget/technical_analysis/"));
        } else if (Localizer.isSupportedSpanishLocale(context.getResources().getConfiguration().locale)) {
            strBuilder.append(getDirectWebViewUrl("es/widget/technical_analysis/"));
        } else if (Localizer.isSupportedItalianLocale(context.getResources().getConfiguration().locale)) {
            strBuilder.append(getDirectWebViewUrl("it/widget/technical_analysis/"));
        } else if (Localizer.isSupportedJapaneseLocale(context.getResources().getConfiguration().locale)) {
            strBuilder.append(getDirectWebViewUrl("ja/widget/technical_analysis/"));
        } else if (Localizer.isSupportedGermanLocale(context.getResources().getConfiguration().locale)) {
            strBuilder.append(getDirectWebViewUrl("de/widget/technical_analysis/"));
        } else if (Localizer.isSupportedPortugueseLocale(context.getResources().getConfiguration().locale)) {
            strBuilder.append(getDirectWebViewUrl("pt/widget/technical_analysis/"));
        } else {
            strBuilder.append(getDirectWebViewUrl("widget/technical_analysis/"));
        }

        // The instrument is appended without URL encoding and with a dash after the third
        // character, so "EURUSD" gives "?instrument=EUR-USD".
        strBuilder.append("?instrument=");
        String instrument = (currency.substring(0,3) + '-' + currency.substring(3));


        strBuilder.append(instrument);
        return strBuilder.toString();
    }

    /**
     * Chooses a loading route by screen. Any exception from building the URL or loading it is
     * caught here and only recorded as a Crashlytics log line naming the screen; nothing is
     * rethrown to the caller.
     */
    public static void setWebView(WebView webView, String currency, WebScreens screen) {
        try {
            if (screen == WebScreens.TRADING_SIGNALS) {

                // This branch issues two loads on the same WebView: first the direct signals URL,
                // then the cookie route below, whose loadUrl is the later call.
                setWebViewWithDirectUrl(webView, getTradingSignalsWebViewUrl(currency, webView.getContext()));
                webView.setHorizontalScrollBarEnabled(true);


                // Slashes are stripped before the dash is inserted, so "EUR/USD" becomes "EURUSD"
                // and then "EUR-USD"; a value of three characters or fewer is passed through
                // unchanged.
                currency = currency.replace("/", "");
                String modifiedCurrency =
                        currency.length() > 3 ? currency.substring(0, 3) + "-" + currency.substring(3) : currency;

                initializeWebViewWithCookies(webView, String.format("%s?instrument=%s", screen.relativeUrl, modifiedCurrency), new CustomWebViewClient());
            } else if (screen == WebScreens.MARKET_NEWS_TRADE_ZONE) {

                // Unlike the signals branch, the currency goes into the query exactly as given,
                // with no slash removal or dash.
                initializeWebViewWithCookies(webView, String.format("%s?instrument=%s", screen.relativeUrl, currency), new CustomWebViewClient());
            } else {
                // All other screens load their relativeUrl alone, with no instrument parameter.
                WebViewCreator.setWebView(webView, screen, new CustomWebViewClient());
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().log("Error in setting webview for screen: " + screen.name());
        }

    }

    public static void setWebView(WebView webView, WebScreens screen, WebViewClient webViewClient) {
        initializeWebViewWithCookies(webView, screen.relativeUrl, webViewClient);
    }

    public static void setWebView(WebView webView, String urlRelative, WebViewClient webViewClient) {
        initializeWebViewWithCookies(webView, urlRelative, webViewClient);
    }

    /**
     * The chrome client is installed after loadUrl has already been issued inside
     * initializeWebViewWithCookies.
     */
    public static void setWebView(WebView webView, WebScreens screen, WebViewClient webViewClient, WebChromeClient webChromeClient) {
        initializeWebViewWithCookies(webView, screen.relativeUrl, webViewClient);
        webView.setWebChromeClient(webChromeClient);
    }

    /**
     * Uses CustomWebViewClient as the default client. This route writes no auth cookie, so the
     * page sees only cookies stored by earlier calls.
     */
    public static void setWebViewWithDirectUrl(WebView webView, String directUrl) {
        setWebViewWithDirectUrl(webView, directUrl, new CustomWebViewClient());
    }

    public static void setWebViewWithDirectUrl(WebView webView, String directUrl, WebViewClient webViewClient) {
        initializeWebViewWithDirectUrl(webView, directUrl, webViewClient);
    }

    private static void initializeWebViewWithCookies(WebView webView, String urlEnd, WebViewClient webViewClient) {
        try {

            // The cookie value is a JSON object with the session id and isAuthenticated true,
            // URL-encoded as UTF-8. "; path=/" is appended after encoding so it remains a cookie
            // attribute rather than part of the encoded value. The session id is concatenated into
            // the JSON unescaped.
            String userDetailsUrlEncoded = URLEncoder.encode(
                    "{\"sessionId\":\""
                            + UserManager.getInstance().getSessionId()
                            + "\",\"isAuthenticated\":true}", "utf-8") + "; path=/";

            // The leading dot on the base URL is the cookie domain, so the cookie must be stored
            // here, before loadUrl, for the first request to carry it.
            CookieManager.getInstance().setCookie("." + AppConstants.ServerUrls.INSTANCE.getBASE_URL(), "auth=" + userDetailsUrlEncoded);
            String fullUrl = WebViewCreator.generateLocalizedUrl(urlEnd);

            initializeWebViewWithDirectUrl(webView, fullUrl, webViewClient);
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, the stack trace is printed and no URL is loaded at all.
            e.printStackTrace();
        }
    }

    private static void initializeWebViewWithCookiesAndFullUrl(WebView webView, String fullUrl, WebViewClient webViewClient) {
        try {

            String userDetailsUrlEncoded = URLEncoder.encode(
                    "{\"sessionId\":\""
                            + UserManager.getInstance().getSessionId()
                            + "\",\"isAuthenticated\":true}", "utf-8") + "; path=/";

            CookieManager.getInstance().setCookie("." + AppConstants.ServerUrls.INSTANCE.getBASE_URL(), "auth=" + userDetailsUrlEncoded);

            initializeWebViewWithDirectUrl(webView, fullUrl, webViewClient);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private static void initializeWebViewWithDirectUrl(WebView webView, String directUrl, WebViewClient webViewClient) {
        // Settings are rewritten on every call, on the WebView's own settings object: JavaScript
        // and DOM storage are on, file-URL access from file pages is off, and pages are fitted to
        // the screen with text autosizing.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        // Payment requests are enabled only where the installed WebView reports the feature;
        // elsewhere the setting is left untouched.
        if (WebViewFeature.isFeatureSupported("PAYMENT_REQUEST")) {
            WebSettingsCompat.setPaymentRequestEnabled(settings, true);
        }
        // The client is set before loadUrl so it receives the first navigation of this load.
        webView.setWebViewClient(webViewClient);

        webView.loadUrl(directUrl);
        setDebuggingForWebview();
    }


    private static void setDebuggingForWebview() {
    }

    /**
     * Joins WEBVIEW_URL (empty if null), the locale add-on with a trailing slash only when it is
     * non-empty, and the relative path. For an add-on "de" and path "x" the result is WEBVIEW_URL
     * + "de/x"; with an empty add-on it is WEBVIEW_URL + "x". The final URL is logged at debug
     * level under the tag "webview_url".
     */
    private static String generateLocalizedUrl(String baseString) {
        StringBuilder sb = new StringBuilder();
        sb.append(BuildConfiguration.WEBVIEW_URL != null ? BuildConfiguration.WEBVIEW_URL : "");

        String urlLocaleStr = Localizer.getWebViewURLStringLocaleAddOn();

        if (!urlLocaleStr.equals("")) {
            sb.append(urlLocaleStr);
            sb.append("/");
        }

        sb.append(baseString);
        Log.d("webview_url", "-> " + sb.toString());
        return sb.toString();
    }

}
