package beltanix.easymarkets.com.custom.customviews;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import beltanix.easymarkets.com.R;

/**
 * A text view whose text, when set through setTextToResize, shrinks until it fits on one line in
 * the view's width (down to MIN_TEXT_SIZE_SP). reset() puts back the size from the layout, which
 * list rows do before they are bound again.
 */
public class CustomTextViewWithAutoResize extends AppCompatTextView {

    private static final float MIN_TEXT_SIZE_SP = 8f;
    /**
     * Each step takes this share off the size, e.g. 20px becomes 19px.
     */
    private static final float SHRINK_STEP = 0.95f;

    private float mOriginalTextSize;
    private boolean mShouldResize = false;

    public CustomTextViewWithAutoResize(Context context) {
        super(context);
        init(context);
    }

    public CustomTextViewWithAutoResize(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomTextViewWithAutoResize(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mOriginalTextSize = getTextSize();
        if (!isInEditMode()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setTypeface(context.getResources().getFont(R.font.roboto_regular));
            }
        }
    }

    /**
     * Sets the text and fits it to the width; before the first layout the fit waits until the
     * view has its size.
     */
    public void setTextToResize(CharSequence text) {
        mShouldResize = true;
        setText(text);
        fitText();
    }

    /**
     * Back to the text size the view was created with; later text is not shrunk until
     * setTextToResize is called again.
     */
    public void reset() {
        mShouldResize = false;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, mOriginalTextSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            fitText();
        }
    }

    private void fitText() {
        int availableWidth = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (!mShouldResize || availableWidth <= 0) {
            return;
        }
        float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, getResources().getDisplayMetrics());
        float size = mOriginalTextSize;
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(size);
        while (size > minSize && Layout.getDesiredWidth(getText(), paint) > availableWidth) {
            size = Math.max(minSize, size * SHRINK_STEP);
            paint.setTextSize(size);
        }
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
