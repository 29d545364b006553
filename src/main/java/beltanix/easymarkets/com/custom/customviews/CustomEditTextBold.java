/*
 * Works like CustomEditText but starts in the bold font.
 */
package beltanix.easymarkets.com.custom.customviews;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import beltanix.easymarkets.com.R;

/**
 * Extends BaseEditTextExtend directly rather than CustomEditText, so it never passes through the
 * regular font first.
 */
public class CustomEditTextBold extends BaseEditTextExtend {

	public CustomEditTextBold(Context context) {
		super(context);
		init(context);
	}

	public CustomEditTextBold(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CustomEditTextBold(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Roboto Bold needs API 26; the app's cursor is set on every version.
	 */
	private void init(Context context) {
		if (!isInEditMode()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				setTypeface(context.getResources().getFont(R.font.roboto_bold));
			}
		}
		setCursor(R.drawable.color_cursor);
	}
}
