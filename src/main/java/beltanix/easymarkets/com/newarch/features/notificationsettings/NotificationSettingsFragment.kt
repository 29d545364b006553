/*
 * Shows the notification settings screen as a list of three category switches (announcements, stop
 * loss, market alerts), followed by groups of instrument switches, one group per instrument
 * direction. The presenter is created in onCreate and asked to fetch shortly after each resume. It
 * calls back displayDefaultList to build the rows and displayNotificationsStatus to apply stored
 * on/off states. Switch changes arrive through the shared NotificationItemStateChanged observable.
 * Its update handler edits the row models in originalData, forwards the choice to the presenter
 * and schedules a redraw. Each presenter callback and each delayed runnable first checks the
 * resumed flag.
 */
package beltanix.easymarkets.com.newarch.features.notificationsettings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.enums.Dir
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager
import beltanix.easymarkets.com.databinding.FragmentNotificationsBinding
import beltanix.easymarkets.com.newarch.features.notificationsettings.adapter.NotificationSettingsAdapter
import beltanix.easymarkets.com.newarch.features.notificationsettings.models.DisplayableNotificationItemBase
import beltanix.easymarkets.com.newarch.features.notificationsettings.models.DisplayableNotificationItemGroup
import beltanix.easymarkets.com.newarch.features.notificationsettings.models.NotificationSettingsCategory
import beltanix.easymarkets.com.newarch.features.notificationsettings.observables.NotificationItemStateChanged
import beltanix.easymarkets.com.screens.dialogs.DialogHelper
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager
import beltanix.easymarkets.com.sdkintegrations.pushnotifications.NotificationsUtils
import java.util.Observable
import java.util.Observer

