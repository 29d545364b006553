/*
 * A button that switches to the roboto_bold font on API 26 and above, where Resources.getFont
 * exists. It keeps the default typeface below that level and in the layout editor preview.
 */
package beltanix.easymarkets.com.custom.customviews;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import beltanix.easymarkets.com.R;

public class CustomButtonBold extends AppCompatButton {

	public CustomButtonBold(Context context) {
		super(context);
		init(context);
	}

	public CustomButtonBold(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CustomButtonBold(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
        if (!isInEditMode())
        {
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                  setTypeface(context.getResources().getFont(R.font.roboto_bold));
              }
        }
	}
}
