/*
 * Hosts the account settings screen. The base toolbar activity gets its layout, title, back button
 * and title view through the overrides here. onCreate pads the root view for the system bars and
 * places one AccountSettingsFragment into the base fragment container. It then wires the save view
 * so taps reach that fragment instance, and activity results are forwarded to the same instance.
 */
package beltanix.easymarkets.com.screens.accountsettings

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.activities.ActivityBaseToolbarAndBackButton
import beltanix.easymarkets.com.utilityclasses.FragmentHelper

class ActivityAccountSettings : ActivityBaseToolbarAndBackButton() {

    private var accountSettingsFragment: AccountSettingsFragment? = null
    private var backButton: View? = null
    private var titleTV: TextView? = null

    private var saveButtonView: View? = null
    /**
     * Usable only after onCreate has looked up the save view; reading it earlier fails at the !!.
     */
    val saveButton: View
        get() = saveButtonView!!

    override fun getLayoutResourceId(): Int
        = R.layout.activity_account_info

    override fun getToolbarTitleStringResource(): Int
        = R.string.account_settings_title


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Adds the top and bottom system-bar insets as padding on the account_info root, but only
        // on API 30 and above. Returning CONSUMED stops the insets from reaching child views, so
        // on older versions nothing here pads the screen.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.account_info)) { v, insets ->
            if (Build.VERSION.SDK_INT >= 30) {
                val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(0, inset.top, 0, inset.bottom)
            }
            WindowInsetsCompat.CONSUMED
        }

        accountSettingsFragment = AccountSettingsFragment()
        FragmentHelper.switchFragment(accountSettingsFragment, supportFragmentManager, null, R.id.activity_base_fragment_container)

        saveButtonView = findViewById(R.id.account_settings_save)
        saveButtonView!!.setOnClickListener { v ->
            if (accountSettingsFragment != null && accountSettingsFragment!!.isAdded) {
                accountSettingsFragment!!.onSaveClicked()
            }
        }


    }

    override fun getBackButtonInstance(): View? {

        // Found once and cached in the field; if the layout has no such id, the lookup repeats on
        // each call.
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

    override fun onResume() {
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The fragment sees the result before the base class handles it.
        accountSettingsFragment!!.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
}
