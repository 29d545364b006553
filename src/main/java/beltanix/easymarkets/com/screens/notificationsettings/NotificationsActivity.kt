/*
 * Shows notification settings by placing a NotificationSettingsFragment into the base layout's
 * fragment container on creation, and pads that layout for the system bars. The base toolbar class
 * gets the back button and title view through the two getters, which look each view up once and
 * then cache it in a field.
 */
package beltanix.easymarkets.com.screens.notificationsettings

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.activities.ActivityBaseToolbarAndBackButton
import beltanix.easymarkets.com.newarch.features.notificationsettings.NotificationSettingsFragment
import beltanix.easymarkets.com.utilityclasses.FragmentHelper

class NotificationsActivity : ActivityBaseToolbarAndBackButton() {

    /**
     * Null until getBackButtonInstance first looks the view up and caches it.
     */
    private var backButton: View? = null
    private var titleTV: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment = NotificationSettingsFragment()
        FragmentHelper.switchFragment(fragment, supportFragmentManager, null, R.id.activity_base_fragment_container)

        // On API 30+ pad the layout so content stays clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.base_layout)) { v, insets ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(0, systemBars.top, 0, systemBars.bottom)
            }
            // Insets count as consumed on every API level, so child views receive none, and below
            // API 30 no padding is applied either.
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun getBackButtonInstance(): View? {
        if (backButton == null) backButton = findViewById(R.id.module_toolbar_back_image)
        return backButton
    }

    override fun getTitleTextViewInstance(): TextView? {
        if (titleTV == null) titleTV = findViewById(R.id.tvTitle)
        return titleTV
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_base
    }

    override fun getToolbarTitleStringResource(): Int {
        return R.string.notifications
    }
}
