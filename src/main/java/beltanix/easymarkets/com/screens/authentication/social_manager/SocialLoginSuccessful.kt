/*
 * Declares the contract for completing a social login with its token, platform and email, and for
 * cleaning up afterwards.
 */
package beltanix.easymarkets.com.screens.authentication.social_manager

import android.content.Context

interface SocialLoginSuccessful {
    fun loginSuccessful(token: String?, platform: Int, email: String?, context: Context?)

    /**
     * unsubscribe and clean up
     */
    fun onDestroy()
}
