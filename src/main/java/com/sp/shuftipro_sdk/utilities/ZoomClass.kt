/*
 * Shows a drawable fitted and centred in the view, and once enableZoom has run, drives the image
 * matrix from touch input. fitToView sets the fitted scale and records the fitted size in
 * origWidth and origHeight, and it runs again when the view is measured at a new size or a new
 * drawable is set. mSaveScale tracks zoom relative to that fit. Drags and double taps change
 * mMatrix, and fixTranslation then limits the offset using the view size and origWidth times
 * mSaveScale. Before enableZoom, touches go to the base view.
 */
package com.sp.shuftipro_sdk.utilities

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import app.support.DoubleTapRunnable
import app.support.ZoomScaleListener

/**
 * An image view the user can pinch to zoom (1x to 4x), drag while zoomed and double-tap to zoom
 * in or back out. Zooming is on only after enableZoom.
 */
class ZoomClass @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /** 0 none, 1 drag, 2 zoom. */
    var mode = 0
    /**
     * Zoom relative to the fitted image, where 1 means fitted; a double tap doubles it and
     * resetZoom sets it back to 1.
     */
    var mSaveScale = 1f
    var mMinScale = 1f
    var mMaxScale = 4f
    var mMatrix: Matrix? = Matrix()
    /**
     * Fitted image size at scale 1, set by fitToView; fixTranslation multiplies it by mSaveScale
     * to get the current content size.
     */
    var origWidth = 0f
    var origHeight = 0f
    /**
     * Set in onMeasure; while either value is still zero, fitToView returns early.
     */
    var viewWidth = 0
    var viewHeight = 0

    private var zoomEnabled = false
    private var scaleDetector: ScaleGestureDetector? = null
    private var gestureDetector: GestureDetector? = null
    private val last = PointF()

    fun enableZoom(context: Context) {
        zoomEnabled = true
        scaleDetector = ScaleGestureDetector(context, ZoomScaleListener(this))
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                // The event is copied with MotionEvent.obtain because the runnable runs after the
                // detector has finished with the original event.
                post(DoubleTapRunnable(this@ZoomClass, MotionEvent.obtain(e)))
                return true
            }
        })
        scaleType = ScaleType.MATRIX
        imageMatrix = mMatrix
    }

    fun disableZoom() {
        // zoomEnabled is cleared before resetZoom, so fitToView refits mMatrix without applying it
        // and FIT_CENTER lays out the image.
        zoomEnabled = false
        resetZoom()
        scaleType = ScaleType.FIT_CENTER
    }

    /** Back to the whole image, fitted and centred. */
    fun resetZoom() {
        mSaveScale = 1f
        mode = 0
        fitToView()
    }

    /** Zooms in twice around the tap, or back out when already zoomed. */
    fun onDoubleTap(event: MotionEvent) {
        if (mSaveScale > mMinScale) {
            resetZoom()
            return
        }
        val factor = 2f
        mSaveScale *= factor
        // Scaling around the tap point keeps the tapped pixel in place before fixTranslation pulls
        // any exposed edge back.
        mMatrix?.postScale(factor, factor, event.x, event.y)
        fixTranslation()
    }

    /** Keeps the zoomed image covering the view, so no empty edge can be dragged in. */
    fun fixTranslation() {
        val matrix = mMatrix ?: return
        val values = FloatArray(9)
        matrix.getValues(values)
        val transX = values[Matrix.MTRANS_X]
        val transY = values[Matrix.MTRANS_Y]
        val fixX = fixTrans(transX, viewWidth.toFloat(), origWidth * mSaveScale)
        val fixY = fixTrans(transY, viewHeight.toFloat(), origHeight * mSaveScale)
        if (fixX != 0f || fixY != 0f) matrix.postTranslate(fixX, fixY)
        imageMatrix = matrix
        invalidate()
    }

    private fun fixTrans(trans: Float, viewSize: Float, contentSize: Float): Float {
        // Example: view 1000 and content 2000 give the range -1000 to 0, so a translation of 50
        // returns -50; content 600 gives 0 to 400.
        val (min, max) = if (contentSize <= viewSize) {
            0f to viewSize - contentSize
        } else {
            viewSize - contentSize to 0f
        }
        return when {
            trans < min -> min - trans
            trans > max -> max - trans
            else -> 0f
        }
    }

    private fun fitToView() {
        val drawable = drawable ?: return
        if (viewWidth == 0 || viewHeight == 0 || drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) return
        // Example: a 1080x1920 view and a 2160x1080 drawable give scale min(0.5, 1.78) = 0.5, a
        // 1080x540 fit and a vertical offset of 690.
        val scale = minOf(viewWidth.toFloat() / drawable.intrinsicWidth, viewHeight.toFloat() / drawable.intrinsicHeight)
        val matrix = mMatrix ?: Matrix().also { mMatrix = it }
        matrix.setScale(scale, scale)
        origWidth = drawable.intrinsicWidth * scale
        origHeight = drawable.intrinsicHeight * scale
        matrix.postTranslate((viewWidth - origWidth) / 2f, (viewHeight - origHeight) / 2f)
        if (zoomEnabled) imageMatrix = matrix
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        resetZoom()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val newWidth = MeasureSpec.getSize(widthMeasureSpec)
        val newHeight = MeasureSpec.getSize(heightMeasureSpec)
        if (newWidth != viewWidth || newHeight != viewHeight) {
            viewWidth = newWidth
            viewHeight = newHeight
            // A zoomed view keeps its current matrix when resized.
            if (mSaveScale == 1f) fitToView()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!zoomEnabled) return super.onTouchEvent(event)
        scaleDetector?.onTouchEvent(event)
        gestureDetector?.onTouchEvent(event)
        val current = PointF(event.x, event.y)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                last.set(current)
                mode = 1
            }
            // Drags move the image only while zoomed, and last is updated after each move, so
            // every step translates by the distance since the previous event.
            MotionEvent.ACTION_MOVE -> if (mode == 1 && mSaveScale > mMinScale) {
                mMatrix?.postTranslate(current.x - last.x, current.y - last.y)
                fixTranslation()
                last.set(current.x, current.y)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> mode = 0
        }
        imageMatrix = mMatrix
        return true
    }
}
