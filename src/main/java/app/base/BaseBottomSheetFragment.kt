package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sp.shuftipro_sdk.utilities.SPUtils
import com.sp.shuftipro_sdk.viewModels.MainViewModel

/**
 * Logs view creation, then returns whatever the superclass builds; it adds no layout of its own.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    /*******************************************************************************************************
     * OVERRIDE METHODS: onCreateView
     *******************************************************************************************************/
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        SPUtils.printLog("BaseBottomSheetDialogFragment", provideTag() + ": onCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /** Tag naming the sheet in the lifecycle log. */
    open fun provideTag(): String = javaClass.simpleName

    /** The service the sheet belongs to; null when the sheet does not say. */
    open fun provideCurrentService(): String? = null

    /** The activity-scoped view model, for sheets that hold one. */
    open fun provideViewModel(): MainViewModel? = null
}
