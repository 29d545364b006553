/*
 * Logs the view-lifecycle callbacks through SPUtils under a per-subclass tag and otherwise leaves
 * behaviour to Fragment. Each override calls super. onViewCreated logs after super returns, while
 * onDestroy and onDestroyView log before super, so their line comes before teardown. Subclasses
 * must implement provideTag, and a subclass override that skips super also skips that callback's
 * log line.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.sp.shuftipro_sdk.utilities.SPUtils

/**
 * Abstract so that every concrete screen has to supply its own log tag.
 */
abstract class BaseFragment : Fragment() {

    /*******************************************************************************************************
     * OVERRIDE METHODS: onCreateView
     *******************************************************************************************************/
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        SPUtils.printLog("BaseFragment", provideTag() + ": onCreateView")
        // Returns Fragment's default view, which is null unless a layout ID was given to the
        // constructor; screens that build their own view override this.
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    /*******************************************************************************************************
     * OVERRIDE METHODS: onDestroy
     *******************************************************************************************************/
    override fun onDestroy()
    {
        SPUtils.printLog("BaseFragment",  provideTag() + ": onDestroy")
        super.onDestroy()
    }
    /*******************************************************************************************************
     * OVERRIDE METHODS: onDestroyView
     *******************************************************************************************************/
    override fun onDestroyView()
    {
        SPUtils.printLog("BaseFragment",  provideTag() + ": onDestroyView")
        super.onDestroyView()
    }
    /*******************************************************************************************************
     * OVERRIDE METHODS: onViewCreated
     *******************************************************************************************************/
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        SPUtils.printLog("BaseFragment", provideTag() + ": onViewCreated")
    }
    /*******************************************************************************************************
     * PROVIDE TAG: Provide TAG to Log which View a lifecycle event belongs to
     *******************************************************************************************************/
    abstract fun provideTag(): String
}
