/*
 * Subclass of CustomTextViewWithAutoResize that changes only the typeface, and does nothing in the
 * layout editor preview.
 */
package beltanix.easymarkets.com.custom.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;

import beltanix.easymarkets.com.R;

public class CustomTextViewAutoResizeThin extends CustomTextViewWithAutoResize {
    public CustomTextViewAutoResizeThin(Context context) {
        super(context);
        init(context);
    }

    public CustomTextViewAutoResizeThin(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomTextViewAutoResizeThin(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        if (!isInEditMode()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setTypeface(context.getResources().getFont(R.font.roboto_regular));
            }
            // Runs after the API-gated roboto_regular call on every API level, so sans-serif-light
            // is the typeface the view ends up with.
            setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        }
    }
}
