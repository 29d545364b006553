/*
 * Loads and saves notification settings for a view behind NotificationSettingsContract. fetch
 * shows progress, asks one module for the default instrument list and another for the user
 * profile, and then replays values cached in NotificationPreferencesRepository through the same
 * display path. Network results are shown to the contract and are also written to the repository
 * under the keys that fetchLocal reads, so the next fetch can show them from storage. Switch
 * changes go out through update to the settings module, and this class does not cache them. A null
 * context leaves the repository null and skips all caching, and a null contract makes fetch do
 * nothing.
 */
package beltanix.easymarkets.com.newarch.features.notificationsettings

import android.content.Context
import android.os.Handler

import beltanix.easymarkets.com.newarch.features.notificationsettings.models.NotificationSettingsCategory
import beltanix.easymarkets.com.newarch.models.UserProfileInfo
import beltanix.easymarkets.com.newarch.network.EasyMarketsApiFactory
import beltanix.easymarkets.com.newarch.networkmodules.DefaultNotificationInstrumentsModule
import beltanix.easymarkets.com.newarch.networkmodules.EMNotificationSettingsModule
import beltanix.easymarkets.com.newarch.networkmodules.EMUserProfileInfoModule
import beltanix.easymarkets.com.newarch.persistence.NotificationPreferencesRepository

