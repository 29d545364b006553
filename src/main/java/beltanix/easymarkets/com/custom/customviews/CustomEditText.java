/*
 * Sets the regular font and the app's cursor at construction. boldify switches the font to bold
 * and asks for a redraw.
 */
package beltanix.easymarkets.com.custom.customviews;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import beltanix.easymarkets.com.R;

/**
 * The app's regular-weight edit text (Roboto Regular) with the app's cursor, which can be made
 * bold.
 */
public class CustomEditText extends BaseEditTextExtend {

	public CustomEditText(Context context) {
		super(context);
		init(context);
	}

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		if (!isInEditMode()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				setTypeface(context.getResources().getFont(R.font.roboto_regular));
			}
		}
		// Runs on every API level and in the layout editor, unlike the font above.
		setCursor(R.drawable.color_cursor);
	}

	/**
	 * Below API 26 the typeface stays as it is and only a redraw is requested.
	 */
	public void boldify(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			setTypeface(context.getResources().getFont(R.font.roboto_bold));
		invalidate();
	}
}
