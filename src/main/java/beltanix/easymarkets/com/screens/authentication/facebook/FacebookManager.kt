/*
 * Declares a Facebook sign-in helper: start a login that reports profile fields, failure or
 * cancellation through a callback, log out, and release the held context.
 */
package beltanix.easymarkets.com.screens.authentication.facebook

import com.facebook.login.LoginResult

interface FacebookManager {
    interface FacebookLoginCallback {
        fun success(
            facebookResult: LoginResult?, name: String?,
            email: String?, firstName: String?, lastName: String?
        )

        fun fail()
        fun cancel()
    }

    fun facebookLogin(
        fbLoginCallback: FacebookLoginCallback?,
        isEmailRequired: Boolean
    )

    fun logout()
    fun dropContext()
}
