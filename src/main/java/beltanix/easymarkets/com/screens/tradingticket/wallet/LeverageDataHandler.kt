/*
 * Keeps a wallet dropdown's account figures up to date on screen. Five flows from the trades
 * manager push margin, margin P/L, swap, non-margin P/L and total P/L into the bound views, while
 * balance, equity, margin level and total risk arrive through direct calls. Each handler caches
 * its last value in a field, so later calls can recompute derived figures such as free margin from
 * the cached equity and margin. The dropdown's expanded or collapsed state comes in through
 * onStateChange and decides which optional rows show. Until that first state arrives,
 * dropdownState is null and the non-margin and total P/L rows stay hidden.
 */
package beltanix.easymarkets.com.screens.tradingticket.wallet

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.databinding.LeveragedAccountDropdownBinding
import beltanix.easymarkets.com.newarch.enums.UserCulture
import beltanix.easymarkets.com.screens.accountsettings.ColorTheme
import beltanix.easymarkets.com.screens.mainscreen.myaccount.view.animations.DropDownStateListener
import beltanix.easymarkets.com.screens.mainscreen.myaccount.view.animations.DropdownState
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils
import beltanix.easymarkets.com.utilityclasses.other.UtilGraphics
import beltanix.easymarkets.com.utilityclasses.other.Utils
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * Each instance starts its own five collectors in init, so constructing two for the same binding
 * writes every value twice.
 */
