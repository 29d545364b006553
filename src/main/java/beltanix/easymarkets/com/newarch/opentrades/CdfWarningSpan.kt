/*
 * A clickable text span for a dialog: a tap calls SettingsRouter.openDeposit with the fragment's
 * activity and progress indicator, then dismisses the dialog.
 */
package beltanix.easymarkets.com.newarch.opentrades

import android.app.Dialog
import android.text.style.ClickableSpan
import android.view.View

import beltanix.easymarkets.com.screens.mainscreen.myaccount.settings.SettingsRouter

class CdfWarningSpan(val fragment: OpenTradesFragment, val dialog: Dialog) : ClickableSpan() {
    override fun onClick(widget: View) {
        SettingsRouter(fragment.activity, fragment.binding.openTradesProgressIndicator)
            .openDeposit()
        dialog.dismiss()
    }

}
