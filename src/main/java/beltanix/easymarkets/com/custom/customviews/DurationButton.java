/*
 * An image button with three states, each shown by a background resource taken from the
 * DurationButton attributes. A click only moves the button from INACTIVE to ACTIVE and then
 * notifies the observer. The disable, active and inactive methods set any state from code and
 * refresh the background. The state stays null until one of them or a qualifying click sets it.
 */
package beltanix.easymarkets.com.custom.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import beltanix.easymarkets.com.R;

public class DurationButton extends AppCompatImageButton implements View.OnClickListener {

    /**
     * Null until disable, active or inactive is called, and a click in that state does nothing.
     */
    public State mState;
    private int mButtonInactiveImageResource;
    private int mButtonDisableImageResource;
    private int mButtonActiveImageResource;
    private StateButtonObserver mStateButtonObserver;

    public DurationButton(final Context context) {
        super(context);

        initialize(context, null);
    }

    public DurationButton(final Context context,
                          final AttributeSet attrs) {
        super(context, attrs);

        initialize(context, attrs);
    }

    public DurationButton(final Context context,
                          final AttributeSet attrs,
                          final int defStyle) {
        super(context, attrs, defStyle);

        initialize(context, attrs);
    }

    private void initialize(final Context context, final AttributeSet attrs) {

        setOnClickListener(this);

        // Without attrs, all three resources stay 0.
        if (attrs != null) {

            // Bottom padding is kept from getPaddingBottom().
            setPadding(this.getPaddingLeft(), this.getPaddingTop(), this.getPaddingRight(), this.getPaddingBottom());
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DurationButton);

            initializeValuesFromAttributes(a);

            a.recycle();
        }
    }

    protected void initializeValuesFromAttributes(final TypedArray a) {

        // A missing attribute gives 0, and setBackgroundResource(0) removes the background.
        mButtonActiveImageResource = a.getResourceId(R.styleable.DurationButton_buttonActiveState, 0);
        mButtonInactiveImageResource = a.getResourceId(R.styleable.DurationButton_buttonInactiveState, 0);
        mButtonDisableImageResource = a.getResourceId(R.styleable.DurationButton_buttonDisableState, 0);
    }


    private void updateBackgroundResourceByState() {

        int backgroundResource;

        switch (mState) {

            case INACTIVE:
                backgroundResource = mButtonInactiveImageResource;
                break;
            case DISABLE:
                backgroundResource = mButtonDisableImageResource;
                break;
            case ACTIVE:
            // ACTIVE and any other value fall through to the active image.
            default:
                backgroundResource = mButtonActiveImageResource;
                break;
        }

        setBackgroundResource(backgroundResource);
    }


    @Override
    public void onClick(final View v) {

        // Clicks in ACTIVE or DISABLE do nothing, and no click returns the button to INACTIVE. The
        // observer receives the clicked view.
        if (mState == State.INACTIVE) {
            mState = State.ACTIVE;
            updateBackgroundResourceByState();

            if (mStateButtonObserver != null) {

                mStateButtonObserver.onButtonActive(v);
            }
        }
    }


    public void setStateButtonObserver(final StateButtonObserver stateButtonObserver) {

        mStateButtonObserver = stateButtonObserver;
    }

    public void disable() {

        mState = State.DISABLE;
        updateBackgroundResourceByState();
    }

    public void active() {

        mState = State.ACTIVE;
        updateBackgroundResourceByState();
    }

    public void inactive() {

        mState = State.INACTIVE;
        updateBackgroundResourceByState();
    }

    public boolean isActive() {

        return mState == State.ACTIVE;
    }

    public interface StateButtonObserver {

        void onButtonActive(final View v);
    }

    public enum State {
        ACTIVE,
        INACTIVE,
        DISABLE,
    }
}
