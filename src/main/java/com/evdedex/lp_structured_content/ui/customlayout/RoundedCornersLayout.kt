package com.evdedex.lp_structured_content.ui.customlayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Frame that clips its content to a rectangle with its own radius per corner and can draw a
 * border along that outline (used around images and maps).
 */
class RoundedCornersLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** x/y radius pairs for top-left, top-right, bottom-right, bottom-left. */
    private var radii = FloatArray(8)
    private var hasBorder = false
    private val outline = Path()
    private val bounds = RectF()
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 0f
    }

    init {
        setWillNotDraw(false)
    }

    fun setCornersRadius(bottomLeft: Float, topLeft: Float, topRight: Float, bottomRight: Float) {
        radii = floatArrayOf(
            topLeft, topLeft, topRight, topRight,
            bottomRight, bottomRight, bottomLeft, bottomLeft
        )
        invalidate()
    }

    /**
     * The border is drawn when any corner asks for it.
     */
    fun setBorders(bottomLeft: Boolean, topLeft: Boolean, topRight: Boolean, bottomRight: Boolean) {
        hasBorder = bottomLeft || topLeft || topRight || bottomRight
        invalidate()
    }

    fun setBorderColor(color: Int) {
        borderPaint.color = color
        invalidate()
    }

    /** In pixels; 0 draws no border. */
    fun setBorderWidth(width: Float) {
        borderPaint.strokeWidth = width
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        outline.reset()
        outline.addRoundRect(bounds, radii, Path.Direction.CW)
        val saveCount = canvas.save()
        canvas.clipPath(outline)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(saveCount)

        if (hasBorder && borderPaint.strokeWidth > 0f) {
            // The stroke is centred on its path, so the path is moved in by half the width to keep
            // the whole stroke inside the view.
            val half = borderPaint.strokeWidth / 2
            bounds.inset(half, half)
            outline.reset()
            outline.addRoundRect(bounds, radii, Path.Direction.CW)
            canvas.drawPath(outline, borderPaint)
        }
    }
}
