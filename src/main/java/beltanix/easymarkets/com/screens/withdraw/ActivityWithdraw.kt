/*
 * Supplies the withdrawal screen to the shared web-view activity that requires a user action,
 * giving it a new FragmentWithdraw, a toolbar title and action code 6.
 */
package beltanix.easymarkets.com.screens.withdraw

import androidx.fragment.app.Fragment
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.activities.ActivityWebViewRequiredUserActions

class ActivityWithdraw :ActivityWebViewRequiredUserActions(){

      /**
       * The getter builds a new fragment on every read instead of caching one.
       */
      override val fragmentInstance: Fragment get() {
            return FragmentWithdraw.newInstance()
      }

      override fun getToolbarTitleStringResource(): Int {
            return R.string.withdrawal
      }

      override fun getRequiredUserAction(): Int {
            // required user action code for the withdrawal flow
            return 6
      }
}
