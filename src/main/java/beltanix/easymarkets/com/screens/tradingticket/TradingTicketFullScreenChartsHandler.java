/*
 * An OrientationEventListener, active only between enable and disable, sorts each device angle
 * into three bands: 70 to 110 is landscape, 250 to 290 is reverse landscape, and angles at least
 * 40 degrees from both are portrait; angles in between change nothing. Two flags remember which
 * landscape the chart was opened for, so repeated readings inside one band do no extra work.
 * Readings are ignored while system auto-rotate is off. The web view moves between rotateLayout
 * and its original parent only through the WebviewDisplacement callbacks, and rotateLayout's child
 * count shows where it currently is.
 */
package beltanix.easymarkets.com.screens.tradingticket;

import android.content.Context;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.View;
import android.webkit.WebView;

import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.custom.customviews.RotateLayout;
import beltanix.easymarkets.com.screens.tradingticket.interfaces.WebviewDisplacement;

/**
 *  TradingTicketFullScreenChartsHandler handles the full screen charts. When the device is turned to
 *  landscape or reverse landscape, the charts webView is moved into a rotated layout shown on top;
 *  when the device returns to portrait, the webView is moved back to its original parent.
 *  */
public class TradingTicketFullScreenChartsHandler {

    /**
     * Half-width of each landscape band in degrees: 90 plus or minus 20 gives 70 to 110, and 270
     * plus or minus 20 gives 250 to 290.
     */
    private static final int ROTATION_DETECT_ANGLE_OFFSET = 20;

    private OrientationEventListener mOrientationEventListener;
    private RotateLayout rotateLayout;
    private final WebView chartsWebView;
    private final WebviewDisplacement originalWebviewParent;
    /**
     * Both flags are cleared together only in handleHidingFullScreenCharts; while one is set,
     * further readings in its band are skipped.
     */
    private boolean mIsChartOpenInReverseLandscape;
    private boolean mIsChartOpenInLandscape;

    public TradingTicketFullScreenChartsHandler(Context context, RotateLayout rotateLayout, WebView chartsWebView,
                                                WebviewDisplacement webviewDisplacement) {
        this.rotateLayout = rotateLayout;
        this.chartsWebView = chartsWebView;
        this.originalWebviewParent = webviewDisplacement;
        // The listener is created here but not started, so enable must be called before any
        // rotation is seen.
        setOrientationListener(context);
    }

    public void enable() {
        mOrientationEventListener.enable();
    }

    public void disable() {
        mOrientationEventListener.disable();
    }

    private void setOrientationListener(Context context) {
        mOrientationEventListener = new OrientationEventListener(context,
                SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int deviceAngle) {
                // A device lying flat reports ORIENTATION_UNKNOWN (-1), which would otherwise pass
                // the portrait test, since -1 is below 50 and below 230.
                if (deviceAngle == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Checked on every reading, so switching auto-rotate off freezes the current
                // state, full screen or not, until it is switched back on.
                if (!isAutoRotateOn()) {
                    return;
                }
                // Example: a reading of 95 falls within 70 to 110, so the first such reading sets
                // the landscape flag and rotates the layout to 90 degrees; a later reading of 100
                // skips this branch.
                if (isInLandscapeMode(deviceAngle) && !mIsChartOpenInLandscape) {
                    mIsChartOpenInLandscape = true;
                    rotateAndShowLayoutIfNeeded(90);
                } else if (isInReverseLandscapeMode(deviceAngle) && !mIsChartOpenInReverseLandscape) {
                    mIsChartOpenInReverseLandscape = true;
                    rotateAndShowLayoutIfNeeded(-90);
                } else if (isInPortraitMode(deviceAngle) && (mIsChartOpenInLandscape ||
                        mIsChartOpenInReverseLandscape)) {
                    // Example: 180 is above 130 and below 230, so it counts as portrait; 120 fails
                    // the first test and 240 fails the second, so both leave the state unchanged.
                    handleHidingFullScreenCharts();
                }
            }
        };
    }

    private void rotateAndShowLayoutIfNeeded(int stageDegree) {
        // An empty rotateLayout means the web view is still in its original parent, so it is moved
        // only once; going straight from one landscape band to the other only changes the angle.
        if (rotateLayout.getChildCount() == 0) {
            originalWebviewParent.removeWebviewFromParent();
            rotateLayout.addView(chartsWebView);
        }
        rotateLayout.setAngle(stageDegree);
        rotateLayout.invalidate();
        // Only INVISIBLE is switched to VISIBLE; a layout set to GONE elsewhere stays GONE.
        if (rotateLayout.getVisibility() == View.INVISIBLE) {
            rotateLayout.setVisibility(View.VISIBLE);
        }
    }

    private void handleHidingFullScreenCharts() {
        // Removes every child of rotateLayout, then hands the web view back to the original parent
        // through the displacement callback.
        if (rotateLayout.getChildCount() != 0) {
            rotateLayout.removeAllViews();
            originalWebviewParent.addWebviewToParent(chartsWebView);
        }
        mIsChartOpenInLandscape = false;
        mIsChartOpenInReverseLandscape = false;
        rotateLayout.setVisibility(View.INVISIBLE);
    }

    private boolean isAutoRotateOn() {
        // ACCELEROMETER_ROTATION is 1 when auto-rotate is on; a missing setting defaults to 0 and
        // counts as off.
        return (Settings.System.getInt(EasyMarketsApplication.getInstance().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1);
    }

    /**
     * Must be the last call on this object, because enable and disable use the listener field
     * cleared here.
     */
    public void destroy() {
        mOrientationEventListener.disable();
        mOrientationEventListener = null;
        rotateLayout = null;
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    private boolean isInLandscapeMode(int deviceAngle) {
        return deviceAngle <= (90 + ROTATION_DETECT_ANGLE_OFFSET) && deviceAngle >= (90 -
                ROTATION_DETECT_ANGLE_OFFSET);
    }

    // portrait: at least 40 degrees away from both landscape angles (90 and 270)
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    private boolean isInPortraitMode(int deviceAngle) {
        return (deviceAngle > 130 || deviceAngle < 50) && (deviceAngle > 310 || deviceAngle < 230);
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    private boolean isInReverseLandscapeMode(int deviceAngle) {
        return deviceAngle <= (270 + ROTATION_DETECT_ANGLE_OFFSET) && deviceAngle >= (270 -
                ROTATION_DETECT_ANGLE_OFFSET);
    }
}
