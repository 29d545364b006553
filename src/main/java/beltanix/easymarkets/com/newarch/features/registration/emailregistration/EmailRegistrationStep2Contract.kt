/*
 * Defines the view callbacks that the step-2 presenter drives: turning progress on and off,
 * showing errors by code or by text, and reporting success after a login or after creating a
 * trader, with session data and feature flags.
 */
package beltanix.easymarkets.com.newarch.features.registration.emailregistration

import beltanix.easymarkets.com.newarch.models.EasyMarketsApiVersion

interface EmailRegistrationStep2Contract {

    fun displayProgress(show: Boolean)

    fun displayError(errorCode: Int)

    fun displayError(errorString: String)

    fun displaySuccessfulLogin(apiVersion: EasyMarketsApiVersion?, sessionId: String, isUsvEnabled: Boolean, integratedOreEnabled: Boolean, isDemo: Boolean)

    fun displaySuccessfulRegistration(accessToken: String, sessionId: String, uniqueVisitorId: Long, termsVersion: String, culture: String, isPushEnabled: Boolean, isIntegratedOreEnabled: Boolean, isUsvEnabled: Boolean)
}
