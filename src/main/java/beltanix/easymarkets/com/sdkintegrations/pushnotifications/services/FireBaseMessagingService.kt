package beltanix.easymarkets.com.sdkintegrations.pushnotifications.services

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.models.screenroute.ScreenRouteData
import beltanix.easymarkets.com.baseclasses.models.screenroute.ScreenRouteMarketingWebView
import beltanix.easymarkets.com.baseclasses.models.screenroute.ScreenRouteModifyScreen
import beltanix.easymarkets.com.baseclasses.models.screenroute.ScreenRouteTradingTicket
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager
import beltanix.easymarkets.com.network.calls_push_server.ConnectNotLoggedInPushServer
import beltanix.easymarkets.com.sdkintegrations.pushnotifications.NotificationsUtils

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * Receives Firebase Cloud Messaging callbacks. onNewToken keeps the latest push token in shared
 * preferences under push_notifications_token and passes it to AppsFlyer for uninstall tracking.
 * onMessageReceived turns a message's data map into a ScreenRoute object, which NotificationsUtils
 * shows as a notification. Messages with screen, pair, title and detail keys take the old
 * trading-ticket path. All other messages use the new format: a JSON string under messageData
 * chooses the target screen by numeric id, and messages without it are shown as announcements. The
 * stored token is what UpdatePushServer later sends as oldToken.
 */
class FireBaseMessagingService : FirebaseMessagingService() {
    // Method that runs when the token has been changed.
    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // No token stored yet
        if (SharedPreferencesManager.getInstance().getString(
                "push_notifications_token",
                ""
            ) == ""
        ) {
            // Only the very first stored token triggers ConnectNotLoggedInPushServer.connect; it
            // is called before the token is saved, and once a token is saved this branch is not
            // taken again.
            ConnectNotLoggedInPushServer.connect(applicationContext)
            SharedPreferencesManager.getInstance().setString("push_notifications_token", token)
        } else {
            // Rewrites the preference only when the token changed; an identical token leaves it as
            // it is.
            if (SharedPreferencesManager.getInstance().getString("push_notifications_token", "") != token) {
                SharedPreferencesManager.getInstance().setString("push_notifications_token", token)
            }
        }

