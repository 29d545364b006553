/*
 * Relative layout that can swallow every touch meant for its children and can toggle the text
 * cursor of each EditText nested anywhere inside it.
 */
package beltanix.easymarkets.com.custom

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout

class ClickableRelativeLayout: RelativeLayout {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    /**
     * Only an explicit false blocks touches; null behaves like true.
     */
    var allowClicksThrough: Boolean? = true

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true makes this layout take the gesture, so no child receives it.
        return if (allowClicksThrough == false) {
            true
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    fun allowAllCursors() {
        loopThrough(true, this)
    }

    fun disableAllCursors() {
        loopThrough(false, this)
    }

    /**
     * Recurses depth-first into nested groups and applies the flag as cursor visibility, so true
     * shows cursors.
     */
    private fun loopThrough(toDisable: Boolean, group: ViewGroup) {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)

            if (child is ViewGroup) {
                loopThrough(toDisable, child)
            } else if (child is EditText) {
                child.isCursorVisible = toDisable
            }
        }
    }
}
