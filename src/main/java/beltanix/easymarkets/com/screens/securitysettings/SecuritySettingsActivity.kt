/*
 * Hosts a new SecurityFragment in the base activity's fragment container and otherwise only adapts
 * the shared account-info layout that the base class inflates from getLayoutResourceId. onCreate
 * pads the account-info container for system bars, places the fragment and hides that layout's
 * save button. The base class gets the back button, title view and title string through the
 * overrides. Activity results are passed to the fragment before the base class sees them.
 */
package beltanix.easymarkets.com.screens.securitysettings

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.activities.ActivityBaseToolbarAndBackButton
import beltanix.easymarkets.com.utilityclasses.FragmentHelper

class SecuritySettingsActivity : ActivityBaseToolbarAndBackButton() {
    
    /**
     * Set in onCreate; onActivityResult dereferences it with !!, so it must be set before any
     * result arrives.
     */
    private var securityFragment: SecurityFragment? = null
    
    private var backButton: View? = null
    private var titleTV: TextView? = null
    private var saveButton: View? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        val accountInfoContainer = findViewById<View>(R.id.account_info)

        // The top and bottom system-bar insets become padding only on API 30 and later. The insets
        // are returned as CONSUMED on every version, so children never receive them.
        ViewCompat.setOnApplyWindowInsetsListener(accountInfoContainer) { view, insets ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                view.setPadding(
                    0,
                    insets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
                    0,
                    insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                )
            }
            WindowInsetsCompat.CONSUMED
        }
        
        securityFragment = SecurityFragment()
        FragmentHelper.switchFragment(securityFragment as Fragment,
                supportFragmentManager,
                null,
                R.id.activity_base_fragment_container)
        saveButton = findViewById(R.id.account_settings_save)
        // Hidden on this screen.
        saveButton!!.visibility = View.GONE
        
    }
    
    override fun getBackButtonInstance(): View? {
        // The view is looked up once and then cached. If the lookup returns null, the next call
        // looks it up again.
        backButton = if (backButton == null) findViewById(R.id.module_toolbar_back_image) else backButton
        return backButton
    }
    
    override fun getTitleTextViewInstance(): TextView? {
        titleTV = if (titleTV == null) findViewById(R.id.tvTitle) else titleTV
        return titleTV
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The fragment receives the result first, then the base class.
        securityFragment!!.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
    
    override fun getLayoutResourceId(): Int {
        return R.layout.activity_account_info
    }
    
    override fun getToolbarTitleStringResource(): Int {
        return R.string.security_settings_title
    }
}
