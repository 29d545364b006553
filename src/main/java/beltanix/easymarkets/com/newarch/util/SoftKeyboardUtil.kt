/*
 * Hides the on-screen keyboard for a window token and never lets an exception reach the caller.
 */
package beltanix.easymarkets.com.newarch.util

import android.content.Context
import android.os.IBinder
import android.view.inputmethod.InputMethodManager

object SoftKeyboardUtil {
    fun hide(context: Context, windowToken: IBinder) {
        try {
            val inputManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            inputManager?.hideSoftInputFromWindow(windowToken,0)
        } catch (e: Exception) { }
    }
}
