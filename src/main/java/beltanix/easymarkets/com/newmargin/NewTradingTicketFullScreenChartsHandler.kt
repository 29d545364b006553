/*
 * Shows the charts WebView full-screen when the device is turned sideways and puts it back when
 * the device returns upright. An OrientationEventListener, active only between enable and disable,
 * sorts each sensor angle into landscape, reverse landscape or portrait. The two landscape cases
 * move the WebView into the RotateLayout and rotate it, while portrait hands the WebView back
 * through WebviewDisplacement. Two flags remember which landscape side has been applied, so each
 * side is applied once until portrait resets both. destroy drops the listener and the layout, so
 * later enable or disable calls do nothing.
 */
package beltanix.easymarkets.com.newmargin

import android.content.Context
import android.hardware.SensorManager
import android.provider.Settings
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.custom.customviews.RotateLayout
import beltanix.easymarkets.com.screens.tradingticket.interfaces.WebviewDisplacement

class NewTradingTicketFullScreenChartsHandler(context: Context?,
                                              private var rotateLayout: RotateLayout?, // Allows to rotate the layout
                                              private val chartsWebView: WebView, // Allows to move the webview to another parent
                                              private val originalWebviewParent: WebviewDisplacement) {

    companion object {
        // Device is considered to be rotated more than 20 units from its ideal measurements in each side (landscape, portrait)
        private const val ROTATION_DETECT_ANGLE_OFFSET = 20
    }

    private var mOrientationEventListener: OrientationEventListener? = null
    /**
     * These flags stay set until a portrait angle arrives, so small moves inside a landscape range
     * do not repeat the move or the rotation.
     */
    internal var mIsChartOpenInLandscape: Boolean = false
    internal var mIsChartOpenInReverseLandscape: Boolean = false

    init {
        setOrientationListener(context)
    }

    fun enable() {
        mOrientationEventListener?.enable()
    }

    fun disable() {
        mOrientationEventListener?.disable()
    }

    private fun setOrientationListener(context: Context?) {
        mOrientationEventListener = object : OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
            override fun onOrientationChanged(orientation: Int) {
                // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported for example when
                // the device lies flat. While the system auto-rotate setting is off, every sensor
                // reading is ignored.
                if (orientation == -1 || !isAutoRotateOn()) return

                if (isInLandscapeMode(orientation) && !mIsChartOpenInLandscape) {
                    mIsChartOpenInLandscape = true
                    // A device angle near 90 rotates the layout by 90, and an angle near 270
                    // rotates it by -90.
                    rotateAndShowLayoutIfNeeded(90)
                    return
                }
                if (isInReverseLandscapeMode(orientation) && !mIsChartOpenInReverseLandscape) {
                    mIsChartOpenInReverseLandscape = true
                    rotateAndShowLayoutIfNeeded(-90)
                    return
                }
                // Angles from 50 to 69 or from 111 to 130 match neither landscape nor portrait, so
                // nothing changes there, and small wobbles near a boundary do not flip the view
                // back and forth.
                if (isInPortraitMode(orientation) && (mIsChartOpenInLandscape || mIsChartOpenInReverseLandscape)) {
                    handleHidingFullScreenCharts()
                }
            }
        }
    }

    internal fun rotateAndShowLayoutIfNeeded(angle: Int) {
        // move the charts to the rotateLayout
        if ((null != rotateLayout) && (rotateLayout!!.childCount == 0)) {
            originalWebviewParent.removeWebviewFromParent()

            if (null != rotateLayout) rotateLayout?.addView(chartsWebView)
        }

        if (null != rotateLayout) {
            rotateLayout!!.angle = angle
            rotateLayout!!.invalidate()

            // Only an INVISIBLE layout is made visible; any other visibility state is left as it
            // is.
            if (rotateLayout!!.visibility == View.INVISIBLE) rotateLayout!!.visibility = View.VISIBLE
        }
    }

    internal fun handleHidingFullScreenCharts() {
        // put the charts back into the original layout
        if ((null != rotateLayout) && (rotateLayout!!.childCount != 0)) {
            // Clearing the layout first frees the WebView, so the panel can take it back as its
            // child without a second-parent error.
            if (null != rotateLayout) rotateLayout!!.removeAllViews()
            originalWebviewParent.addWebviewToParent(chartsWebView)
        }

        // restore inner values
        mIsChartOpenInLandscape = false
        mIsChartOpenInReverseLandscape = false

        if (null != rotateLayout) rotateLayout!!.visibility = View.INVISIBLE
    }

    internal fun isAutoRotateOn(): Boolean {
        // Reads the system auto-rotate setting, where 1 means on; a missing value counts as off.
        return Settings.System.getInt(EasyMarketsApplication.getInstance().contentResolver,
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1
    }

    fun destroy() {
        mOrientationEventListener?.disable()
        mOrientationEventListener = null
        rotateLayout = null
    }

    internal fun isInLandscapeMode(deviceAngle: Int): Boolean {
        // With an offset of 20, this covers 70 to 110 inclusive.
        return deviceAngle <= 90 + ROTATION_DETECT_ANGLE_OFFSET && deviceAngle >= 90 - ROTATION_DETECT_ANGLE_OFFSET
    }

    internal fun isInPortraitMode(deviceAngle: Int): Boolean {
        // far enough from both landscape angles
        return (deviceAngle > 90 + ROTATION_DETECT_ANGLE_OFFSET * 2 || deviceAngle < 90 - ROTATION_DETECT_ANGLE_OFFSET * 2) && (deviceAngle > 270 + ROTATION_DETECT_ANGLE_OFFSET * 2 || deviceAngle < 270 - ROTATION_DETECT_ANGLE_OFFSET * 2)
    }

    internal fun isInReverseLandscapeMode(deviceAngle: Int): Boolean {
        // With an offset of 20, this covers 250 to 290 inclusive.
        return deviceAngle <= 270 + ROTATION_DETECT_ANGLE_OFFSET && deviceAngle >= 270 - ROTATION_DETECT_ANGLE_OFFSET
    }
}
