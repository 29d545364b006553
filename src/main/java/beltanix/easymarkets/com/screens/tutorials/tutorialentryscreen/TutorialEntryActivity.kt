/*
 * Hosts the tutorial list screen: the base toolbar activity inflates the shared base layout, and
 * onCreate places a new TutorialEntryFragment in its fragment container. The getters hand the base
 * class the toolbar back button, the title view and the title string.
 */
package beltanix.easymarkets.com.screens.tutorials.tutorialentryscreen

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.activities.ActivityBaseToolbarAndBackButton
import beltanix.easymarkets.com.utilityclasses.FragmentHelper

class TutorialEntryActivity : ActivityBaseToolbarAndBackButton() {
    private var backButton: View? = null
    private var titleTV: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 30 and above the root is padded by the system bars; the insets are consumed on
        // all versions.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.base_layout)) { view, insets ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(0, statusBars.top, 0, statusBars.bottom)
            }
            WindowInsetsCompat.CONSUMED
        }

        // Runs on every onCreate, including recreation from a saved state, and passes no tag.
        FragmentHelper.switchFragment(
            fragmentActivity = TutorialEntryFragment(),
            fragmentManager = supportFragmentManager,
            tag = null,
            frameLayout = R.id.activity_base_fragment_container
        )
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_base
    }

    override fun getBackButtonInstance(): View? {
        // Looked up on the first call and cached; while the lookup yields null, it is retried on
        // each call.
        if (backButton == null)
            backButton = findViewById(R.id.module_toolbar_back_image)
        return backButton
    }

    override fun getTitleTextViewInstance(): TextView? {
        // Cached the same way as the back button.
        if (titleTV == null)
            titleTV = findViewById(R.id.tvTitle)
        return titleTV
    }

    override fun getToolbarTitleStringResource(): Int {
        return R.string.fragment_settings_tutorials_title
    }
}