class NotificationSettingsFragment: Fragment(), NotificationSettingsContract, Observer {
    private var _binding: FragmentNotificationsBinding? = null
    /**
     * Valid only between onCreateView and onDestroy, where _binding is set back to null; reading
     * it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * A Handler built with no Looper binds to the creating thread's Looper, here the main thread,
     * so every runnable posted below runs on the UI thread.
     */
    private val mainThreadHandler = Handler()
    private lateinit var presenter: NotificationSettingsPresenter
    private val notificationSettingsAdapter = NotificationSettingsAdapter()
    /**
     * Row models handed to the adapter: the three category rows first, then one
     * DisplayableNotificationItemGroup per direction. They are changed in place by the status and
     * toggle handlers and pushed to the adapter again through refresh.
     */
    private val originalData = ArrayList<Any>()
    /**
     * Labels of instruments currently switched on, rebuilt from fetched states and kept in step
     * with single-pair toggles; notifyOnInstruments reads it to switch rows back on.
     */
    private val notificationArray = ArrayList<String>()
    /**
     * Instruments from the last displayDefaultList call; pairs in it already have rows, while
     * other fetched pairs get rows appended in displayNotificationsStatus.
     */
    private val defaultNotificationInstrumentsList = ArrayList<String>()
    /**
     * True only between onResume and onPause; gates all list and view work.
     */
    private var notificationSettingsFragmentResumed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsManager.getInstance().sendScreenName(AnalyticsKeys.MyAccount.NOTIFICATIONS)
        // Registered here and removed only in onDestroy, so update keeps receiving changes while
        // the fragment is paused.
        NotificationItemStateChanged.getInstance().addObserver(this)
        presenter = NotificationSettingsPresenter(this, activity)
    }

    override fun onResume() {
        super.onResume()
        notificationSettingsFragmentResumed = true
        // The fetch waits 100 ms and rechecks the flag, so a resume quickly followed by a pause
        // starts no fetch.
        mainThreadHandler.postDelayed({
            if (notificationSettingsFragmentResumed) {
                presenter.fetch()
            }
        }, 100)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNotificationsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fragmentNotificationsRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.fragmentNotificationsRecyclerView.adapter = notificationSettingsAdapter
    }

    override fun onPause() {
        // Cleared first so the 100 ms and 300 ms runnables still queued on the handler see false
        // and skip their work.
        notificationSettingsFragmentResumed = false
        super.onPause()
        saveChanges()
    }

    override fun onDestroy() {
        NotificationItemStateChanged.getInstance().deleteObserver(this)
        // After this point any access to binding throws.
        _binding = null
        super.onDestroy()
    }

    /**
     * Rebuilds the fixed category rows with both boolean flags false; their real states are
     * applied later by displayNotificationsStatus.
     */
    private fun populateInitialData() {
        originalData.clear()

        val marketAlerts = DisplayableNotificationItemBase(
            getString(R.string.notifications_market_alerts), false, false, R.drawable.icn_item_account_notification,
            NotificationSettingsCategory.markets)

        originalData.add(
            DisplayableNotificationItemBase(
                getString(R.string.notifications_announcements), false, false, R.drawable.icn_item_notifications_announcements,
                NotificationSettingsCategory.announcements)
        )

        originalData.add(
            DisplayableNotificationItemBase(
                getString(R.string.notifications_stop_loss_alerts), false, false, R.drawable.icn_item_notifications_stoploss,
                NotificationSettingsCategory.stopLoss)
        )

        // Created first but added last, so the list reads announcements, stop loss, then market
        // alerts directly above the instrument groups.
        originalData.add(marketAlerts)
    }

    /**
     * Resets the list to the category rows plus one group per direction built from
     * defaultInstruments; pairs for which TradingDataManager returns no direction are left out.
     * Example: if A and C map to CURRENCIES and B to CRYPTO, the result is a forex group holding A
     * and C and a crypto group holding B.
     */
    override fun displayDefaultList(defaultInstruments: ArrayList<String>) {
        if (!notificationSettingsFragmentResumed) {
            return
        }

        defaultNotificationInstrumentsList.clear()
        defaultNotificationInstrumentsList.addAll(defaultInstruments)
        populateInitialData()

        // A HashMap keeps no order, so groups are appended in the map's iteration order rather
        // than by the weight they carry.
        val dirPairsMap: MutableMap<Dir, ArrayList<String>> = HashMap()
        for (pairName in defaultInstruments) {
            val pairDir = TradingDataManager.getInstance().getPairDir(pairName)

            if (pairDir != null) {
                if (dirPairsMap[pairDir] == null) {
                    val pairsList = ArrayList<String>()
                    pairsList.add(pairName)
                    dirPairsMap[pairDir] = pairsList
                } else {
                    dirPairsMap[pairDir]!!.add(pairName)
                }
            }
        }

        for (dir in dirPairsMap.keys) {
            val items = ArrayList<DisplayableNotificationItemBase>()
            for (pair in dirPairsMap[dir]!!) {
                // Instrument rows get false then true for the two flags and carry no icon or
                // category.
                items.add(DisplayableNotificationItemBase(pair, false, true, null, null))
            }

            originalData.add(DisplayableNotificationItemGroup(dirToCategoryWeight(dir), dirToTitle(dir), items))
        }
        notificationSettingsAdapter.update(originalData)
    }

    override fun displayError(errorMessage: String?) {
        if (notificationSettingsFragmentResumed) {
            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Applies fetched states 100 ms later if still resumed. Category rows take a value only while
     * system notifications are allowed, and group items follow the effective markets switch.
     */
    override fun displayNotificationsStatus(individualPairs: HashMap<String, Boolean>, categories: HashMap<NotificationSettingsCategory, Boolean>) {
        if (!notificationSettingsFragmentResumed) {
            return
        }

        mainThreadHandler.postDelayed({
            if (notificationSettingsFragmentResumed) {
                // Whether the system currently allows this app's notifications; when false,
                // category rows keep their current state whatever the fetched values say.
                val notificationsAreEnabled = NotificationsUtils.areNotificationsEnabled(requireContext())
                var marketsNotificationsEnabled = false
                for(notificationType in categories.keys) {
                    if (notificationType == NotificationSettingsCategory.markets) {
                        // True only if markets is on and system notifications are allowed; it
                        // stays false when categories has no markets key.
                        marketsNotificationsEnabled = categories[notificationType]!! && notificationsAreEnabled
                    }

                    for(o in originalData) {
                        if (o is DisplayableNotificationItemBase) {
                            // Each DisplayableNotificationItemBase row is marked enabled, whatever
                            // its value.
                            o.enabled = true
                            if (o.notificationSettingsCategory != null) {
                                if (o.notificationSettingsCategory == notificationType && notificationsAreEnabled) {
                                    o.on = categories[notificationType]!!
                                }
                            }
                        }
                    }
                }

                notificationArray.clear()
                for (pairName in individualPairs.keys) {
                    // Only pairs with true are recorded in notificationArray; false entries still
                    // update their rows below.
                    if (individualPairs[pairName]!!) {
                        notificationArray.add(pairName)
                    }

                    if (defaultNotificationInstrumentsList.contains(pairName)) {
                        for(o in originalData) {
                            if (o is DisplayableNotificationItemGroup) {
                                for(item in o.items) {
                                    // The enabled flag of every item in every group is reset to
                                    // the markets value, not just the matching item's.
                                    item.enabled = marketsNotificationsEnabled
                                    if (item.label == pairName && marketsNotificationsEnabled) {
                                        item.on = individualPairs[pairName]!!
                                    }
                                }
                            }
                        }
                    } else {
                        // A pair outside the default list gets a new row in the group whose title
                        // matches its direction's title; if no group has that title, the pair is
                        // not shown.
                        val pairDir = TradingDataManager.getInstance().getPairDir(pairName)
                        if (pairDir != null) {
                            for(o in originalData) {
                                if (o is DisplayableNotificationItemGroup) {
                                    if (o.title == dirToTitle(pairDir)) {
                                        val newNotificationItem = DisplayableNotificationItemBase(pairName, marketsNotificationsEnabled, marketsNotificationsEnabled, null,null)
                                        o.items.add(newNotificationItem)
                                    }
                                }
                            }
                        }
                    }
                }

                refresh()
            }
        }, 100)
    }

    /**
     * Sets on for each group item whose label is in notificationArray and leaves the others as
     * they are, restoring saved pair choices after market alerts are turned back on.
     */
    private fun notifyOnInstruments() {
        for(o in originalData) {
            if (o is DisplayableNotificationItemGroup) {
                for (item in o.items) {
                    if (notificationArray.contains(item.label)) {
                        item.on = true
                    }
                }
            }
        }

        refresh()
    }

    private fun convertToDisplayablesAndRefresh(pushNotificationsList: HashMap<String, Boolean>) {
    }

    override fun displayProgress(display: Boolean) {
        if (notificationSettingsFragmentResumed) {
            binding.fragmentNotificationsProgressIndicator.visibility =
                if (display) View.VISIBLE else View.GONE
        }
    }

    /**
     * Offers two actions. The second opens this app's system details page and falls back to the
     * app list screen when no activity handles the first intent.
     */
    private fun displayNotificationsAreOffInSystemDialog() {
        DialogHelper.showDialog(
            EasyMarketsApplication.getInstance()
                .getString(R.string.notifications_off_in_settings_dialog_body),
            EasyMarketsApplication.getInstance().getString(R.string.dialog_cancel),
            EasyMarketsApplication.getInstance()
                .getString(R.string.notifications_off_in_settings_dialog_settings_button),
            { turnOffMainSwitches() },
            {
                try {
                    turnOffMainSwitches()

                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The "package:" scheme names the app whose details page
                    // ACTION_APPLICATION_DETAILS_SETTINGS should open.
                    val uri = Uri.parse("package:" + EasyMarketsApplication.getInstance().packageName)
                    intent.data = uri
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    val intent = Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
                    startActivity(intent)
                }
            })
    }

    /**
     * Sets enabled on every item of every group, covering all directions, not only currencies.
     */
    private fun enableCurrencies(enable: Boolean) {
        for(o in originalData) {
            if (o is DisplayableNotificationItemGroup) {
                for (item in o.items) {
                    item.enabled = enable
                }
            }
        }
    }

    private fun turnOffMainSwitches() {
    }

    /**
     * Expects a HashMap holding "on" plus either "category" for a category switch or "pair" for an
     * instrument switch. A failed cast or missing key throws inside the try, and the change is not
     * applied.
     */
    override fun update(observable: Observable, arguments: Any) {
        if (observable is NotificationItemStateChanged) {
            try {
                val hashMapWithDataToChange = arguments as HashMap<String, Any>

                val itemMode = hashMapWithDataToChange["category"] as NotificationSettingsCategory?
                val switchIsOn = hashMapWithDataToChange["on"] as Boolean

                // Checked before any change. When notifications are off, nothing is edited
                // locally; the presenter refetches and the dialog points the user to system
                // settings.
                val notificationsAreEnabled = NotificationsUtils.areNotificationsEnabled(requireContext())

                if (notificationsAreEnabled) {
                    if (itemMode != null) {
                        presenter.update(itemMode, switchIsOn)

                        // Turning markets off switches every group item off; turning it on
                        // restores items from notificationArray. Either way, enabled on group
                        // items follows the switch, and the value is stored under
                        // key_notify_on_market_alerts.
                        if (itemMode == NotificationSettingsCategory.markets) {
                            for(o in originalData) {
                                if (o is DisplayableNotificationItemGroup) {
                                    // notificationArray is left intact here, which is what lets
                                    // notifyOnInstruments bring the same pairs back on later.
                                    if (!switchIsOn) {
                                        for(item in o.items) {
                                            item.on =  switchIsOn
                                        }
                                    }
                                } else if (o is DisplayableNotificationItemBase) {
                                    if (o.notificationSettingsCategory != null) {
                                        if (o.notificationSettingsCategory == NotificationSettingsCategory.markets) {
                                                o.on = switchIsOn
                                        }
                                    }
                                }
                            }

                            if (switchIsOn) {
                                notifyOnInstruments()
                            }

                            enableCurrencies(switchIsOn)
                            // getRepo may return null, in which case nothing is stored locally,
                            // although presenter.update has already been called.
                            presenter.getRepo()?.updateBooleanField("key_notify_on_market_alerts", switchIsOn)
                        } else if (itemMode == NotificationSettingsCategory.stopLoss) {
                            for(o in originalData) {
                                if (o is DisplayableNotificationItemBase) {
                                    if (o.notificationSettingsCategory != null) {
                                        if (o.notificationSettingsCategory == NotificationSettingsCategory.stopLoss) {
                                            o.on = switchIsOn
                                        }
                                    }
                                }
                            }
                            presenter.getRepo()?.updateBooleanField("key_notify_on_stop_loss", switchIsOn)
                        } else if (itemMode == NotificationSettingsCategory.announcements) {
                            for(o in originalData) {
                                if (o is DisplayableNotificationItemBase) {
                                    if (o.notificationSettingsCategory != null) {
                                        if (o.notificationSettingsCategory == NotificationSettingsCategory.announcements) {
                                            o.on = switchIsOn
                                        }
                                    }
                                }
                            }
                            presenter.getRepo()?.updateBooleanField("key_notify_on_announcements", switchIsOn)
                        }
                    } else {
                        // Collects every item that is on after this change, so the presenter
                        // receives the full selection rather than a delta. Example: with A on and
                        // B switched on, it receives A and B.
                        val arrayToPersist: ArrayList<String> = ArrayList()
                        val pair = hashMapWithDataToChange["pair"] as String
                        // The two checks keep notificationArray free of duplicates and skip
                        // removing pairs it does not hold.
                        if (switchIsOn && !notificationArray.contains(pair)) {
                            //Add
                            notificationArray.add(pair)
                        }

                        if (!switchIsOn && notificationArray.contains(pair)) {
                            //Remove
                            notificationArray.remove(pair)
                        }

                        for(o in originalData) {
                            if (o is DisplayableNotificationItemGroup) {
                                for (item in o.items) {
                                    if (item.label == pair) {
                                        item.on = switchIsOn
                                    }

                                    if (item.on) {
                                        arrayToPersist.add(item.label)
                                    }
                                }
                            }
                        }

                        presenter.update(arrayToPersist)
                    }

                    refresh()
                } else {
                    // The refetch brings the switches back to their stored values, since the
                    // toggle was not applied locally.
                    presenter.fetch()
                    displayNotificationsAreOffInSystemDialog()
                }
            } catch (e: Exception) {}
        }
    }

    private fun saveChanges() {
    }

    /**
     * Pushes originalData to the adapter after 300 ms if still resumed; each call posts its own
     * runnable, so back-to-back calls update the adapter more than once.
     */
    private fun refresh() {
        mainThreadHandler.postDelayed({
            if (notificationSettingsFragmentResumed) {
                notificationSettingsAdapter.update(originalData)
            }
        }, 300)
    }

    /**
     * The returned title serves both as the group header and as the key displayNotificationsStatus
     * uses to find a pair's group; directions not listed get an empty title.
     */
    private fun dirToTitle(dir: Dir): String {
        when(dir) {
            Dir.CURRENCIES -> return getString(R.string.forex)
            Dir.CRYPTO -> return getString(R.string.crypto)
            Dir.SHARES -> return getString(R.string.instrument_shares)
            Dir.COMMODITIES -> return getString(R.string.commodities)
            Dir.INDICES -> return getString(R.string.indices)
            Dir.METALS -> return getString(R.string.metals)
            Dir.TWENTY_FOUR_SEVEN -> return getString(R.string.twenty_four_seven)
            else -> return ""
        }
    }

    /**
     * Weight stored in each group: SHARES (1) falls between CURRENCIES (0) and CRYPTO (2), and
     * directions not listed share 0 with CURRENCIES.
     */
    private fun dirToCategoryWeight(dir: Dir): Int {
        when(dir) {
            Dir.CURRENCIES -> return 0
            Dir.CRYPTO -> return 2
            Dir.SHARES -> return 1
            Dir.COMMODITIES -> return 3
            Dir.INDICES -> return 4
            Dir.METALS -> return 5
            Dir.TWENTY_FOUR_SEVEN -> return 6
            else -> return 0
        }
    }
}
