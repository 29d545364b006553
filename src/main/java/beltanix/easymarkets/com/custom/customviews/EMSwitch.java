/*
 * A switch that tints its thumb and track each time setChecked runs: green when checked, and a
 * white thumb with a grey track when unchecked. The colors use MULTIPLY mode, so they multiply the
 * drawable's own colors, and white leaves the thumb unchanged.
 */
package beltanix.easymarkets.com.custom.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.Switch;

public class EMSwitch extends Switch {

    private static final int THUMB_COLOR_ON = Color.rgb(146, 221, 53);
    private static final int THUMB_COLOR_OFF = Color.rgb(255, 255, 255);
    private static final int TRACK_COLOR_ON = THUMB_COLOR_ON;
    private static final int TRACK_COLOR_OFF = Color.rgb(149, 149, 149);

    public EMSwitch(Context context) {
        super(context);
    }

    public EMSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EMSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);

        // Only setChecked calls this, so the color follows the state only when the check state
        // changes through setChecked.
        changeColor(checked);
    }

    private void changeColor(boolean isChecked) {

        try {
            getThumbDrawable().setColorFilter(isChecked ? THUMB_COLOR_ON : THUMB_COLOR_OFF, PorterDuff.Mode.MULTIPLY);
            getTrackDrawable().setColorFilter(isChecked ? TRACK_COLOR_ON : TRACK_COLOR_OFF, PorterDuff.Mode.MULTIPLY);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
