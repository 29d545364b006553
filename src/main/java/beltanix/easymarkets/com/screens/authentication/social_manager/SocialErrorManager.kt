/*
 * Contract for reacting to a Facebook sign-in error code and its details.
 */
package beltanix.easymarkets.com.screens.authentication.social_manager

import beltanix.easymarkets.com.baseclasses.models.ErrorObject

interface SocialErrorManager{
    fun handleFacebookError(error: Int, errorObject: ErrorObject?)
}
