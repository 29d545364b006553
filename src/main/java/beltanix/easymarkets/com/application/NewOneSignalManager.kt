/*
 * Configures the OneSignal push SDK at start-up and keeps its user identity and in-app triggers in
 * step with the app. initOneSignal initializes with the environment's app id, turns off location
 * sharing and sets the app's URL locale as the language. It then grants consent in code and
 * requests notification permission on an IO coroutine; any exception in this sequence is printed
 * and recorded to Crashlytics. Login state follows UserManager's user id, and screen triggers are
 * normalized before being set.
 */
package beltanix.easymarkets.com.application

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.onesignal.OneSignal
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class NewOneSignalManager {

    companion object {
        fun initOneSignal() {
            try {
                OneSignal.initWithContext(
                    EasyMarketsApplication.getInstance().applicationContext,
                    EnvironmentManager.ONESIGNAL_APP_ID()
                )

                with(OneSignal) {
                    Location.isShared = false
                    User.setLanguage(Localizer.getURLStringLocale())

                    takeUserConsentWithoutAsking()
                    User.onesignalId

                    CoroutineScope(Dispatchers.IO).launch {
                        Notifications.requestPermission(false)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        /**
         * Marks consent as not required and already given, so no consent step gates SDK features.
         */
        private fun takeUserConsentWithoutAsking() {
            OneSignal.consentRequired = false
            OneSignal.consentGiven = true
        }

        /**
         * A null or empty id always logs out; a present id logs in only when logged is true, so
         * the default call with an existing id does nothing.
         */
        fun updateOneSignalLoggedInStatus(logged: Boolean = false) {
            CoroutineScope(Dispatchers.IO).launch {
                val userId = UserManager.getInstance().getUserID()

                if (userId.isNullOrEmpty()) {
                    OneSignal.logout()
                } else {
                    if (logged) {
                        OneSignal.login(userId)
                    }
                }
            }
        }

        /**
         * Sets the "Screen" in-app messaging trigger to the normalized trigger name.
         *
         * @param trigger The trigger name, words separated by underscores or spaces.
         */
        fun setInAppMessagingTrigger(trigger: String) {
            val normalizedTrigger = normalizeTrigger(trigger)

            Timber.tag("OneSignalTrigger").d("Setting in app messaging trigger to $normalizedTrigger")

            OneSignal.InAppMessages.addTrigger("Screen", normalizedTrigger)
        }

        /**
         * Underscores become spaces, each space-separated word goes through
         * StringFormatUtils.capitalize, and words are rejoined with single spaces. For example,
         * "trade_history" splits into "trade" and "history"; repeated separators leave empty
         * words, which keep the extra space.
         */
        private fun normalizeTrigger(key: String): String {
            return key.replace("_", " ")
                .split(" ")
                .map { StringFormatUtils.capitalize(it) }
                .joinToString(" ")
        }
    }
}
