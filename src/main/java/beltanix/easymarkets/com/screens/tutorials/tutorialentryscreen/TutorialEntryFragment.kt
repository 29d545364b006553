/*
 * Lists tutorials as settings rows and opens the matching tutorial activity when a row is tapped.
 * onCreateView builds the rows and hands them to SettingsFragmentAdapter with this fragment as the
 * click receiver, so taps come back through onItemClicked. A blockClicks flag is set on the first
 * tap and cleared in onResume, so only one tutorial launches per visit and rapid double taps
 * cannot stack activities.
 */
package beltanix.easymarkets.com.screens.tutorials.tutorialentryscreen

import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.newarch.features.account.AccountItem
import beltanix.easymarkets.com.screens.mainscreen.myaccount.adapter.SettingsFragmentAdapter
import beltanix.easymarkets.com.screens.mainscreen.myaccount.data.SettingsItem
import beltanix.easymarkets.com.screens.mainscreen.myaccount.data.SettingsItemRegular
import beltanix.easymarkets.com.screens.mainscreen.myaccount.view.RecyclerViewOnItemClicked
import beltanix.easymarkets.com.screens.tutorials.eztrade.EasyTradeTutorialActivity
import beltanix.easymarkets.com.screens.tutorials.markets.TutorialMarketsActivity
import beltanix.easymarkets.com.screens.tutorials.positions.TutorialPositionsActivity
import beltanix.easymarkets.com.screens.tutorials.tradingticket.TutorialTradingTicketActivity

class TutorialEntryFragment : Fragment(), RecyclerViewOnItemClicked {
    /**
     * True from the first accepted tap until the fragment resumes again.
     */
    private var blockClicks: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View = inflater.inflate(R.layout.fragment_tutorial_entry, container, false)
        val recyclerView: RecyclerView = rootView.findViewById(R.id.fragment_my_account_settings_recycler_view)
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        val listOfItems: ArrayList<SettingsItem> = createAndGetListOfItems()
        // requireActivity throws if the fragment is not attached; onCreateView runs while it is.
        val resources: Resources = requireActivity().resources
        val settingsFragmentAdapter = SettingsFragmentAdapter(
            listOfItems,
            this,
            resources
        )
        recyclerView.adapter = settingsFragmentAdapter
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Returning from a launched tutorial resumes the fragment and allows taps again.
        blockClicks = false
    }

    override fun onItemClicked(settingsItem: SettingsItem) {
        if (!blockClicks) {
            // Set before the activity and the item are checked, so a tap while detached or on an
            // unmatched item also keeps clicks blocked until the next onResume.
            blockClicks = true
            activity?.let {
                var intent: Intent? = null
                // Maps each account item to its tutorial screen, with the day trade item opening
                // the trading ticket tutorial; any other item leaves the intent null, so nothing
                // starts.
                when (settingsItem.accountItem) {
                    AccountItem.tutorial_main_screen -> {
                        intent = Intent(
                            it,
                            TutorialMarketsActivity::class.java
                        )
                    }
                    AccountItem.tutorial_easy_trade -> {
                        intent = Intent(
                            it,
                            EasyTradeTutorialActivity::class.java
                        )
                    }
                    AccountItem.tutorial_day_trade -> {
                        intent = Intent(
                            it,
                            TutorialTradingTicketActivity::class.java
                        )
                    }
                    AccountItem.tutorial_positions -> {
                        intent =  Intent(
                            it,
                            TutorialPositionsActivity::class.java
                        )
                    }
                    else -> {}
                }
                intent?.let {
                    requireActivity().startActivity(it)
                }
            }
        }
    }

    /**
     * Builds the rows in display order: market explorer first, then positions.
     */
    private fun createAndGetListOfItems(): ArrayList<SettingsItem> {
        val listOfItems: ArrayList<SettingsItem> = ArrayList()
        // Icons are loaded through the application context, while titles use the fragment's own
        // resources, which need the fragment to be attached.
        var itemIcon: Drawable? = ContextCompat.getDrawable(
            EasyMarketsApplication.getInstance().applicationContext,
            R.drawable.icn_item_tutorial_market_explorer
        )
        listOfItems.add(SettingsItemRegular(
            true,
            itemIcon,
            resources.getString(R.string.fragment_settings_tutorials_main_screen),
            AccountItem.tutorial_main_screen
        ))
        itemIcon = ContextCompat.getDrawable(
            EasyMarketsApplication.getInstance().applicationContext,
            R.drawable.icn_item_tutorial_positions
        )
        listOfItems.add(SettingsItemRegular(
            true,
            itemIcon,
            resources.getString(R.string.fragment_settings_tutorials_positions_screen),
            AccountItem.tutorial_positions
        ))
        return listOfItems
    }
}
