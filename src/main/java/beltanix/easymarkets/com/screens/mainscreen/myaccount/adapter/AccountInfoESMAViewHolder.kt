/*
 * A list cell showing the leveraged-account summary with an expandable details panel. On
 * construction it shortens some titles for a few languages and builds a LeverageDataHandler over
 * the binding. After a 300 ms delay it measures the panel and creates a DropdownAnimator that
 * reports to that handler. Tapping the header either opens WelcomeActivity or toggles the panel.
 * Balance, profit/loss and total-risk updates arrive through the listener interfaces and are all
 * forwarded to the handler.
 */
package beltanix.easymarkets.com.screens.mainscreen.myaccount.adapter

import android.content.Intent
import android.os.Handler
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.BaseViewHolder
import beltanix.easymarkets.com.data.datamanagers.UserBalanceAndBonusManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.datamanagers.UserTradesManager
import beltanix.easymarkets.com.data.datamanagers.totalriskmanager.TotalRiskManager
import beltanix.easymarkets.com.databinding.LeveragedAccountDropdownBinding
import beltanix.easymarkets.com.newarch.features.welcome.WelcomeActivity
import beltanix.easymarkets.com.screens.mainscreen.myaccount.data.SettingsItemRegular
import beltanix.easymarkets.com.screens.mainscreen.myaccount.view.animations.DropdownAnimator
import beltanix.easymarkets.com.screens.tradingticket.wallet.LeverageDataHandler
import beltanix.easymarkets.com.screens.tradingticket.wallet.TooltipLeverageHelper
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils

class AccountInfoESMAViewHolder(
    private val binding: LeveragedAccountDropdownBinding,
    private val callback: SettingsFragmentAdapter.AdapterCallback
) : BaseViewHolder<SettingsItemRegular>(binding.root),
    UserBalanceAndBonusManager.BalanceChangeListener, UserTradesManager.TotalProfitLossChangeListener,
    TotalRiskManager.TotalRiskListener {

    /**
     * Stays null until the delayed setup runs, so a tap in the first 300 ms counts as collapsed
     * and animates nothing.
     */
    private var animator: DropdownAnimator? = null
    private var detailsLayoutHeight = 0
    /**
     * Assigned in init, so the listener callbacks below always find it set.
     */
    private lateinit var leverageHandler: LeverageDataHandler
    private val detailsLayout: LinearLayout = binding.expandableItems

    init {
        // Only "pl", "ar" and "es" truncate titles, each a different set; any other language
        // leaves the titles unchanged.
        if (StringFormatUtils.getLanguage(itemView.context) == "pl") {
            StringFormatUtils.truncateForeignLanguage(binding.tvTotalMarginTitle)
            StringFormatUtils.truncateForeignLanguage(binding.tvMarginLevelTitleSummary)
        } else if (StringFormatUtils.getLanguage(itemView.context) == "ar") {
            StringFormatUtils.truncateForeignLanguage(binding.tvEquityTitle)
            StringFormatUtils.truncateForeignLanguage(binding.marginTotalPlTitle)
            StringFormatUtils.truncateForeignLanguage(binding.tvMarginLevelTitleSummary)
            StringFormatUtils.truncateForeignLanguage(binding.expandableItemsLayout.tvWalletTotalOpenPlTitle)
        } else if (StringFormatUtils.getLanguage(itemView.context) == "es") {
            StringFormatUtils.truncateForeignLanguage(binding.tvMarginLevelTitleSummary)
        }

        // Read once here and captured by both the delayed setup and the click listener, so a later
        // login is not seen by this holder.
        val isLoggedIn = UserManager.getInstance().isLoggedIn

        leverageHandler = LeverageDataHandler(binding)

        // Measure the expandable details once laid out, then set up the dropdown animation
        Handler(itemView.context.mainLooper).postDelayed({

            // The height given to DropdownAnimator is whatever measuredHeight holds when the delay
            // ends; if the panel has not been measured by then it is 0.
            detailsLayoutHeight = detailsLayout.measuredHeight

            animator = DropdownAnimator(detailsLayout, binding.ivDropdown, detailsLayoutHeight)

            animator!!.addListener(leverageHandler)

            // The expanded flag comes from the login state before the first animate call, so
            // logged-out and logged-in users start from different states.
            animator?.setExpanded(!isLoggedIn)

            animator?.animate()

        }, 300L)


        binding.llContainerAccountSettings.setOnClickListener {

            // A null animator is treated as collapsed.
            val isExpanded = if (animator != null) animator!!.isExpanded else false

            // Logged out with a collapsed panel opens WelcomeActivity with request code 41; every
            // other case toggles the panel.
            if (!isLoggedIn && !isExpanded) {

                val intent = Intent(itemView.context, WelcomeActivity::class.java)
                intent.putExtra("key_from_main", true)

                // startActivityForResult needs an Activity, so the application's current activity
                // is used; the !! throws if none is set.
                ActivityCompat.startActivityForResult(
                    EasyMarketsApplication.getInstance().currentActivity!!,
                    intent,
                    41,
                    null
                )

            } else {
                animator?.animate()
            }
        }

        binding.apply {
            // The helper instances are not stored; only what their constructors do with the passed
            // views takes effect.
            TooltipLeverageHelper(itemView.context, this@AccountInfoESMAViewHolder.detailsLayout)
            TooltipLeverageHelper(itemView.context, dropdownMenuView)
        }
    }

    fun setTitle(title: String) {
        binding.itemFragmentSettingsTitle.text = title
    }

    /**
     * The item is ignored; each bind just notifies the adapter callback.
     */
    override fun setDataInViews(settingsFragmentItemObject: SettingsItemRegular?) {
        callback.accountViewInstantiated()
    }

    /**
     * Margin level and equity are refreshed before the new risk figure is applied.
     */
    override fun onTotalRiskReceived(totalRisk: Double) {
        leverageHandler.apply {
            setMarginLevel()
            setEquity()
            setTotalRiskData(totalRisk)
        }

    }

    override fun onBalanceChanged(balance: String) {
        leverageHandler.setBalanceData(balance)
    }

    /**
     * The passed value is not forwarded; only the margin level and equity setters run.
     */
    override fun onTotalProfitLossChanged(totalProfitLoss: String?) {
        leverageHandler.apply {
            setMarginLevel()
            setEquity()
        }
    }
}
