/*
 * Applies the app's regular font to a standard AppCompat button from each constructor.
 */
package beltanix.easymarkets.com.custom.customviews;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import beltanix.easymarkets.com.R;

/**
 * The app's regular-weight button (Roboto Regular).
 */
public class CustomButton extends AppCompatButton {

	public CustomButton(Context context) {
		super(context);
		init(context);
	}

	public CustomButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CustomButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// Fonts are skipped in the layout editor, and below API 26 Resources.getFont is
		// unavailable, so the theme's typeface stays there.
		if (!isInEditMode()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				setTypeface(context.getResources().getFont(R.font.roboto_regular));
			}
		}
	}
}
