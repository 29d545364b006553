/*
 * Span that sets the paint's typeface to null for both measuring and drawing. The text it covers
 * therefore uses the paint's default typeface, and its measured width matches what is drawn.
 */
package com.sp.shuftipro_sdk.utilities

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypeFaceSpan() : MetricAffectingSpan() {

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds)
    }

    private fun applyCustomTypeFace(paint: Paint) {
        paint.typeface = null
    }

    override fun updateMeasureState(p: TextPaint) {
        applyCustomTypeFace(p)
    }
}
