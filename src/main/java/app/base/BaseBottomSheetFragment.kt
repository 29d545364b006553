package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sp.shuftipro_sdk.utilities.SPUtils

/**
 * Logs view creation, then returns whatever the superclass builds; it adds no layout of its own.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    /*******************************************************************************************************
     * OVERRIDE METHODS: onCreateView
     *******************************************************************************************************/
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        SPUtils.printLog("BaseBottomSheetDialogFragment", "onCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
