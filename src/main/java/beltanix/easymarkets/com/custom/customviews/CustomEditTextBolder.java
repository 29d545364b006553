/*
 * An edit text that uses roboto_black on API 26 and above and sets its cursor drawable through the
 * reflection helper in BaseEditTextExtend.
 */
package beltanix.easymarkets.com.custom.customviews;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import beltanix.easymarkets.com.R;

public class CustomEditTextBolder extends BaseEditTextExtend {

	public CustomEditTextBolder(Context context) {
		super(context);
		init(context);
	}

	public CustomEditTextBolder(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CustomEditTextBolder(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                setTypeface(context.getResources().getFont(R.font.roboto_black));
            }
            // If the reflective write fails, the helper ignores the error and the default cursor
            // remains.
            setCursor(R.drawable.color_cursor);
        }
}
