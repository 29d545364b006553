/*
 * Keeps an image button and a container view in step as one on/off toggle: each click flips the
 * state, swaps the button image between the on and off drawables, and then tells the optional
 * listener. The minimize view just replays a click on the main button, so both views drive the
 * same state. Turning on shows the container and calls the onViewVisible hook, while turning off
 * only changes the image; setButtonOffWithViewHide is needed to also hide the container.
 * Subclasses override setButtonOn and setButtonOff to attach extra work to each change.
 */
package beltanix.easymarkets.com.screens.tradingticket;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;

import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.baseclasses.enums.WebScreens;
import beltanix.easymarkets.com.utilityclasses.WebViewCreator;

@Deprecated
public class TradingTicketBottomButtonHandler {
    private View mContainer;
    private boolean mIsOn;
    /**
     * Set after the first switch-on in the web-view constructor, so WebViewCreator.setWebView runs
     * at most once per handler however often the button is toggled.
     */
    private boolean mDidInitializedWebView;
    protected String name;
    private OnClickListener classClickListener;
    private View mMinimizeButton;
    private Drawable mOnButtonDrawable;
    private Drawable mOffButtonDrawable;
    private ImageButton mButton;

    public TradingTicketBottomButtonHandler(int onButtonResource, int offButtonResource, View container, final ImageButton button, View
            minimizeButton, final OnClickListener clickListener, final String testedScreen, final String instId, final WebScreens webScreen, final
    WebView webView) {
        this.mContainer = container;
        this.mButton = button;
        this.mMinimizeButton = minimizeButton;
        this.name = testedScreen;
        this.classClickListener = clickListener;
        // Both drawables are resolved once from the application context, so each toggle only swaps
        // cached images.
        mOnButtonDrawable = ContextCompat.getDrawable(EasyMarketsApplication.getInstance(), onButtonResource);
        mOffButtonDrawable = ContextCompat.getDrawable(EasyMarketsApplication.getInstance(), offButtonResource);
        mButton.setOnClickListener(view -> {
            // mIsOn is flipped before the branch and set again to the same value by setButtonOn or
            // setButtonOff, so the listener reads the new state through isButtonOn.
            mIsOn = !mIsOn;
            if (mIsOn) {
                if (!mDidInitializedWebView) {
                    // The web view is set up lazily on the first switch-on; a handler that is
                    // never switched on never calls WebViewCreator.
                    WebViewCreator.setWebView(webView, instId, webScreen);
                    mDidInitializedWebView = true;
                }
                setButtonOn();
            } else {
                setButtonOff();
            }
            if (clickListener != null) {
                clickListener.onClick(this);
            }
        });
        // performClick runs the button's listener above, so a tap on the minimize view toggles
        // exactly like a tap on the button, listener call included.
        this.mMinimizeButton.setOnClickListener(view -> button.performClick());
    }

    /**
     * Same toggle wiring without any web view setup; mDidInitializedWebView stays false on this
     * path.
     */
    public TradingTicketBottomButtonHandler(int onButtonResource, int offButtonResource, View container, final ImageButton button, View
            minimizeButton, final OnClickListener clickListener, final String testedScreen) {
        this.mContainer = container;
        this.mButton = button;
        this.mMinimizeButton = minimizeButton;
        this.name = testedScreen;
        this.classClickListener = clickListener;
        mOnButtonDrawable = ContextCompat.getDrawable(EasyMarketsApplication.getInstance(), onButtonResource);
        mOffButtonDrawable = ContextCompat.getDrawable(EasyMarketsApplication.getInstance(), offButtonResource);
        mButton.setOnClickListener(view -> {
            mIsOn = !mIsOn;
            if (mIsOn) {
                setButtonOn();
            } else {
                setButtonOff();
            }
            if (clickListener != null) {
                clickListener.onClick(this);
            }
        });
        this.mMinimizeButton.setOnClickListener(view -> button.performClick());
    }

    /**
     * Notifies the listener without flipping mIsOn or touching the images, so it sees whatever
     * state the handler already holds, which is off for a new handler.
     */
    public void performInitialClick() {
        if (classClickListener != null) {
            classClickListener.onClick(this);
        }
    }

    public void setClickable(boolean clickable) {
        mButton.setClickable(clickable);
        mMinimizeButton.setClickable(clickable);
    }

    /**
     * Unlike setClickable(false), this also removes the main button from layout; the minimize view
     * stays on screen but no longer reacts.
     */
    public void disableAndHideButton() {
        mButton.setClickable(false);
        mMinimizeButton.setClickable(false);
        mButton.setVisibility(View.GONE);
    }

    /**
     * Callable directly to force the on state; this path does not notify the listener and, unlike
     * a click, does not set up the web view.
     */
    public void setButtonOn() {
        mIsOn = true;
        mButton.setImageDrawable(mOnButtonDrawable);
        mContainer.setVisibility(View.VISIBLE);
        onViewVisible();

    }

    /**
     * Leaves the container visible; only setButtonOffWithViewHide also hides it.
     */
    public void setButtonOff() {
        mIsOn = false;
        mButton.setImageDrawable(mOffButtonDrawable);
    }

    public void setButtonOffWithViewHide() {
        setButtonOff();
        onHideView();
    }

    public void onHideView() {
        // INVISIBLE keeps the container's layout space, unlike GONE.
        mContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Empty hook run at the end of setButtonOn, after the container is made visible, for
     * subclasses to override.
     */
    public void onViewVisible() {

    }

    public boolean isButtonOn() {
        return mIsOn;
    }

    public String getName() {
        return name;
    }

    public interface OnClickListener {
        void onClick(TradingTicketBottomButtonHandler viewHandler);
    }
}
