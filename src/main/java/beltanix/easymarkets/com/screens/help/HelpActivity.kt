/*
 * Shows the help screen inside the shared base layout. On creation it pads the root view for the
 * system bars and places a HelpFragment in the base fragment container. The base class gets the
 * layout, back button, title view and title string from the overridden methods.
 */
package beltanix.easymarkets.com.screens.help

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.activities.ActivityBaseToolbarAndBackButton
import beltanix.easymarkets.com.utilityclasses.FragmentHelper

class HelpActivity : ActivityBaseToolbarAndBackButton() {
    private var backButton: View? = null
    private var titleTV: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Top and bottom system-bar insets become padding only on API 30 and newer; the insets are
        // reported consumed on every API level, so child views get none.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.base_layout)) { v: View, insets: WindowInsetsCompat ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).apply {
                    v.setPadding(0, top, 0, bottom)
                }
            }
            WindowInsetsCompat.CONSUMED
        }
        FragmentHelper.switchFragment(HelpFragment(), supportFragmentManager, null, R.id.activity_base_fragment_container)
    }

    /**
     * Looked up on the first call and cached in the field; while the lookup finds nothing, it is
     * retried on each call.
     */
    override fun getBackButtonInstance(): View? {
        if (backButton == null) {
            backButton = findViewById(R.id.module_toolbar_back_image)
        }
        return backButton
    }

    override fun getTitleTextViewInstance(): TextView? {
        if (titleTV == null) {
            titleTV = findViewById(R.id.tvTitle)
        }
        return titleTV
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_base
    }

    override fun getToolbarTitleStringResource(): Int {
        return R.string.help
    }
}
