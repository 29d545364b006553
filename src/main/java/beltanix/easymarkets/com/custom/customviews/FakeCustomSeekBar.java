package beltanix.easymarkets.com.custom.customviews;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The trade seek bar of the "fake" (copy) trade-risk module layout; it behaves as CustomSeekBar.
 */
public class FakeCustomSeekBar extends CustomSeekBar {

    public FakeCustomSeekBar(Context context) {
        super(context);
    }

    public FakeCustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FakeCustomSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
