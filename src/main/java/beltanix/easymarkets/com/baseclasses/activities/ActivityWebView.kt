/*
 * Base screen that hosts one fragment inside the shared activity_base layout. A subclass supplies
 * the fragment through fragmentInstance. onCreate sets up the toolbar views, applies system-bar
 * padding, stores that instance in fragment and then calls loadFragment to place it in the
 * container.
 */
package beltanix.easymarkets.com.baseclasses.activities

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.utilityclasses.FragmentHelper

abstract class ActivityWebView : ActivityBaseToolbarAndBackButton() {

    protected lateinit var fragment: Fragment

    protected abstract val fragmentInstance: Fragment

    override fun getLayoutResourceId(): Int =
        R.layout.activity_base

    override fun getBackButtonInstance(): View =
        findViewById(R.id.module_toolbar_back_image)

    override fun getTitleTextViewInstance(): TextView? {
        return findViewById(R.id.tvTitle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Pads the root layout by the status and navigation bar heights so content is not drawn
        // under them. The insets are consumed either way, so child views never receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.base_layout)) { v: View, insets: WindowInsetsCompat ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(0, systemBars.top, 0, systemBars.bottom)
            }
            WindowInsetsCompat.CONSUMED
        }

        // fragment must be assigned before loadFragment runs, because loadFragment reads this
        // field and a lateinit read before assignment throws.
        fragment = fragmentInstance
        loadFragment()
    }


    protected open fun loadFragment() {
        FragmentHelper.switchFragment(fragment, supportFragmentManager, "tag", R.id.activity_base_fragment_container)
    }
}
