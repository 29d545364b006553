package app.support

import android.view.ViewGroup
import com.sp.shuftipro_sdk.utilities.SPUtils

/**
 * Adds or removes the blur on [viewGroup] when the flag changes; does nothing while the
 * [viewGroup] has no size yet.
 */
class BlurViewGroupLambda(private val viewGroup: ViewGroup) : Function1<Boolean?, Unit>
{
    /**
     * This lets the class be passed wherever a (Boolean?) -> Unit is expected.
     */
    override fun invoke(isOpen: Boolean?) {
        onVisibilityChanged(isOpen)
    }

    /** Posts adding the blur for true and removing it for false. */
    fun onVisibilityChanged(isOpen: Boolean?) {
        // A null flag does nothing, and so does a view without a measured size. The blur work is
        // posted to the view's queue rather than run inline.
        if (isOpen != null && viewGroup.width > 0 && viewGroup.height > 0) {
            if (isOpen) {
                viewGroup.post {
                    addBlur(viewGroup)
                }
            } else {
                viewGroup.post {
                    removeBlur(viewGroup)
                }
            }
        }
    }

    companion object
    {
        private fun addBlur(viewGroup: ViewGroup) {
            // The blur radius is 20.
            SPUtils.blurViewGroup(viewGroup, viewGroup.context, 20f)
        }
        private fun removeBlur(viewGroup: ViewGroup) {
            SPUtils.removeBlurViewGroup(viewGroup)
        }
    }
}
