/*
 * Holds a private text buffer that getLogs returns as a string, and a showLogs routine that opens
 * ActivityLogger from the application's current activity. The long-press handler routes to
 * showLogs, while bindPublicationLongPress has an empty body.
 */
package beltanix.easymarkets.com.custom.cachedlogger;

import android.content.Intent;
import android.view.View;

import beltanix.easymarkets.com.application.EasyMarketsApplication;

@Deprecated
public class CachedLogger {
    private final StringBuilder mNetworkLogCache = new StringBuilder();

    /**
     * Returns false, so if used as a long-click handler the event is left unconsumed after the
     * logger screen is requested.
     */
    private boolean onPublicationLongPress(View v){
        showLogs();
        return false;
    }

    private void showLogs()
    {
        Intent intent = new Intent(EasyMarketsApplication.getInstance().getCurrentActivity(), ActivityLogger.class);
        // The start is skipped when no current activity is available.
        if (EasyMarketsApplication.getInstance().getCurrentActivity() != null)
            EasyMarketsApplication.getInstance().getCurrentActivity().startActivity(intent);
    }

    String getLogs() {
        return mNetworkLogCache.toString();
    }

    public void bindPublicationLongPress(View view) {

    }
}
