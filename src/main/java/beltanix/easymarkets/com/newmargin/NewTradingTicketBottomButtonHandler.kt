/*
 * Turns an image button into an on/off toggle for a bottom panel of the trading ticket. Each click
 * flips isButtonOn, swaps the button image between two drawables, shows the container when turned
 * on, and then tells an optional listener. A separate minimize view replays the same click, so
 * both controls share one toggle path and one state. The longer constructor also sets up a
 * WebView, but only on the first switch-on. Subclasses override setButtonOn and setButtonOff to
 * add behaviour around the base state change.
 */
package beltanix.easymarkets.com.newmargin

import android.graphics.drawable.Drawable
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton

import androidx.core.content.ContextCompat

import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.enums.WebScreens
import beltanix.easymarkets.com.utilityclasses.WebViewCreator

open class NewTradingTicketBottomButtonHandler {

    private val mContainer: View
    private val mButton: ImageButton
    private val mMinimizeButton: View
    var name: String?
        protected set
    private val mOnButtonDrawable: Drawable?
    private val mOffButtonDrawable: Drawable?
    var isButtonOn: Boolean = false
        private set
    /**
     * Set once the WebView has been configured, so later switch-ons of the same handler skip
     * WebViewCreator.setWebView.
     */
    private var mDidInitializedWebView = false

    /**
     * Called after the new state has been applied, so implementations can read isButtonOn to learn
     * the outcome.
     */
    interface NewOnClickListener {
        fun newOnClick(bottomButton: NewTradingTicketBottomButtonHandler)
    }

    // region Constructor

    constructor(onButtonResource: Int,
                offButtonResource: Int,
                containerView: View,
                mButton: ImageButton,
                mMinimizeButton: View,
                onClickListener: NewOnClickListener?,
                screenName: String?,
                instrument: String?,
                webScreen: WebScreens?,
                webView: WebView?) {

        mContainer = containerView
        this.mButton = mButton
        this.mMinimizeButton = mMinimizeButton
        name = screenName
        mOnButtonDrawable = ContextCompat.getDrawable(EasyMarketsApplication.getInstance(), onButtonResource)
        mOffButtonDrawable = ContextCompat.getDrawable(EasyMarketsApplication.getInstance(), offButtonResource)

        mButton.setOnClickListener {

            // The flag is flipped here and then set again inside setButtonOn or setButtonOff, so
            // the stored value stays right even when those methods are called directly without a
            // click.
            isButtonOn = !isButtonOn

            if (isButtonOn) {
                if(!mDidInitializedWebView) {
                    WebViewCreator.setWebView(webView, instrument, webScreen)
                    mDidInitializedWebView = true
                }
                setButtonOn()
            }
            else
                setButtonOff()

            onClickListener?.newOnClick(this)
        }
        // Delegates instead of toggling by itself, so a tap on either view runs the handler above
        // once and fires the listener once.
        mMinimizeButton.setOnClickListener { mButton.performClick() }
    }

    constructor(onButtonResource: Int,
                offButtonResource: Int,
                containerView: View,
                mButton: ImageButton,
                mMinimizeButton: View,
                onClickListener: NewOnClickListener?,
                screenName: String?) {

        mContainer = containerView
        this.mButton = mButton
        this.mMinimizeButton = mMinimizeButton
        name = screenName
        mOnButtonDrawable = ContextCompat.getDrawable(EasyMarketsApplication.getInstance(), onButtonResource)
        mOffButtonDrawable = ContextCompat.getDrawable(EasyMarketsApplication.getInstance(), offButtonResource)

        mButton.setOnClickListener {

            isButtonOn = !isButtonOn

            if (isButtonOn)
                setButtonOn()
            else
                setButtonOff()

            onClickListener?.newOnClick(this)
        }
        mMinimizeButton.setOnClickListener { mButton.performClick() }
    }

    fun setClickable(shouldBeClickable: Boolean) {
        // Both views change together, so the minimize view cannot toggle a button that has been
        // made unclickable.
        mButton.isClickable = shouldBeClickable
        mMinimizeButton.isClickable = shouldBeClickable
    }

    open fun setButtonOn() {

        isButtonOn = true
        mButton.setImageDrawable(mOnButtonDrawable)
        // Turning on shows the container, but setButtonOff leaves it visible; use
        // setButtonOffWithViewHide when the container must be hidden too.
        mContainer.visibility = View.VISIBLE
        onViewVisible()
    }

    open fun setButtonOff() {

        isButtonOn = false
        mButton.setImageDrawable(mOffButtonDrawable)
    }

    fun setButtonOffWithViewHide() {
        setButtonOff()
        onHideView()
    }

    fun onHideView() {
        // INVISIBLE keeps the container's layout space, unlike GONE.
        mContainer.visibility = View.INVISIBLE
    }

    fun onViewVisible() {

    }
}
