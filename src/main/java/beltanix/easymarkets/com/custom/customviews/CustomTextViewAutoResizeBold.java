/*
 * Subclass of CustomTextViewWithAutoResize that changes only the typeface. It applies roboto_bold
 * on API 26 and above, where Resources.getFont exists, and does nothing in the layout editor
 * preview.
 */
package beltanix.easymarkets.com.custom.customviews;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import beltanix.easymarkets.com.R;

public class CustomTextViewAutoResizeBold extends CustomTextViewWithAutoResize {
    public CustomTextViewAutoResizeBold(Context context) {
        super(context);
        init(context);
    }

    public CustomTextViewAutoResizeBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomTextViewAutoResizeBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        if (!isInEditMode()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setTypeface(context.getResources().getFont(R.font.roboto_bold));
            }
        }
    }
}
