/*
 * Click handler that dismisses the dialog first, then runs onConfirm; the view is ignored.
 */
package app.support

import android.app.Dialog

internal class DismissDialogClick(
    private val dialog: Dialog,
    private val onConfirm: () -> Unit,
) : (android.view.View) -> Unit {
    override fun invoke(view: android.view.View) {
        dialog.dismiss()
        onConfirm()
    }
}
