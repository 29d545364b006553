/*
 * Copies an existing error through the protected copy constructor and adds a flag for going to
 * password change, false by default.
 */
package beltanix.easymarkets.com.baseclasses.models

class PasswordExpiredErrorObject(errorObject: ErrorObject) : ErrorObject(errorObject) {

    private var shouldGoToChangePassword : Boolean = false

    fun shouldGoToChangePassword(): Boolean = shouldGoToChangePassword

    fun setShouldGoToChangePassword(shouldGoToChangePassword: Boolean) {
        this.shouldGoToChangePassword = shouldGoToChangePassword
    }
}
