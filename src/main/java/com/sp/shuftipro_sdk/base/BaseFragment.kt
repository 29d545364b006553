/*
 * Abstract fragment base that logs view creation, view teardown and destruction through
 * SPUtils.printLog, prefixing each line with the subclass's logTag().
 */
package com.sp.shuftipro_sdk.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.sp.shuftipro_sdk.utilities.SPUtils

private val TAG = "BaseFragment"

abstract class BaseFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        SPUtils.printLog(TAG, "${logTag()}: onCreateView")
        // The view comes straight from Fragment's default, so logging is the only added behavior.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    // Name of the concrete fragment, prefixed to each lifecycle log line
    abstract fun logTag(): String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SPUtils.printLog(TAG, "${logTag()}: onViewCreated")
    }

    override fun onDestroyView() {
        // Teardown callbacks log before calling super, so each entry is written before the
        // superclass teardown runs, mirroring onViewCreated, which logs after super.
        SPUtils.printLog(TAG, "${logTag()}: onDestroyView")
        super.onDestroyView()
    }

    override fun onDestroy() {
        SPUtils.printLog(TAG, "${logTag()}: onDestroy")
        super.onDestroy()
    }

}
