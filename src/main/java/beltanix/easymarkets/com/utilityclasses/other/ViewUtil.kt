/*
 * Toggles the text cursor on every EditText nested anywhere under a ViewGroup, and reads the
 * activity's screen density. Enabling and disabling both go through one recursive walk that
 * differs only in the flag passed.
 */
package beltanix.easymarkets.com.utilityclasses.other

import android.app.Activity
import android.view.ViewGroup
import android.widget.EditText

class ViewUtil {
    companion object{
        fun disableCursorsInLayout(viewGroup: ViewGroup) {
            loopThrough(false, viewGroup)
        }

        fun enableCursorsInLayout(viewGroup: ViewGroup) {
            loopThrough(true, viewGroup)
        }

        fun getDensity(activity: Activity): Float {
            return activity.getResources().getDisplayMetrics().density
        }

        fun getDensityDpi(activity: Activity): Int {
            return activity.resources.displayMetrics.densityDpi
        }

        /**
         * Recurses into each child ViewGroup and sets isCursorVisible to the flag on each
         * EditText, so enable passes true and disable passes false; other views are left
         * untouched.
         */
        private fun loopThrough(toDisable: Boolean, viewGroup: ViewGroup) {
            val childCount = viewGroup.childCount

            for (i in 0 until childCount) {
                val view = viewGroup.getChildAt(i)
                if (view is ViewGroup) {
                    loopThrough(toDisable, view)
                } else if (view is EditText) {
                    view.isCursorVisible = toDisable
                }
            }
        }
    }
}
