/*
 * Builds the screen from view binding and pads the root for the system bars. It then wires the
 * back button and, on every onCreate, hands a new ChangePasswordFragment to FragmentHelper for the
 * fragment container.
 */
package beltanix.easymarkets.com.screens.authentication.changepassword.ui.activities

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity
import beltanix.easymarkets.com.databinding.ActivityChangePasswordBinding
import beltanix.easymarkets.com.screens.authentication.changepassword.ui.fragments.ChangePasswordFragment
import beltanix.easymarkets.com.utilityclasses.FragmentHelper

/**
 * Activity which hosts the change password fragments: ChangePasswordFragment, then
 * PasswordChangedSuccessfullyFragment in the same container.
 */
class ChangePasswordActivity : BaseActivity() {

    private lateinit var binding: ActivityChangePasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Returning CONSUMED stops the insets at this view, so its children never receive them.
        // Only on API 30 and up are the top and bottom bar heights applied as padding; below that,
        // no padding is set here.
        ViewCompat.setOnApplyWindowInsetsListener(binding.activityChangePassword) { v: View, insets: WindowInsetsCompat ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Left and right are set to 0, which replaces any side padding from the layout.
                v.setPadding(0, systemBars.top, 0, systemBars.bottom)
            }
            WindowInsetsCompat.CONSUMED
        }
        // The back button takes the same path as the system back key.
        binding.backButton.setOnClickListener { onBackPressed() }
        FragmentHelper.switchFragment(
            ChangePasswordFragment(), supportFragmentManager,
            "", R.id.activity_change_password_fragment_container
        )
    }
}