class NotificationSettingsPresenter(
        contract: NotificationSettingsContract?,
        context: Context?
): DefaultNotificationInstrumentsModule.Listener,
   EMUserProfileInfoModule.Listener {

    private val notificationSettingsContext = context
    private val notificationSettingsContract = contract

    private val defaultNotificationInstrumentsModule = DefaultNotificationInstrumentsModule()
    private val userInfoModule = EMUserProfileInfoModule()
    private val notificationSettingsModule = EMNotificationSettingsModule()
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the presenter, so the
     * delayed display in onUserProfileInfoRetrieved runs on that thread.
     */
    private val notificationSettingsThreadHandler = Handler()

    /**
     * This stays null when the context is null, and every read and write of the cache is skipped
     * in that case.
     */
    private var notificationPreferencesRepository: NotificationPreferencesRepository? = null

    init {
        defaultNotificationInstrumentsModule.provideApiInterface(EasyMarketsApiFactory.api)
        userInfoModule.provideApiInterface(EasyMarketsApiFactory.api)
        notificationSettingsModule.provideApiInterface(EasyMarketsApiFactory.api)

        context?.let {
            notificationPreferencesRepository = NotificationPreferencesRepository(it)
        }
    }

    fun getRepo(): NotificationPreferencesRepository? {
        return notificationPreferencesRepository
    }

    /**
     * Sends the whole list of selected pairs to the server module. The repository is not updated
     * here.
     */
    fun update(pairs: ArrayList<String>) {
        notificationSettingsModule.send(pairs)
    }

    fun update(flag: NotificationSettingsCategory, on: Boolean) {
        notificationSettingsModule.send(flag, on)
    }

    /**
     * Progress is shown before the two remote requests start. Each success or error callback hides
     * it again, and fetchLocal may hide it as well if a cached default list exists.
     */
    fun fetch() {

        notificationSettingsContract?.let {
            it.displayProgress(show = true)
            defaultNotificationInstrumentsModule.fetchDefaultNotificationInstruments(this)
            userInfoModule.fetch(this)
            fetchLocal()
        }

    }

    /**
     * Reads only the cache and runs synchronously within fetch. If the repository is null, nothing
     * is shown from storage.
     */
    private fun fetchLocal() {
        notificationPreferencesRepository?.let { repository ->
            val notificationCategory: HashMap<NotificationSettingsCategory, Boolean> = hashMapOf()

            notificationCategory[NotificationSettingsCategory.announcements] = repository.retrieveBooleanField(
                    "key_notify_on_announcements"
            )

            notificationCategory[NotificationSettingsCategory.stopLoss] = repository.retrieveBooleanField(
                    "key_notify_on_stop_loss"
            )

            notificationCategory[NotificationSettingsCategory.markets] = repository.retrieveBooleanField(
                    "key_notify_on_market_alerts"
            )

            val pairs: HashMap<String, Boolean> = hashMapOf()

            val availableInstruments: Set<String>? = repository
                    .retrieveStringArrayField("key_selected_list")

            val defaultInstruments = repository
                    .retrieveStringArrayField("key_default_list")

            // Only selected instruments get an entry, each set to true. An unselected instrument
            // is absent from the map, not stored as false. For example, a stored set {"EURUSD"}
            // gives the map {EURUSD=true}.
            availableInstruments?.forEach {
                pairs[it] = true
            }

            // The cached default list goes through the same callback as the network result. That
            // callback hides progress and writes the same set back under key_default_list.
            defaultInstruments?.let {
                onDefaultNotificationInstrumentsList(ArrayList(it))
            }

            onNotificationsStatusReady(pairs, notificationCategory)
        }
    }

    override fun onDefaultNotificationInstrumentsError(errorString: String?) {
        notificationSettingsContract?.displayProgress(show = false)
        notificationSettingsContract?.displayError(errorString)
    }

    /**
     * The list is shown first and then stored as a set. Storing it as a set drops duplicates and
     * any order for the next cached read.
     */
    override fun onDefaultNotificationInstrumentsList(instruments: ArrayList<String>) {
        notificationSettingsContract?.displayProgress(show = false)
        notificationSettingsContract?.displayDefaultList(instruments)
        notificationPreferencesRepository?.updateStringArrayField(
                "key_default_list",
                HashSet(instruments)
        )
    }

    override fun onUserProfileInfoRetrievalError(errorMessage: String) {
        notificationSettingsContract?.displayProgress(show = false)
        notificationSettingsContract?.displayError(errorMessage)
    }

    /**
     * Both maps are built from the profile here, but they reach the view only after a 100 ms delay
     * on the handler. The repository writes below run before that delay ends.
     */
    override fun onUserProfileInfoRetrieved(userProfileInfo: UserProfileInfo) {

        notificationSettingsContract?.let {
            it.displayProgress(show = false)

            val notificationCategory: HashMap<NotificationSettingsCategory, Boolean> = hashMapOf()

            notificationCategory[NotificationSettingsCategory.announcements] = userProfileInfo.getDirectMessages

            notificationCategory[NotificationSettingsCategory.stopLoss] = userProfileInfo.getStopLossAlerts

            notificationCategory[NotificationSettingsCategory.markets] = userProfileInfo.marketAlertAllow

            val pairs: HashMap<String, Boolean> = hashMapOf()

            userProfileInfo.notifyOnInstruments?.forEach {
                pairs[it] = true
            }

            // Because of this delay, profile values replace any cached status that fetchLocal
            // showed during the same fetch.
            notificationSettingsThreadHandler.postDelayed({
                onNotificationsStatusReady(pairs, notificationCategory) }, 100
            )

        }

        // These writes happen even when the contract is null. They use the same keys that
        // fetchLocal reads, so the two paths stay in step.
        notificationPreferencesRepository?.let { repo ->
            repo.updateBooleanField(
                    "key_notify_on_market_alerts",
                    userProfileInfo.marketAlertAllow
            )

            repo.updateBooleanField(
                    "key_notify_on_stop_loss",
                    userProfileInfo.getStopLossAlerts
            )

            repo.updateBooleanField(
                    "key_notify_on_announcements",
                    userProfileInfo.getDirectMessages
            )

            // When notifyOnInstruments is null, the stored selection is left as it was, not
            // cleared.
            userProfileInfo.notifyOnInstruments?.let {
                repo.updateStringArrayField(
                        "key_selected_list",
                        HashSet(it)
                )
            }
        }
    }

    /**
     * This is the single place where the network path and the cache path hand both maps to the
     * view.
     */
    private fun onNotificationsStatusReady(pairs: HashMap<String, Boolean>, categories: HashMap<NotificationSettingsCategory, Boolean>) {
        notificationSettingsContract?.displayNotificationsStatus(pairs, categories)

    }

}
