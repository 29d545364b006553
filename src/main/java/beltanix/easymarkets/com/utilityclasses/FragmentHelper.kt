/*
 * Swaps the fragment shown in a container view through one static helper that does nothing when
 * the fragment or manager is null.
 */
package beltanix.easymarkets.com.utilityclasses

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentHelper {
  companion object {

    @JvmStatic
    fun switchFragment(
        fragmentActivity: Fragment?, fragmentManager: FragmentManager?, tag: String?, frameLayout: Int
    ) {
      if (fragmentManager != null && fragmentActivity != null) {
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(frameLayout, fragmentActivity, tag)
        // Allowing state loss lets the commit run after the host's state is saved, rather than
        // throwing.
        fragmentTransaction.commitAllowingStateLoss()
      }
    }
  }
}