class LeverageDataHandler(private val binding: LeveragedAccountDropdownBinding) :
    DropDownStateListener {

    private var lastCfdPl: String? = null
    private var lastTotalPl: String = ""
    /**
     * Raw total P/L, kept so collectNonMarginPL can replay it and the total row follows changes in
     * non-margin P/L.
     */
    private var lastTotalPlValue: Double? = null
    /**
     * A null here means there is no non-margin P/L, which hides both the non-margin row and the
     * total open P/L row.
     */
    private var lastNonMarginPL: Double? = null
    /**
     * Equity and margin start at 0.0 so free margin can be computed before either arrives; a
     * margin of 250.0 with no equity yet shows -250.00.
     */
    private var lastEquity: Double = 0.0
    private var lastMargin: Double = 0.0
    private var lastRisk: Double = 0.0
    private var lastBalance: String? = null
    private var lastCurrency: String = "";
    /**
     * Null until the first onStateChange call; several handlers treat null differently from
     * COLLAPSED.
     */
    private var dropdownState: DropdownState? = null

    init {
        // The hosting screen's scope runs on the main thread, so every collector below writes to
        // views on the UI thread, and it stops them when that screen is destroyed.
        val coroutineManager = ((binding.root.context as? LifecycleOwner)?.lifecycleScope ?: MainScope()) + CoroutineName("Account variables")

        coroutineManager.launch {
            // filterNotNull drops null emissions so each handler receives a plain Double.
            UserManager.getInstance().tradesManager.marginData.filterNotNull().collect {
                collectMargin(it)
            }
        }

        coroutineManager.launch {
            UserManager.getInstance().tradesManager.totalMarginPLData.filterNotNull().collect {
                collectMarginPL(it)
            }
        }

        coroutineManager.launch {
            UserManager.getInstance().tradesManager.swapData.filterNotNull().collect {
                collectSwap(it)
            }
        }

        coroutineManager.launch {
            // No null filter here, because a null value is meaningful: it hides the non-margin and
            // total P/L rows.
            UserManager.getInstance().tradesManager.nonMarginPLData.collect {
                collectNonMarginPL(it)
            }
        }

        coroutineManager.launch {
            UserManager.getInstance().tradesManager.totalPLData.filterNotNull().collect {
                collectTotalPL(it)
            }
        }
    }

    /**
     * Margin is cached before free margin is refreshed, because setFreeMargin reads lastMargin.
     */
    fun collectMargin(margin: Double) {
        lastMargin = margin
        binding.tvWalletMargin.text =
            Utils.addAbcStringToString(
                StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(lastMargin, 2)
            )
        setFreeMargin()
    }

    /**
     * Unlike swaps, the margin P/L text and colour are updated in every dropdown state.
     */
    fun collectMarginPL(marginPl: Double) {

        binding.tvWalletTotalMarginPl.text =
            Utils.addAbcStringToString(
                StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(marginPl, 2)
            )
        UtilGraphics.paintRedOrGreen(
            binding.tvWalletTotalMarginPl,
            EasyMarketsApplication.getInstance().applicationContext,
            marginPl
        )
        lastCfdPl = marginPl.toString()
    }

    fun collectSwap(swap: Double) {
        // While collapsed, swap values are dropped and not cached, so after expanding the row
        // keeps the last value written until the next emission.
        if (dropdownState == DropdownState.COLLAPSED) return;

        binding.expandableItemsLayout.tvWalletTotalSwaps.text = Utils.addAbcStringToString(
            StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(
                swap,
                2
            )
        )
        UtilGraphics.paintRedOrGreen(
            binding.expandableItemsLayout.tvWalletTotalSwaps,
            EasyMarketsApplication.getInstance().applicationContext,
            swap
        )
    }

    /**
     * Called both by the flow and by onStateChange with the cached value. The row is made visible
     * only when expanded, but its text is refreshed in any known state. It is hidden only when the
     * value or the state is null.
     */
    fun collectNonMarginPL(nonMarginPl: Double?) {
        lastNonMarginPL = nonMarginPl
        val state = dropdownState
        if (nonMarginPl != null && state != null) {
            if (state == DropdownState.EXPANDED) {
                binding.expandableItemsLayout.totalNonMarginView.visibility = View.VISIBLE
            }
            binding.expandableItemsLayout.tvWalletTotalNonMargin.text = Utils.addAbcStringToString(
                StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(
                    nonMarginPl,
                    2
                )
            )
            UtilGraphics.paintRedOrGreen(
                binding.expandableItemsLayout.tvWalletTotalNonMargin,
                EasyMarketsApplication.getInstance().applicationContext,
                nonMarginPl
            )
        } else binding.expandableItemsLayout.totalNonMarginView.visibility = View.GONE
        // Replays the cached total P/L so its row's visibility follows the new non-margin value; a
        // null non-margin P/L hides the total row too.
        lastTotalPlValue?.let { collectTotalPL(it) }

        // When expanded, rows may have appeared or vanished, so visibilities are refreshed and the
        // container re-measured.
        state?.let {
            if (it == DropdownState.EXPANDED) {
                updateVisibilities()
                updateDropDownLayout()
            }
        }
    }

    /**
     * The total open P/L row needs a non-margin P/L and a known state. Its text updates in either
     * state, but the row is only made visible when expanded.
     */
    fun collectTotalPL(totalPl: Double) {
        lastTotalPlValue = totalPl
        val formattedTotalPl = StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(totalPl, 2)
        if (lastNonMarginPL == null) {
            binding.expandableItemsLayout.walletTotalOpenPlView.visibility = View.GONE
        } else {
            dropdownState?.let { state ->
                if (state == DropdownState.EXPANDED) {
                    binding.expandableItemsLayout.walletTotalOpenPlView.visibility = View.VISIBLE
                }
                lastTotalPl = formattedTotalPl
                binding.expandableItemsLayout.tvWalletTotalPl.text = Utils.addAbcStringToString(
                    formattedTotalPl
                )
                UtilGraphics.paintRedOrGreen(
                    binding.expandableItemsLayout.tvWalletTotalPl,
                    EasyMarketsApplication.getInstance().applicationContext, totalPl
                )
            } ?: run {
                binding.expandableItemsLayout.walletTotalOpenPlView.visibility = View.GONE
            }
        }
    }

    /**
     * Balance is rendered first, then equity is reloaded from UserManager, which free margin and
     * margin level follow. The currency is cached last.
     */
    fun setBalanceData(balance: String?) {
        lastBalance = balance
        extraBalanceHandling()
        setEquity()
        setFreeMargin()
        setMarginLevel()
        lastCurrency = UserManager.getInstance().getFormattedUserCurrency()
    }

    private fun extraBalanceHandling() {
        val amount = lastBalance
        val balanceView = binding.tvWalletBalance

        // Commas are stripped before parsing, so "1,234.5" becomes 1234.5 and is shown as 1,234.50
        // with two decimals.
        if (amount != null) {
            val balanceWithoutCommas = StringFormatUtils.removeCommas(amount)
            // A string that does not parse yields null through both conversions and falls back to
            // 0.0 below.
            val parsedBalance = balanceWithoutCommas.toDoubleOrNull().toString().toDoubleOrNull()
            val formattedBalance = StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(
                parsedBalance
                    ?: 0.0, 2
            )
            balanceView.text = Utils.addAbcStringToString(formattedBalance)
            // The red or green choice parses the formatted text again after removing commas, so it
            // uses the rounded value.
            UtilGraphics.paintRedOrGreen(
                balanceView,
                EasyMarketsApplication.getInstance().applicationContext,
                StringFormatUtils.removeCommas(formattedBalance).toDouble()
            )
        } else {
            // A null balance is shown as zero, with the colour chosen for 0.0.
            balanceView.text = Utils.addAbcStringToString("0.0")
            UtilGraphics.paintRedOrGreen(
                balanceView,
                EasyMarketsApplication.getInstance().applicationContext,
                StringFormatUtils.removeCommas("0.0").toDouble()
            )
        }
    }

    private fun setFreeMargin() {
        // Uses the cached equity and margin, for example 1000.0 - 250.0 = 750.0. It is recomputed
        // whenever margin, equity, balance or risk is set.
        val freeMargin = lastEquity - lastMargin

        binding.tvWalletFreeMargin.text = Utils.addAbcStringToString(
            StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(
                freeMargin,
                2
            )
        )
    }

    /**
     * Equity arrives as a string from UserManager; "10,500.75" becomes 10500.75. A null equity
     * shows "0.0" and leaves lastEquity unchanged, so free margin keeps the previous equity.
     */
    fun setEquity() {
        val equity = UserManager.getInstance().equity

        if (equity == null) {
            binding.tvWalletEquity.text = "0.0"
        } else {
            val equityWithoutCommas = StringFormatUtils.removeCommas(equity)

            lastEquity = equityWithoutCommas.toDouble()

            binding.tvWalletEquity.text = Utils.addAbcStringToString(
                StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(lastEquity, 2)
            )
            setFreeMargin()
        }
    }

    /**
     * The margin level string is shown rounded with a percent sign, for example "85.5" becomes
     * "85.50%". A null value shows the no_data resource text.
     */
    fun setMarginLevel() {
        val marginLevel = UserManager.getInstance().marginLevel

        if (marginLevel == null) {
            binding.tvWalletMarginLevel.text =
                binding.tvWalletMarginLevel.context?.getString(R.string.no_data)
        } else {
            val marginLevelWithoutCommas = StringFormatUtils.removeCommas(marginLevel)
            val text = StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(
                marginLevelWithoutCommas.toDouble(),
                2
            ) + "%"
            binding.tvWalletMarginLevel.text = text

            try {
                // Any failure only logs and leaves the colour unchanged.
                val totalHit = marginLevelWithoutCommas.replace(",", "")
                    .replace("/%", "").toDouble()
                // Below 70 the colour depends on culture: 65.0 for an AU or EU user turns orange,
                // and for any other culture it gets the themed text colour.
                if (totalHit < 70 && (UserManager.getInstance()
                        .userCulture == UserCulture.AU || UserManager.getInstance()
                        .userCulture == UserCulture.EU)
                ) {
                    binding.tvWalletMarginLevel.setTextColor(Color.parseColor("#ff671b"))
                } else {
                    binding.tvWalletMarginLevel.setTextColor(
                        EasyMarketsApplication.getInstance().resources.getColor(
                            ColorTheme.dynamicColor(
                                R.color.cl_text
                            )
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The amount-at-risk row applies only while legacy-or-ORE deals are open and the risk is
     * positive. In that case the row is made visible only when expanded. Otherwise the risk is
     * cached as 0.0 and the row is hidden in every state.
     */
    fun setTotalRiskData(totalRisk: Double) {
        if (UserManager.getInstance().tradesManager.getLegacyOrOREDealsAreOpened() && totalRisk > 0.0) {
            dropdownState?.let {
                if (it == DropdownState.EXPANDED) {
                    binding.walletTotalAmountAtRiskView.visibility = View.VISIBLE
                }
            }

            // The text is written even while collapsed, so it is already current when
            // updateVisibilities reveals the row.
            binding.tvWalletTotalAmountAtRisk.text = Utils.addAbcStringToString(
                StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(totalRisk, 2)
            )
            lastRisk = totalRisk

            extraBalanceHandling()
            setFreeMargin()
        } else {
            lastRisk = 0.0
            binding.walletTotalAmountAtRiskView.visibility = View.GONE
        }
    }

    /**
     * The height is reset to WRAP_CONTENT and reassigned, followed by a layout request, so the
     * container resizes after rows are shown or hidden.
     */
    private fun updateDropDownLayout() {
        binding.expandableItems.layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.expandableItems.layoutParams = this
        }
        binding.expandableItems.requestLayout()
    }

    override fun onStateChange(state: DropdownState) {
        // The state is stored first, because collectNonMarginPL and updateVisibilities both read
        // dropdownState.
        this.dropdownState = state
        collectNonMarginPL(lastNonMarginPL)

        updateVisibilities()
        updateDropDownLayout()
    }

    private fun updateVisibilities() {
        val state = dropdownState
        // When expanded, the risk row shows only if the cached risk is non-zero and deals are
        // open, and free margin always shows. Collapsing hides both.
        if (state == DropdownState.EXPANDED) {
            binding.walletTotalAmountAtRiskView.visibility =
                (if (lastRisk == 0.0 || !UserManager.getInstance()
                        .tradesManager.getLegacyOrOREDealsAreOpened()
                ) View.GONE else View.VISIBLE)
            binding.walletFreeMarginView.visibility = View.VISIBLE
        } else {
            binding.walletTotalAmountAtRiskView.visibility = View.GONE
            binding.walletFreeMarginView.visibility = View.GONE
        }

        // The margin level is re-rendered on every visibility pass, which also refreshes its
        // colour.
        setMarginLevel()
    }
}
