package beltanix.easymarkets.com.custom.customviews;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import beltanix.easymarkets.com.R;

/**
 * The app's regular-weight text view (Roboto Regular), which can be made bold and back.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
        init(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Roboto Regular is set only on API 26 and later and outside the layout editor; otherwise the
     * inherited typeface stays.
     */
    private void init(Context context) {
        if (!isInEditMode()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setTypeface(context.getResources().getFont(R.font.roboto_regular));
            }
        }
    }

    public void boldify(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            setTypeface(context.getResources().getFont(R.font.roboto_bold));
        invalidate();
    }

    public void unboldify(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            setTypeface(context.getResources().getFont(R.font.roboto_regular));
        invalidate();
    }
}
