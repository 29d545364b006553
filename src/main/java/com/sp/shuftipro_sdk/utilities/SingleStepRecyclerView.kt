/*
 * A RecyclerView that caps fling speed and stops any running scroll when a new touch begins.
 * setClickScrolling sets clickScrollingEnabled, which fling checks first to turn flinging off
 * completely.
 */
package com.sp.shuftipro_sdk.utilities

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import kotlin.ranges.coerceIn

class SingleStepRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {
    private var clickScrollingEnabled = false
    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // Returning false reports the fling as unhandled, so no momentum scroll starts.
        if (clickScrollingEnabled) {
            return false
        }
        // Each axis is clamped to ±4000, so a fling of (9000, -6000) is passed on as (4000,
        // -4000).
        val maxVelocity = 4000
        val clampedX = velocityX.coerceIn(-maxVelocity, maxVelocity)
        val clampedY = velocityY.coerceIn(-maxVelocity, maxVelocity)
        return super.fling(clampedX, clampedY)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN) {
            stopScroll()
        }
        return super.onInterceptTouchEvent(e)
    }

    fun setClickScrolling(clickScrolling: Boolean) {
        this.clickScrollingEnabled = clickScrolling
    }
}