        // Update token for AppsFlyer sdk
        AppsFlyerLib.getInstance().updateServerUninstallToken(EasyMarketsApplication.getInstance(), token)
    }

    // Method that runs when user receives push notification.
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Display push notification
        Timber.tag("push_nt").d("-> %s", remoteMessage.data.toString())
        // All four keys must be present for the old format; a message missing any one of them goes
        // to the new-format path.
        if (remoteMessage.data.containsKey("screen") &&
                remoteMessage.data.containsKey("pair") &&
                remoteMessage.data.containsKey("title") &&
                remoteMessage.data.containsKey("detail")) {
            displayOldFormatPushNotification(remoteMessage)
        } else {
            displayNewFormatPushNotification(remoteMessage)
        }
    }

    private fun displayOldFormatPushNotification(remoteMessage: RemoteMessage) {
        // screen must be a decimal integer string, or toInt throws NumberFormatException, which
        // nothing here catches; slashes are stripped from pair, so "EUR/USD" becomes "EURUSD".
        val screenRouteTradingTicket = ScreenRouteTradingTicket(
            remoteMessage.data["screen"]!!.toInt(),
            remoteMessage.data["pair"]!!.replace("/", "")
        )
        NotificationsUtils.displayPushNotificationForScreenRoute(
            remoteMessage.data.get("title") ?: "",
            remoteMessage.data.get("detail") ?: "",
            screenRouteTradingTicket
        )
    }

    private fun displayNewFormatPushNotification(remoteMessage: RemoteMessage) {
        try {
            // JSONObject(Map) wraps the data map so has can test for messageData; the catch also
            // covers JSON errors thrown inside showScreenPushNotification.
            val jsonObject = JSONObject(remoteMessage.data)
            // A payload without messageData is shown as an announcement routed to
            // ScreenRouteData(2), using the title and message keys.
            if (jsonObject.has("messageData")) {
                showScreenPushNotification(remoteMessage)
            } else {
                // Push Announcement
                NotificationsUtils.displayPushNotificationForScreenRoute(
                    remoteMessage.data.get("title") ?: "",
                    remoteMessage.data.get("message") ?: "",
                    ScreenRouteData(2)
                )
            }
        } catch (e: JSONException) {
            // Reached on a malformed messageData string, or when getInt or getString finds a
            // missing or wrongly typed key; no notification is shown.
            e.printStackTrace()
        }
    }

    @Throws(JSONException::class)
    private fun showScreenPushNotification(remoteMessage: RemoteMessage) {
        // messageData holds a nested JSON object encoded as a string; the caller has already
        // checked that the key exists.
        val strJSONObjectMsgData = remoteMessage.data["messageData"].toString()
        val jsonObjectMsgData = JSONObject(strJSONObjectMsgData)
        // Stays null when a branch below lacks its required field, and that suppresses the
        // notification.
        var screenRouteData: ScreenRouteData? = null
        // Without a screen key, nothing is displayed.
        if (jsonObjectMsgData.has("screen")) {
            val screenId = jsonObjectMsgData.getInt("screen")
            when (screenId) {
                // Screen 1 opens a trading ticket for the pair with slashes removed; with no pair,
                // no notification is shown.
                1 -> {
                    if (jsonObjectMsgData.has("pair")) {
                        val pair = jsonObjectMsgData.getString("pair")
                        screenRouteData =
                            ScreenRouteTradingTicket(screenId, pair.replace("/", ""))
                    }
                }

                // Screens 15, 21 and 23 carry no extra data and end up as the same plain
                // ScreenRouteData as the else branch.
                15 -> {
                    screenRouteData = ScreenRouteData(
                        jsonObjectMsgData.getInt("screen")
                    )
                }
                // Screen 20 needs a dealId: screen 20 with dealId "123" yields
                // ScreenRouteModifyScreen(20, "123"); without a dealId, nothing is shown.
                20 -> {
                    if (jsonObjectMsgData.has("dealId")) {
                        val dealId = jsonObjectMsgData.getString("dealId")
                        screenRouteData =
                            ScreenRouteModifyScreen(jsonObjectMsgData.getInt("screen"), dealId)
                    }
                }
                21,
                23 -> {
                    screenRouteData = ScreenRouteData(
                        jsonObjectMsgData.getInt("screen")
                    )
                }
                // Screen 22 reads cwvUrl with getString, so a missing cwvUrl throws JSONException,
                // unlike screens 1 and 20, which skip quietly.
                22 -> {
                    val cwvUrl = jsonObjectMsgData.getString("cwvUrl")
                    screenRouteData =
                        ScreenRouteMarketingWebView(jsonObjectMsgData.getInt("screen"), cwvUrl)
                }
                else -> {
                    // Any other id, such as 7, becomes a plain ScreenRouteData(7).
                    screenRouteData =
                        ScreenRouteData(
                            screenId
                        )
                }
            }
            // The body text comes from the message key here, while the old format reads it from
            // detail; a missing title or message becomes "".
            screenRouteData?.let {
                NotificationsUtils.displayPushNotificationForScreenRoute(
                    remoteMessage.data.get("title") ?: "",
                    remoteMessage.data.get("message") ?: "",
                    it
                )
            }
        }
    }

    companion object {
        /**
         * Copies the token to the system clipboard as plain text labelled token; the service is
         * cast nullably, so the copy is skipped when no clipboard service is returned.
         */
        private fun copyTokenToClipboard(service: FireBaseMessagingService, token: String) {
            Timber.e("copied token to clipboard")
            val clipboard =
                service.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText("token", token)
            clipboard?.setPrimaryClip(clip)
        }
    }
}
