package beltanix.easymarkets.com.utilityclasses.other;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import beltanix.easymarkets.com.R;

/**
 * Drawing helpers: profit/loss colours, dp conversion and the icon name for an index's currency.
 */
public class UtilGraphics {

    /**
     * Green above zero, red below zero and grey at zero, e.g. -0.01 is red.
     */
    public static void paintRedOrGreen(TextView textView, Context context, double value) {
        int colorId = value > 0 ? R.color.green : value < 0 ? R.color.easy_markets_red : R.color.darker_gray;
        textView.setTextColor(ContextCompat.getColor(context, colorId));
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * An index is quoted as "<index>/<currency>", so its flag is the drawable named after the
     * currency it trades in, lower case (e.g. SPX/USD gives "usd"). The Turkish lira's drawable is
     * "try1", since "try" is a Java keyword. Null when the currency is unknown.
     */
    public static String getIndicesNonBaseCurrency(String baseCurrency, String nonBaseCurrency) {
        if (nonBaseCurrency == null || nonBaseCurrency.isEmpty()) {
            return null;
        }
        String currency = nonBaseCurrency.toLowerCase(Locale.US);
        return currency.equals("try") ? "try1" : currency;
    }
}
