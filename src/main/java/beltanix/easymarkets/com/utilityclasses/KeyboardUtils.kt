package beltanix.easymarkets.com.utilityclasses

import android.view.View
import beltanix.easymarkets.com.newarch.util.SoftKeyboardUtil

object KeyboardUtils {

    /**
     * Hides the soft keyboard of the window the view is attached to, whichever field has focus.
     */
    @JvmStatic
    fun forceCloseKeyboard(view: View) {
        SoftKeyboardUtil.hide(view.context, view.windowToken)
    }
}
