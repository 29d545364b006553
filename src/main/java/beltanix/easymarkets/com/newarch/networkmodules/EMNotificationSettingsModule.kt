/*
 * Sends notification preference updates to the server as a CreateOrUpdateAccount action, carrying
 * either a list of instruments under notifyOnInstruments or a single boolean flag named after a
 * category. Both send overloads build the argument string, pass it to noCallbackRequest and
 * enqueue an EasyMarketsEmptyCallback, so no result reaches the caller. provideApiInterface must
 * be called first; while the interface is null both sends do nothing.
 */
package beltanix.easymarkets.com.newarch.networkmodules

import beltanix.easymarkets.com.newarch.features.notificationsettings.models.NotificationSettingsCategory
import beltanix.easymarkets.com.newarch.network.EasyMarketsBaseApiInterface
import beltanix.easymarkets.com.newarch.network.EasyMarketsEmptyCallback
import beltanix.easymarkets.com.newarch.network.EasyMarketsRequestParameter

class EMNotificationSettingsModule {
    interface Listener {
        fun onSuccess()
        fun onFail()
    }

    // TODO: remove hardcoded action names, implement DI.
    private var easyMarketsBaseApiInterface: EasyMarketsBaseApiInterface? = null
    private val updateNotificationSettingsActionString: String = "CreateOrUpdateAccount"

    fun provideApiInterface(api: EasyMarketsBaseApiInterface) {
        this.easyMarketsBaseApiInterface = api
    }

    /**
     * The whole list is sent as the value of notifyOnInstruments in one request.
     */
    fun send(pairs: ArrayList<String>) {
        easyMarketsBaseApiInterface?.let { apiInterface ->
            val urlAndArgs = buildUrlAndArgs(pairs)

            apiInterface.noCallbackRequest(urlAndArgs)
                .enqueue(EasyMarketsEmptyCallback())
        }
    }

    fun send(flag: NotificationSettingsCategory, on: Boolean) {
        easyMarketsBaseApiInterface?.let { apiInterface ->
            val fieldName = categoryToFieldName(flag)
            val urlAndArgs = buildUrlAndArgs(fieldName, on)

            apiInterface.noCallbackRequest(urlAndArgs)
                .enqueue(EasyMarketsEmptyCallback())
        }
    }

    /**
     * The when has no else branch, so each new category needs its own field name here; for example
     * stopLoss with on true sends getStopLossAlerts as true.
     */
    private fun categoryToFieldName(flag: NotificationSettingsCategory): String {
        return when (flag) {
            NotificationSettingsCategory.markets -> {
                "getMarketAlerts"
            }

            NotificationSettingsCategory.stopLoss -> {
                "getStopLossAlerts"
            }

            NotificationSettingsCategory.announcements -> {
                "getDirectMessages"
            }
        }
    }

    private fun buildUrlAndArgs(pairs: ArrayList<String>): String {
        with(EasyMarketsRequestParameter.Builder()) {
            setAction(updateNotificationSettingsActionString)
            addActionArgument("notifyOnInstruments", pairs)

            return build()
        }
    }

    private fun buildUrlAndArgs(key: String, value: Boolean): String {
        with(EasyMarketsRequestParameter.Builder()) {
            setAction(updateNotificationSettingsActionString)
            addActionArgument(key, value)

            return build()
        }
    }
}
