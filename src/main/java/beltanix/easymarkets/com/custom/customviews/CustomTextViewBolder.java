/*
 * A text view that sets the roboto_black font when created, but only on API 26 or later and never
 * in the layout editor preview.
 */
package beltanix.easymarkets.com.custom.customviews;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import beltanix.easymarkets.com.R;

public class CustomTextViewBolder extends AppCompatTextView {

    public CustomTextViewBolder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    public CustomTextViewBolder(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public CustomTextViewBolder(Context context) {
        super(context);

        init(context);
    }

    private void init(Context context) {
        // On older versions the view keeps its default typeface.
        if (!isInEditMode()&&Build.VERSION.SDK_INT >= 26) {

            setTypeface(context.getResources().getFont(R.font.roboto_black));
        }
    }
}
