/*
 * Handles pinch gestures for a ZoomClass view. Each onScale multiplies the stored scale by the
 * detector's step factor and clamps it to the zoom limits. It then applies the matching step to
 * the matrix and lets zoom.fixTranslation correct the offset.
 */
package app.support

import android.view.ScaleGestureDetector
import com.sp.shuftipro_sdk.utilities.ZoomClass

internal class ZoomScaleListener(
    private val zoom: ZoomClass,
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    /**
     * Returning true accepts the gesture, so onScale calls follow.
     */
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        zoom.mode = 2
        return true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        var scaleFactor = detector.scaleFactor
        val prevScale = zoom.mSaveScale
        zoom.mSaveScale *= scaleFactor
        if (zoom.mSaveScale > zoom.mMaxScale) {
            zoom.mSaveScale = zoom.mMaxScale
            // The step is recomputed so the matrix and the stored scale agree: at 2.8 with a max
            // of 3 and a factor of 1.2, the scale becomes 3 and the step 3/2.8, about 1.07.
            scaleFactor = zoom.mMaxScale / prevScale
        } else if (zoom.mSaveScale < zoom.mMinScale) {
            zoom.mSaveScale = zoom.mMinScale
            scaleFactor = zoom.mMinScale / prevScale
        }

        // Scale around the view centre while the content does not fill the view, else around the gesture focus
        if (zoom.origWidth * zoom.mSaveScale <= zoom.viewWidth || zoom.origHeight * zoom.mSaveScale <= zoom.viewHeight) {
            zoom.mMatrix!!.postScale(
                scaleFactor,
                scaleFactor,
                zoom.viewWidth / 2.toFloat(),
                zoom.viewHeight / 2.toFloat(),
            )
        } else {
            zoom.mMatrix!!.postScale(
                scaleFactor,
                scaleFactor,
                detector.focusX,
                detector.focusY,
            )
        }

        zoom.fixTranslation()
        // Returning true makes the detector report each next factor relative to this event, which
        // the multiplication above relies on.
        return true
    }
}
