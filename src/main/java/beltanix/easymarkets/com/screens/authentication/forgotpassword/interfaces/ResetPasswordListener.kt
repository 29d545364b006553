package beltanix.easymarkets.com.screens.authentication.forgotpassword.interfaces

import beltanix.easymarkets.com.baseclasses.models.ErrorObject

/**
 * Notifies the caller when a reset password request has completed
 */
interface ResetPasswordListener {
    /**
     * errorObject is null on success. Otherwise isServerError chooses between the failure screen
     * and a dialog.
     */
    fun onReceived(isServerError: Boolean, errorObject: ErrorObject?)
}
