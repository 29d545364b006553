/*
 * Builds its layout in code: a selectable text view inside a scroll view, filled from the
 * application-wide logger.
 */
package beltanix.easymarkets.com.custom.cachedlogger;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import beltanix.easymarkets.com.application.EasyMarketsApplication;

/**
 * Shows the network log the application's CachedLogger has collected, as scrollable selectable
 * text.
 */
@Deprecated
public class ActivityLogger extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView logsTextView = new TextView(this);
        logsTextView.setTextIsSelectable(true);
        // The log is read once when the activity is created; entries added later appear only after
        // it is created again.
        logsTextView.setText(EasyMarketsApplication.getInstance().getCachedLogger().getLogs());
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(logsTextView);
        setContentView(scrollView);
    }
}
