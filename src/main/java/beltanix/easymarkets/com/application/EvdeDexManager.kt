/*
 * Sets up the EvdeDex messaging SDK for the user's region and opens its live chat screen when
 * support is staffed. Start-up goes through startEvdeDexFlow, which either initializes directly
 * or, when a stored preference flag asks for it, first logs out and then initializes from the
 * logout callback. A successful init registers the stored push token. Opening chat sets a consumer
 * profile built from UserManager data and asks monitoring for an engagement. Whatever that lookup
 * returns, the code checks the Europe/Nicosia time against the EU or non-EU hours and then shows
 * either the conversation or an unavailable dialog.
 */
package beltanix.easymarkets.com.application

import android.app.Activity
import com.evdedex.infra.ConversationViewParams
import com.evdedex.infra.InitEvdeDexProperties
import com.evdedex.infra.MonitoringInitParams
import com.evdedex.infra.CampaignInfo
import com.evdedex.infra.ICallback
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.auth.LPAuthenticationType
import com.evdedex.infra.callbacks.InitEvdeDexCallBack
import com.evdedex.infra.callbacks.LogoutEvdeDexCallBack
import com.evdedex.messaging.sdk.api.EvdeDex
import com.evdedex.messaging.sdk.api.callbacks.LogoutEvdeDexCallback
import com.evdedex.messaging.sdk.api.model.ConsumerProfile
import com.evdedex.monitoring.model.LPMonitoringIdentity
import com.evdedex.monitoring.sdk.MonitoringParams
import com.evdedex.monitoring.sdk.api.EvdedexMonitoring
import com.evdedex.monitoring.sdk.callbacks.EngagementCallback
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import com.evdedex.monitoring.sdk.responses.LPEngagementResponse
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.network.calls_em.RequestUserInfo
import beltanix.easymarkets.com.screens.dialogs.DialogHelper
import org.json.JSONArray
import timber.log.Timber
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class EvdeDexManager {

    companion object {
        /**
         * Computed on every read, so init, logout and pusher registration each use the region
         * UserManager reports at that moment.
         */
        internal val brandId: String
            get() =
                if (UserManager.getInstance().isEuRegion()) {
                    "YOUR_EU_EVDEDEX_BRAND_ID"
                } else {
                    "YOUR_EVDEDEX_BRAND_ID"
                }
        /**
         * Chosen by the same region test as brandId and passed only as the monitoring init id.
         */
        private val appInstallId: String
            get() =
                if (UserManager.getInstance().isEuRegion()) {
                    "YOUR_EU_EVDEDEX_APP_INSTALL_ID"
                } else {
                    "YOUR_EVDEDEX_APP_INSTALL_ID"
                }

        /**
         * Runs once the RequestUserInfo call reports back; the lambda ignores both of its
         * arguments, so the choice below depends only on the stored flag.
         */
        fun startEvdeDexFlow() {
            RequestUserInfo.requestWithRetrofit { _, _ ->
                if(SharedPreferencesManager.getInstance()
                        .getBoolean("should_reinitialize_live_person", false)) {
                    // The flag means a previous session must be logged out first;
                    // reinitializeEvdeDex initializes again once logout reports back.
                    reinitializeEvdeDex()
                    // Cleared once reinitialization has started, so the next startEvdeDexFlow
                    // takes the plain init path unless setReinitializeEvdeDex runs again.
                    SharedPreferencesManager.getInstance()
                        .setBoolean("should_reinitialize_live_person", false)
                }else{
                    initializeEvdeDex()
                }
            }
        }

        /**
         * Builds one display string, stores it as the profile's first name, then leaves opening
         * the chat to createConversationCampaign. For example, userID "42", no first name,
         * userName "trader1" and locale en_US give "42  trader1(EN_US, 3.5.1)"; the double space
         * comes from the id's trailing space plus the name's leading space.
         */
        fun openEvdeDexActivity(activity: Activity) {
            val userManager: UserManager = UserManager.getInstance()

            val userId = createUserIdString(userManager)
            val userFirstName = createUserFirstNameString(userManager)
            val userLanguage = createUserLanguageAndVersionString(userManager)
            val userName = createUserNameString(userManager)

            EvdeDex.setUserProfile(ConsumerProfile.Builder()
                .setFirstName("$userId$userFirstName$userName$userLanguage").build())
            createConversationCampaign(userId, activity)
        }


        /**
         * Determines if the current time is within working hours.
         * @param currentUserCalendar Calendar object representing the current time.
         * @return true if it's within working hours, false otherwise.
         */
        fun isNowTheWorkingHours(currentUserCalendar: Calendar): Boolean {
            // Working hours are from 23:00 on Sunday until the end of Friday
            // Check if it's Saturday
            if (currentUserCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                return false
            }

            // Check if it's Sunday and after 11 PM
            if (currentUserCalendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
                && currentUserCalendar.get(Calendar.HOUR_OF_DAY) >= 23
            ) {
                // Worked cases: Sunday 22:59 falls through to the last line and returns false,
                // Sunday 23:00 returns true here, and Monday through Friday at any hour return
                // true from the last line.
                return true
            }

            // Any other time on Sunday is outside working hours
            return currentUserCalendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY
        }

        /**
         * Returns true Monday to Thursday from 08:00 through 20:59 and on Friday from 08:00 to
         * midnight, and false all weekend; hours are read in the calendar's own time zone, which
         * openConversationView sets to Europe/Nicosia.
         */
        fun isNowEUWorkingHours(calendar: Calendar): Boolean {
            // Check if it's Saturday
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                return false
            }
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                return false
            }
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
                // Friday has no upper bound: 23:30 gives 23 >= 8 and returns true.
                return calendar.get(Calendar.HOUR_OF_DAY) >= 8
            }
            //Monday - thursday
            return calendar.get(Calendar.HOUR_OF_DAY) in 8..20
        }

        /**
         * A present name brings its own leading space to separate it from the preceding parts; an
         * absent name gives "Anonymous" with no space.
         */
        private fun createUserNameString(manager: UserManager): String {
            return if (manager.userName.isNullOrEmpty()) {
                "Anonymous"
            } else {
                " ${manager.userName}"
            }
        }

        /**
         * Uppercasing uses Locale.ROOT so the result doesn't depend on the device's language
         * rules; without a locale only the fixed tag remains.
         */
        private fun createUserLanguageAndVersionString(manager: UserManager): String {
            return if (manager.locale == null) {
                "(3.5.1)"
            } else {
                "(${manager.locale.toString().uppercase(Locale.ROOT)}, 3.5.1)"
            }
        }


        /**
         * Wrapped in parentheses with a trailing space; empty when no first name is set, so it
         * drops out of the profile string entirely.
         */
        private fun createUserFirstNameString(manager: UserManager): String {
            return if (manager.usersFirstName.isNullOrEmpty()) {
                ""
            } else {
                "(${manager.usersFirstName}) "
            }
        }

        /**
         * The trailing space separates the id from the next part; an empty id contributes nothing.
         */
        private fun createUserIdString(manager: UserManager): String {
            return if (manager.userID.isNullOrEmpty()) {
                ""
            } else {
                "${manager.userID} "
            }
        }

        /**
         * Only sets the preference flag; the logout and re-init happen the next time
         * startEvdeDexFlow runs.
         */
        fun setReinitializeEvdeDex() {
            SharedPreferencesManager.getInstance()
                .setBoolean("should_reinitialize_live_person", true)
        }

        /**
         * Used instead of initializeEvdeDex when the reinitialize flag is set, so the SDK is
         * logged out under the current brandId before it is initialized again.
         */
        private fun reinitializeEvdeDex() {


            // Every logout outcome calls initializeEvdeDex, so reinitialization goes ahead
            // whether or not logout succeeds.
            EvdeDex.logOut(
                EasyMarketsApplication.getInstance(),
                brandId,
                "beltanix.easymarkets.com",
                object : LogoutEvdeDexCallBack, LogoutEvdeDexCallback {
                    override fun onLogoutFailed() {
                        initializeEvdeDex()
                    }

                    override fun onLogoutSucceed() {
                        initializeEvdeDex()
                    }

                    // The object implements two logout callback interfaces; this overload carries
                    // an exception the other lacks, and it too discards the error and
                    // re-initializes.
                    override fun onLogoutFailed(exception: Exception) {
                        initializeEvdeDex()
                    }


                })
        }


        /**
         * Starts the SDK with the region's brandId and app install id; the outcome arrives only
         * through the callback, and only success leads on to push registration.
         */
        internal fun initializeEvdeDex() {
            // The last value compares appInstallId with the EU literal, logging whether the EU id
            // was chosen next to the region flag.
            Timber.tag("init").e("brandID: ${brandId}, appID: ${appInstallId},isEuRegion: ${UserManager.getInstance().isEuRegion()}/ ${"YOUR_EU_EVDEDEX_APP_INSTALL_ID" ==appInstallId}")
            EvdeDex.initialize(
                EasyMarketsApplication.getInstance(),
                InitEvdeDexProperties(brandId,
                    "beltanix.easymarkets.com",
                    MonitoringInitParams(appInstallId),
                    object : InitEvdeDexCallBack {
                        override fun onInitSucceed() {
                            Timber.e("Live person init success")
                            // Reads the stored push token with an empty default, so a token that
                            // was never saved behaves like an empty one and registration is
                            // skipped.
                            val firebaseToken: String = SharedPreferencesManager.getInstance()
                                .getString("push_notifications_token", "")
                            if (firebaseToken.isNotEmpty()) {
                                // Registers the token under the same brandId used for init, with
                                // SIGN_UP authentication params; success and failure are only
                                // logged.
                                EvdeDex.registerLPPusher(brandId,
                                    "beltanix.easymarkets.com",
                                    firebaseToken,
                                    LPAuthenticationParams(LPAuthenticationType.SIGN_UP),
                                    object : ICallback<Void?, Exception?> {
                                        override fun onSuccess(aVoid: Void?) {
                                            Timber.tag("EvdeDex").e("Live person pusher success")
                                        }

                                        override fun onError(e: Exception?) {
                                            Timber.tag("EvdeDex").e("Live person pusher failed")
                                            Timber.tag("EvdeDex").e(e)
                                        }
                                    })
                            } else {
                                Timber.e("Firebase token not received")
                            }

                        }

                        // Failure is only logged; nothing retries here, so the next retry is the
                        // next startEvdeDexFlow.
                        override fun onInitFailed(e: Exception?) {
                            Timber.e("Live person init failed")
                        }
                    })
            )
        }


        /**
         * Non-EU path: shows the conversation when isNowTheWorkingHours allows it, otherwise a
         * dialog with the localized unavailable message; exceptions from showConversation are not
         * caught here.
         */
        private fun checkAndShowLiveChat(
            currentUserTime: Calendar,
            activity: Activity,
            conversationViewParams: ConversationViewParams,
        ) {
            if (isNowTheWorkingHours(currentUserTime)) {
                EvdeDex.showConversation(activity,
                    LPAuthenticationParams(),
                    conversationViewParams
                )
            } else {
                DialogHelper.showCustomOkDialog(activity,
                    ErrorObject(activity.getString(R.string.live_chat_not_available_message)))
            }
        }

        /**
         * EU path: like checkAndShowLiveChat but with EU hours, a caught and logged exception
         * around showConversation, and a fixed English dialog that inserts the timezone offset
         * text twice.
         */
        private fun checkAndShowEULiveChat(
            currentUserTime: Calendar,
            timezone: String,
            userId: String,
            activity: Activity,
            conversationViewParams: ConversationViewParams,
        ) {
            if (isNowEUWorkingHours(currentUserTime)) {
                try {
                    EvdeDex.showConversation(activity,
                        LPAuthenticationParams(),
                        conversationViewParams
                    )
                } catch (e: Exception) {
                    Timber.tag("EvdeDex").e(e)
                }
            } else {
                DialogHelper.showCustomOkDialog(
                    activity, ErrorObject(
                        "ExampleBrand Live Chat is currently not available.\n" +
                                " We are available Monday-Thursday: 8:00-21:00 " +
                                timezone +
                                ", Friday: 8:00-24:00 " +
                                timezone +
                                ".\n" +
                                "For telephone communication please contact us at +357 20 000 000 during business hours."
                    )
                )
            }
        }


        /**
         * Requests an engagement using one identity made of two empty strings, the "mobile"
         * channel and no secondary channels. Both callbacks end in openConversationView, so chat
         * is attempted whether or not the lookup succeeds.
         */
        private fun createConversationCampaign(userId: String, activity: Activity) {
            val engagementDetailsList: ArrayList<LPMonitoringIdentity> = ArrayList()
            engagementDetailsList.add(LPMonitoringIdentity("", ""))
            val channels = JSONArray()
            channels.put("mobile")
            val secondaryChannels = JSONArray()
            val params = MonitoringParams(null, channels, secondaryChannels)
            EvdedexMonitoring.getEngagement(
                activity,
                engagementDetailsList,
                params,
                object : EngagementCallback {
                    override fun onError(errorType: MonitoringErrorType, exception: Exception?) {
                        Timber.tag("EvdeDex").e(exception, "Error while getting live person engagement of type: ${errorType.name}")
                        // On error the conversation opens with fresh params that carry no campaign
                        // info.
                        openConversationView(userId, activity, ConversationViewParams())
                    }

                    override fun onSuccess(lpEngagementResponse: LPEngagementResponse) {
                        Timber.tag("EvdeDex").d(lpEngagementResponse.toString())
                        val conversationParams = ConversationViewParams()
                        val engagementDetailsList =
                            lpEngagementResponse.engagementDetailsList
                        if (engagementDetailsList.isNullOrEmpty()) {
                            Timber.tag("EvdeDex").w("No engagementDetails returned; opening chat without campaign info")
                        } else {
                            // Missing session or visitor ids become empty strings rather than
                            // nulls in CampaignInfo.
                            val sessionId: String = lpEngagementResponse.sessionId ?: ""
                            val visitId: String = lpEngagementResponse.visitorId ?: ""
                            // Only the first engagement in the list is used; any further entries
                            // are ignored.
                            val campaignId =
                                engagementDetailsList.get(0).campaignId.toLong()
                            val engId =
                                engagementDetailsList.get(0).engagementId.toLong()
                            val contId =
                                engagementDetailsList.get(0).contextId

                            val info = CampaignInfo(
                                campaignId,
                                engId,
                                contId,
                                sessionId,
                                visitId
                            )
                            conversationParams.setCampaignInfo(info)
                        }
                        openConversationView(userId, activity, conversationParams)
                    }
                })

        }

        /**
         * Hours are always evaluated on a Europe/Nicosia calendar, for both regions; the region
         * only decides which hours check and which dialog apply.
         */
        internal fun openConversationView(
            userId: String,
            activity: Activity,
            conversationView: ConversationViewParams,
        ) {
            // Create a TimeZone object for "Europe/Nicosia"
            val timeZone: TimeZone = TimeZone.getTimeZone("Europe/Nicosia")

            // Create a Calendar instance with the specified time zone
            val calendar: Calendar = Calendar.getInstance(timeZone)

            // Get the current time zone offset in hours
            val offset = "GMT+" + timeZone.getOffset(calendar.getTimeInMillis()) / (60 * 60 * 1000)

            // The offset string built above includes daylight saving and truncates to whole hours:
            // 7,200,000 ms gives "GMT+2" and 10,800,000 ms gives "GMT+3". Only the EU branch
            // passes it on, into its dialog text.
            if (UserManager.getInstance().isEuRegion()) {
                checkAndShowEULiveChat(calendar, offset, userId, activity, conversationView)
            } else {
                checkAndShowLiveChat(calendar, activity, conversationView)
            }
        }
    }
}
