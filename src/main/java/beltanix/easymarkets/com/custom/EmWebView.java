/*
 * A WebView that adds the app's version name and code to the user agent in every constructor. It
 * also makes the view focusable in touch mode and, when the WebView supports it, matches forced
 * dark rendering to the system night setting. It adds a horizontal scroll check that treats the
 * last pixel at the right edge as the end.
 */
package beltanix.easymarkets.com.custom;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import timber.log.Timber;

public class EmWebView extends WebView {

    public EmWebView(Context context) {
        super(context);
        customizeUserAgent(context);
    }

    public EmWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        customizeUserAgent(context);
    }

    public EmWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        customizeUserAgent(context);
    }

    public EmWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        customizeUserAgent(context);
    }

    public EmWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        customizeUserAgent(context);
    }

    private void customizeUserAgent(Context context) {
        setFocusable(true);
        setFocusableInTouchMode(true);

        //Customizing user agent
        try {
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The tag is appended to the default agent string, so the WebView's own identification
            // stays in front. If the package lookup fails, the agent is left unchanged.
            getSettings().setUserAgentString(super.getSettings().getUserAgentString() + " easyMarkets-" + packageInfo.versionName + "-" + packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }catch (Exception exc){
            Timber.e(exc);
        }

        if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
            // Only the night bits of uiMode are compared; any other value leaves the force-dark
            // setting as it was.
            switch (getResources().getConfiguration().uiMode &
                    Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_UNDEFINED:
                case Configuration.UI_MODE_NIGHT_NO:
                    // Light mode
                    WebSettingsCompat.setForceDark(getSettings(),
                            WebSettingsCompat.FORCE_DARK_OFF);
                    break;
                case Configuration.UI_MODE_NIGHT_YES:
                    // Dark mode
                    WebSettingsCompat.setForceDark(getSettings(),
                            WebSettingsCompat.FORCE_DARK_ON);
                    break;
            }
        }
    }

    public boolean canScrollHor(int direction) {
        final int offset = computeHorizontalScrollOffset();
        // The range is how far the content exceeds the visible width; zero means the content fits,
        // so neither direction can scroll.
        final int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
        if (range == 0) return false;
        if (direction < 0) {
            return offset > 0;
        } else {
            // A scroll range of 1300 and an extent of 1000 give 300; at offset 299 this returns
            // false, since 299 < 299 fails.
            return offset < range - 1;
        }
    }
}
