/*
 * Inflates the success layout through view binding without attaching it to the container and
 * returns its root. The one click listener calls finish on the host activity.
 */
package beltanix.easymarkets.com.screens.authentication.changepassword.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import beltanix.easymarkets.com.databinding.FragmentSuccessfullyPasswordChangedBinding

/**
 * Shown after the password was changed. Its button closes the change password screen.
 */
class PasswordChangedSuccessfullyFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSuccessfullyPasswordChangedBinding.inflate(inflater, container, false)
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the click arrives.
        binding.fragmentSuccessfullyChangedPasswordButton.setOnClickListener { requireActivity().finish() }
        return binding.root
    }
}
