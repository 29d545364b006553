/*
 * The icon is the platform's close drawable, sized to the text. Focus changes, each text change
 * and construction all re-check whether it should show. A touch released over the end area is
 * handled here and clears the text. All other touches go to the normal edit-text handling.
 */
package beltanix.easymarkets.com.custom.customviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

/**
 * A CustomEditText that shows a clear ("x") icon at its end while it has focus and holds text;
 * tapping the icon empties the field.
 */
public class CustomClearableEditText extends CustomEditText {

    private Drawable mClearDrawable;

    public CustomClearableEditText(Context context) {
        super(context);
        init(context);
    }

    public CustomClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomClearableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (mClearDrawable != null) {
            // Makes the icon a square the size of the text in pixels; for example, 16sp at density
            // 3 gives a 48px square.
            int size = Math.round(getTextSize());
            mClearDrawable.setBounds(0, 0, size, size);
        }
        // Re-checks after every edit, so the icon appears with the first character and goes once
        // the field is empty.
        addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Covers text already present when the view is built.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    /**
     * The other compound drawables set from the layout are kept.
     */
    private void updateClearIcon() {
        if (mClearDrawable == null) {
            return;
        }
        // A disabled field never shows the icon, even with focus and text.
        boolean show = isFocused() && isEnabled() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Only the end slot, index 2, is changed.
        setCompoundDrawablesRelative(drawables[0], drawables[1], show ? mClearDrawable : null, drawables[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        // Acts only on the finger lifting, so a drag that ends over the icon also clears the text.
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            boolean isRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            float x = event.getX();
            // In LTR, the touch counts from the icon's width inside the end padding; for example,
            // width 400, end padding 20 and a 48px icon give x >= 332. In RTL the end slot is on
            // the left, so the hit test is measured from the left padding.
            boolean onIcon = isRtl
                    ? x <= getPaddingLeft() + end.getBounds().width()
                    : x >= getWidth() - getPaddingEnd() - end.getBounds().width();
            if (onIcon) {
                // Returning true keeps this release from reaching the edit text's own touch
                // handling.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
