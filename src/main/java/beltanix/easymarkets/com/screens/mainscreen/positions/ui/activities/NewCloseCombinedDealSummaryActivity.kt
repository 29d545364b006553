/*
 * Shows the outcome of closing a day-trade deal from two intent extras: the open deal (a
 * Serializable OpenDeal) and the closing summary (a Parcelable SummaryDayTradeObject). onCreate
 * reads both extras and starts a network query that writes the rate-us flag onto the summary
 * object. It then wires the two buttons and, only when both extras exist, hides the unrelated
 * sections of the shared ticket layout. Next it fills either the easy-cancellation views or the
 * close-rate/P&L views. A button click reads the flag at that moment: it shows the rating dialog
 * once when the flag is set, and otherwise finishes.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newarch.features.rateus.EasyMarketsRateUsDialog
import beltanix.easymarkets.com.newarch.network.EasyMarketsApiFactory
import beltanix.easymarkets.com.newarch.networkmodules.EMShouldShowRatingDialogModule
import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal
import beltanix.easymarkets.com.screens.mainscreen.positions.models.SummaryDayTradeObject
import beltanix.easymarkets.com.utilityclasses.other.DateFormatUtils
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils
import java.util.Locale
import timber.log.Timber

class NewCloseCombinedDealSummaryActivity : BaseActivity(), View.OnClickListener {

    /**
     * Open-deal extra; supplies currency pair, dates, rates, swaps, margin and the take-profit and
     * stop-loss fields.
     */
    private var displayableDayTradeDeal: OpenDeal? = null
    /**
     * Closing summary extra; supplies id, buy/sell, close rate, P&L, cancellation values and the
     * mutable shouldShowRateUs flag.
     */
    private var displayableClosedDayTradeDeal: SummaryDayTradeObject? = null
    /**
     * Set once the rating dialog has been shown, so the next click finishes instead of showing it
     * again.
     */
    private var ratingDialogWasShown = false

    companion object {
        /**
         * Intent key for the OpenDeal, read with getSerializableExtra; callers must put a
         * Serializable under it.
         */
        const val DAY_TRADE_DEAL: String = "dayTradeDeal"
        /**
         * Intent key for the SummaryDayTradeObject, read with getParcelableExtra.
         */
        const val CLOSED_DAY_TRADE_DEAL: String = "closedDayTradeDeal"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticket_summary)
        // Pads the root by the system-bar insets only on API 30 and above, but consumes the insets
        // on every version, so child views never receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.summary_layout)) { v, insets ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val imeInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(0, imeInsets.top, 0, imeInsets.bottom)
            }
            WindowInsetsCompat.CONSUMED
        }

        // API 33 and above use the type-checked getters; older versions use the deprecated untyped
        // ones.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            displayableClosedDayTradeDeal = intent.getParcelableExtra(CLOSED_DAY_TRADE_DEAL, SummaryDayTradeObject::class.java)
            displayableDayTradeDeal = intent.getSerializableExtra(DAY_TRADE_DEAL, OpenDeal::class.java)
        } else {
            // The cast is to a nullable type, so a missing extra gives null instead of throwing.
            displayableDayTradeDeal = intent.getSerializableExtra(DAY_TRADE_DEAL) as OpenDeal?
            displayableClosedDayTradeDeal = intent.getParcelableExtra(CLOSED_DAY_TRADE_DEAL)
        }

        // The server tells whether this closed deal should lead to the rate-us prompt.
        displayableClosedDayTradeDeal?.let { closed ->
            closed.id.toLongOrNull()?.let { dealId ->
                EMShouldShowRatingDialogModule(object : EMShouldShowRatingDialogModule.Contract {
                    // Progress is not shown, and an error leaves shouldShowRateUs at whatever
                    // value it already had.
                    override fun displayProgress(showProgress: Boolean) {}
                    // The callback mutates the same object that shouldShowRatingDialog reads, so
                    // only a click after the response sees the server's answer.
                    override fun responseAcquired(shouldShow: Boolean) { closed.shouldShowRateUs = shouldShow }
                    override fun errorAcquiringResponse(reason: String) {}
                }).apply { provideApiInterface(EasyMarketsApiFactory.api) }.fetchShouldShowRatingDialog(dealId)
            }
        }

        // Listeners are wired even when extras are missing, so either button can still close the
        // screen.
        setClickListeners()

        // Both extras are needed; with either one absent, the layout stays in its default state
        // apart from the ticket icon.
        if (displayableClosedDayTradeDeal != null && displayableDayTradeDeal != null) {
            val closedDayTradeDeal = displayableClosedDayTradeDeal!!

            // Must run before showDayTradeViews, because open_rate_layout is hidden here and shown
            // again there for margin trades.
            hideUnrelatedViews()

            showDayTradeViews(closedDayTradeDeal)
        }
        // The day-ticket icon is set in every case, including when the extras are missing.
        findViewById<ImageView>(R.id.ticket_summary_trading_ticket_type).setImageResource(R.drawable.icn_ticket_day_selected)
    }

    fun shouldShowRatingDialog(): Boolean {
        // A missing summary object counts as false, so a click then simply finishes.
        return displayableClosedDayTradeDeal?.shouldShowRateUs ?: false
    }

    private fun setClickListeners() {
        findViewById<View>(R.id.ticket_summary_ok_button).setOnClickListener(this)
        findViewById<View>(R.id.ticket_summary_close_button).setOnClickListener(this)
    }

    private fun showRatingDialog() {
        // The flag is set right after show(), so a second tap on OK or close ends the activity.
        EasyMarketsRateUsDialog(this, this).show()
        ratingDialogWasShown = true
    }

    private fun hideUnrelatedViews() {
        findViewAndSetVisibility(R.id.rl_risk_summary, View.GONE)
        findViewAndSetVisibility(R.id.ticket_summary_date_layout, View.GONE)
        findViewAndSetVisibility(R.id.rolling_until_layout, View.GONE)
        findViewAndSetVisibility(R.id.ticket_summary_date_layout, View.GONE)
        findViewAndSetVisibility(R.id.ticket_summary_see_my_open_trades_layout, View.GONE)
        // OK stays visible, since onClick on it is the main way out of the screen.
        findViewAndSetVisibility(R.id.ticket_summary_ok_button, View.VISIBLE)
        findViewAndSetVisibility(R.id.open_rate_layout, View.GONE)
        findViewAndSetVisibility(R.id.activity_ticket_summary_ok_button_separator, View.GONE)
    }

    private fun showDayTradeViews(closedDayTradeDeal: SummaryDayTradeObject) {
        // An executed easy cancellation gets the cancelled title; any other case gets the
        // closed-deal title.
        val title = getString(if (closedDayTradeDeal.isEasyCancellationExecuted)
            R.string.trade_is_cancelled
        else
            R.string.closed_open_deal_title)
        findTextViewAndSetText(R.id.ticket_summary_title, title)

        displayableDayTradeDeal?.currencyPair?.let {
            findTextViewAndSetText(R.id.ticket_summary_currency_pair, it)
        }

        // The leading space separates the trade id from the text beside it in the layout.
        val tradeIdText = " ${getString(R.string.closed_deal_trade_id, closedDayTradeDeal.id)}"
        findTextViewAndSetText(R.id.ticket_summary_trade_id, tradeIdText)

        val buy = getString(R.string.closed_open_deal_buy_string, closedDayTradeDeal.buy)
        findTextViewAndSetText(R.id.ticket_summary_buy_text, buy)

        val sell = getString(R.string.closed_open_deal_sell_string, closedDayTradeDeal.sell)
        findTextViewAndSetText(R.id.ticket_summary_sell_text, sell)

        // Cancelled deals show fee, rate and amount saved; other deals show close rate and P&L,
        // plus margin details for margin trades.
        if (closedDayTradeDeal.isEasyCancellationExecuted) {
            setLegacyDayTradeData(closedDayTradeDeal)
            showLegacyDayTradeViews()

        } else {
            // Texts are filled here regardless of visibility; the checks below decide which rows
            // are shown, following the same selection-type rules.
            setDayTradeData()
            findViewAndSetVisibility(R.id.summary_close_rate, View.VISIBLE)
            findViewAndSetVisibility(R.id.summary_close_pl, View.VISIBLE)

            if (displayableDayTradeDeal?.marginTrade == true) {
                findViewAndSetVisibility(R.id.rl_open_date, View.VISIBLE)
                findViewAndSetVisibility(R.id.open_rate_layout, View.VISIBLE)
                findViewAndSetVisibility(R.id.rl_rolling_until_date, View.VISIBLE)

                val swaps = displayableDayTradeDeal?.swaps

                // The swaps row appears only for a numeric, non-zero value; for example "0.00"
                // parses to 0.0 and stays hidden, as does a non-numeric string.
                val numSwaps = swaps?.toDoubleOrNull()
                if (numSwaps != null && numSwaps != 0.0) {
                    findViewAndSetVisibility(R.id.rl_swaps, View.VISIBLE)
                }
                if (displayableDayTradeDeal?.margin != null) {
                    findViewAndSetVisibility(R.id.summary_margin_deal, View.VISIBLE)
                }

                // selection type 1 means the value is given as an amount, otherwise as a rate
                if (displayableDayTradeDeal?.takeProfitSelectionType == 1) {
                    // With type 1, the row depends only on takeProfitAmount; takeProfitRate is
                    // ignored.
                    if (displayableDayTradeDeal?.takeProfitAmount != null) {
                        findViewAndSetVisibility(R.id.rl_take_profit, View.VISIBLE)
                    }
                } else if (displayableDayTradeDeal?.takeProfitRate != null) {
                    findViewAndSetVisibility(R.id.rl_take_profit, View.VISIBLE)
                }

                // Same rule as take profit: type 1 checks stopLossAmount, and any other type
                // checks stopLossRate.
                if (displayableDayTradeDeal?.stopLossSelectionType == 1) {
                    if (displayableDayTradeDeal?.stopLossAmount != null) {
                        findViewAndSetVisibility(R.id.rl_stop_loss, View.VISIBLE)
                    }
                } else if (displayableDayTradeDeal?.stopLossRate != null) {
                    findViewAndSetVisibility(R.id.rl_stop_loss, View.VISIBLE)
                }
                findViewAndSetVisibility(R.id.activity_ticket_summary_open_rate_layout, View.VISIBLE)
            }
        }
    }

    private fun setDayTradeData() {
        val openDeal = this.displayableDayTradeDeal
        val closedDeal = this.displayableClosedDayTradeDeal

        openDeal?.expirationDate?.let {
            val fromGetRequestDealExpiryDate = DateFormatUtils.fromGetRequestDealExpiryDate(it)
            findTextViewAndSetText(R.id.ticket_summary_rolling_until_date_value, fromGetRequestDealExpiryDate)
        }

        openDeal?.openDate?.let {
            val formattedDate = DateFormatUtils.formatDateToStringDate(it)
            findTextViewAndSetText(R.id.ticket_summary_open_date_value, formattedDate)
        }

        openDeal?.openRate?.let { openRate ->
            findTextViewAndSetText(R.id.ticket_summary_open_rate, openRate)
        }

        openDeal?.swaps?.let { swaps ->
            findTextViewAndSetText(R.id.ticket_summary_swap, swaps)
        }

        openDeal?.margin?.let { margin ->
            findTextViewAndSetText(R.id.summary_margin_value, margin)
        }

        // After the == 1 check, openDeal is smart-cast to non-null, which is why the next line
        // needs no safe call.
        if (openDeal?.takeProfitSelectionType == 1) {
            openDeal.takeProfitAmount?.let { takeProfit ->
                findTextViewAndSetText(R.id.ticket_summary_take_profit, takeProfit)
            }
        } else {
            openDeal?.takeProfitRate?.let { takeProfit ->
                findTextViewAndSetText(R.id.ticket_summary_take_profit, takeProfit)
            }
        }

        if (openDeal?.stopLossSelectionType == 1) {
            openDeal.stopLossAmount?.let { stopLoss ->
                val fixedStopLoss = "$stopLoss ${openDeal.marginCurrency}"
                findTextViewAndSetText(R.id.ticket_summary_stop_loss, fixedStopLoss)
            }
        } else {
            openDeal?.stopLossRate?.let { stopLoss ->
                findTextViewAndSetText(R.id.ticket_summary_stop_loss, stopLoss)
            }
        }

        // guaranteed stop loss
        openDeal?.productType?.let {
            // The guaranteed-stop-loss row appears only for product type 3 when the user is not
            // marked as GSL-required, and it then reads active or inactive.
            if (it == 3 && !UserManager.getInstance().isGSLRequired) {
                findViewAndSetVisibility(R.id.margin_guaranteed_stop_loss_sp, View.VISIBLE)
                findViewAndSetVisibility(R.id.margin_guaranteed_stop_loss, View.VISIBLE)

                if (openDeal?.hasGuaranteedStopLoss == true) {
                    findTextViewAndSetText(R.id.margin_guaranteed_stop_loss_value, getString(R.string.active))
                } else {
                    findTextViewAndSetText(R.id.margin_guaranteed_stop_loss_value, getString(R.string.inactive))
                }
            }
        }

        // closed deal
        closedDeal?.closeRate?.let { closeRate ->
            findTextViewAndSetText(R.id.ticket_summary_close_rate, closeRate)
        }

        closedDeal?.pl?.let {
            // Commas are stripped before parsing, and Locale.US forces a dot separator; for
            // example "1,234.5" becomes 1234.5, shown as "1234.50" followed by the user currency.
            val fixedPl = StringFormatUtils.removeCommas(it).toDoubleOrNull()
            val pl = String.format(Locale.US, "%.2f", fixedPl)
            findTextViewAndSetText(R.id.ticket_summary_close_pl, "$pl ${UserManager.getInstance().userCurrency}")
        }
    }

    private fun showLegacyDayTradeViews() {
        findViewAndSetVisibility(R.id.ticket_summary_deal_cancellation_layout, View.VISIBLE)
        findViewAndSetVisibility(R.id.ticket_summary_deal_renewal_date_text, View.GONE)
    }

    private fun setLegacyDayTradeData(dayDeal: SummaryDayTradeObject) {
        // The price goes through toString and parse, then two decimals; for example 3.456 becomes
        // "3.46".
        val feePaid = String.format(Locale.US, "%.2f", dayDeal.cancellationPriceABC.toString().toDoubleOrNull())
        findTextViewAndSetText(R.id.ticket_summary_deal_cancellation_fee, "$feePaid ${UserManager.getInstance().formattedUserCurrency}")
        findTextViewAndSetText(R.id.ticket_summary_deal_cancellation_rate, "${dayDeal.cancellationClosingRate}")

        // All minus signs are removed, so a closing value of -12.5 is shown as "12.5" followed by
        // the formatted user currency.
        val amountSaved = if (dayDeal.isEasyCancellationExecuted) "${dayDeal.cancellationClosingValue.toString().replace("-", "")} ${UserManager.getInstance().formattedUserCurrency}" else ""
        findTextViewAndSetText(R.id.ticket_summary_amount_saved, amountSaved)

        // For Italian locales the two title views are re-anchored to the left of their value
        // views.
        if (resources.configuration.locale.language == "it") {
            val feePaidTitle: TextView = findViewById(R.id.tv_deal_cancellation_fee_title)
            val rateTitle: TextView = findViewById(R.id.tv_deal_cancellation_rate_title)

            var param: RelativeLayout.LayoutParams = feePaidTitle.layoutParams as RelativeLayout.LayoutParams
            param.addRule(RelativeLayout.LEFT_OF, R.id.ticket_summary_deal_cancellation_fee)

            feePaidTitle.layoutParams = param

            param = rateTitle.layoutParams as RelativeLayout.LayoutParams
            param.addRule(RelativeLayout.LEFT_OF, R.id.ticket_summary_deal_cancellation_rate)
            rateTitle.layoutParams = param
        }

        // Debug-logs the final amount-saved and stop-loss texts under the close_deal tag.
        Timber.tag("close_deal").d((findViewById<View>(R.id.ticket_summary_amount_saved) as TextView).text.toString())
        Timber.tag("close_deal").d((findViewById<View>(R.id.ticket_summary_stop_loss) as TextView).text.toString())
    }

    /**
     * A missing view id is silently skipped, so a layout without one of these views does not
     * crash.
     */
    private fun findTextViewAndSetText(textViewId: Int, text: String) {
        val textView = findViewById<TextView>(textViewId)
        if (textView != null) {
            textView.text = text
        }
    }

    /**
     * Same null-safe lookup as findTextViewAndSetText, applied to visibility.
     */
    private fun findViewAndSetVisibility(viewId: Int, visibility: Int) {
        val view = findViewById<View>(viewId)
        if (view != null) {
            view.visibility = visibility
        }
    }

    /**
     * OK and close share this handler: the first tap may show the rating dialog, and any later tap
     * finishes.
     */
    override fun onClick(v: View?) {
        if(shouldShowRatingDialog() && !ratingDialogWasShown) {
            showRatingDialog()
            return
        }

        finish()
    }
}
