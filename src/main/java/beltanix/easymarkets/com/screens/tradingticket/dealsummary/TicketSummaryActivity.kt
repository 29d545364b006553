/*
 * Shows the receipt screen after a deal is opened. onCreate reads the deal parcel and its flags
 * from the launching intent, and only when an ApiOpenDeal parcel is present does it bind the
 * views, fill them from the deal and show the margin row for leverage users. The view fields are
 * lateinit and first assigned in findViews, so setFields and setLeverageViews must run after it,
 * in the order onCreate uses. The ticket type picks the title, icon, date label and whether the
 * cancellation fee row can appear. Clicks either close the screen or post a delayed route to the
 * open trades screen and then finish.
 */
package beltanix.easymarkets.com.screens.tradingticket.dealsummary

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.ScreenRouter
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity
import beltanix.easymarkets.com.baseclasses.models.ApiOpenDeal
import beltanix.easymarkets.com.baseclasses.models.screenroute.ScreenRouteData
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.databinding.ActivityTicketSummaryBinding
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager
import beltanix.easymarkets.com.utilityclasses.other.DateFormatUtils
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils
import beltanix.easymarkets.com.utilityclasses.other.Utils
import java.text.DecimalFormat
import java.text.ParseException

/**
 * Acts as its own click listener, so onClick tells the buttons apart by view id instead of using
 * separate lambdas.
 */
class TicketSummaryActivity : BaseActivity(), View.OnClickListener {
    companion object {
        const val SHORT_COMMISSION = "short"
        const val LONG_COMMISSION = "long"
        const val HAS_GUARANTEED_STOP_LOSS = "has_guaranteed_stop_loss"
        const val GUARANTEED_STOP_LOSS = "guaranteed_stop_loss"
        const val REQUIRED_MARGIN = "required_margin"
        const val OPEN_DEAL_EXTRA = "open_deal_extra"
        const val BASE_CURRENCY_EXTRA = "base_currency_extra"
        /**
         * Ticket type codes are compared with the "trading_ticket_id" extra; 3 is also the default
         * used when that extra is missing.
         */
        const val DEAL_TYPE_PENDING = 4
        const val DEAL_TYPE_DAY_TRADE = 3
        const val IS_DEAL_CANCELLATION_ON = "is_deal_cancellation_on"
        const val DEAL_CANCELLATION_FEE = "deal_cancellation_fee"
        const val NON_BASE_CURRENCY_EXTRA = "non_base_currency_extra"
    }

    private lateinit var binding: ActivityTicketSummaryBinding

    private var mApiOpenDeal: ApiOpenDeal? = null

    private lateinit var mBuy: TextView
    private lateinit var mSell: TextView
    private lateinit var mCurrencyPair: TextView
    private lateinit var mStopLoss: TextView
    private lateinit var mTakeProfit: TextView
    private lateinit var mOpenRate: TextView
    private lateinit var mMargin: TextView
    private lateinit var mDateTextView: TextView
    private lateinit var mDateTypeTextView: TextView
    private lateinit var mTradeId: TextView
    private lateinit var mDateLayout: LinearLayout

    private lateinit var layoutRequiredMargin: View
    private lateinit var separatorMargin: View

    /**
     * Digits passed to the fractional and custom-decimal formatters for the open rate, stop loss
     * and take profit.
     */
    private var mDecimalPlaces: Int = 0
    private lateinit var mSeeMyOpenTrades: LinearLayout
    private var mTradingTicketType: Int = 0
    private lateinit var mRollingUntilLayout: LinearLayout
    private lateinit var actionButtonOk: View
    private lateinit var actionButtonClose: View
    private var requiredMargin: String? = null
    private lateinit var mDealCancellationFeeTextView: TextView
    private lateinit var mDealCancellationFeeLayout: RelativeLayout
    private lateinit var mDealCancellationIcon: ImageView
    private lateinit var mDealCancellationSeparatorView: View
    private var mDealCancellationFee: String? = null
    private var mIsDealCancellationOn: Boolean = false
    private var mBaseCurrency: String? = null
    private var mNonBaseCurrency: String? = null
    private var isDayTradeBuy: Boolean = false
    private lateinit var stopLossView: View
    private lateinit var takeProfitView: View
    /**
     * Created at the end of onCreate, before any click can be delivered, so the !! in onClick
     * finds it set.
     */
    private var mainThreadHandler: Handler? = null
    private var mIsFractional: Boolean = false
    private var longCommission: Double = 0.0
    private var shortCommission: Double = 0.0
    /**
     * Nullable, but onCreate always assigns them from getBooleanExtra with a false default, and
     * setFields tests them with == true.
     */
    private var guaranteedStopLoss: Boolean? = null
    private var hasGuaranteedStopLoss: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTicketSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Pads the root by the system bar insets at top and bottom and consumes them, so child
        // views do not apply the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(0, statusBarHeight.top, 0, statusBarHeight.bottom)
            WindowInsetsCompat.CONSUMED
        }

        // Send screen name
        AnalyticsManager.getInstance()
                .sendScreenName(AnalyticsKeys.GeneralScreens.OPEN_DEAL_RECEIPT)

        AnalyticsManager.getInstance().checkForFirstTradeEvent()

        // A missing extra makes the screen render as a day trade ticket, which affects the title,
        // date label and routing target.
        mTradingTicketType =
            intent.getIntExtra("trading_ticket_id", DEAL_TYPE_DAY_TRADE)
        mDecimalPlaces = intent.getIntExtra(
            "trading_ticket_decimal_places_for_stop_loss_and_open_rate",
            0
        )
        mIsFractional = intent.getBooleanExtra("is_fractional", false)

        // API 33 and later use the typed overload; older versions use the untyped one. Both give
        // null when the extra is absent.
        mApiOpenDeal = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(OPEN_DEAL_EXTRA, ApiOpenDeal::class.java)
        } else {
            intent.getParcelableExtra(OPEN_DEAL_EXTRA)
        }

        requiredMargin = intent.getStringExtra(REQUIRED_MARGIN)
        mBaseCurrency = intent.getStringExtra(BASE_CURRENCY_EXTRA)
        mNonBaseCurrency = intent.getStringExtra(NON_BASE_CURRENCY_EXTRA)
        mDealCancellationFee = intent.getStringExtra(DEAL_CANCELLATION_FEE)
        longCommission = intent.getDoubleExtra(LONG_COMMISSION, 0.0)
        shortCommission = intent.getDoubleExtra(SHORT_COMMISSION, 0.0)
        isDayTradeBuy = intent.getBooleanExtra("dt_buy", false)
        mIsDealCancellationOn = intent.getBooleanExtra(IS_DEAL_CANCELLATION_ON, false)
        guaranteedStopLoss = intent.getBooleanExtra(GUARANTEED_STOP_LOSS, false)
        hasGuaranteedStopLoss = intent.getBooleanExtra(HAS_GUARANTEED_STOP_LOSS, false)

        // Without a deal, findViews never runs, so no click listeners are attached and the layout
        // keeps its inflated defaults.
        if (mApiOpenDeal != null) {
            findViews()
            setFields()
            setLeverageViews()
        }

        // The no-argument Handler binds to the current thread's looper, which is the main thread
        // here.
        mainThreadHandler = Handler()
    }

    private fun setLeverageViews() {
        // The margin row is shown only for leverage users who received a required margin extra;
        // otherwise it keeps its layout visibility.
        if (UserManager.getInstance().isLeverageUser && requiredMargin != null) {
            layoutRequiredMargin.visibility = View.VISIBLE
            (findViewById<View>(R.id.tv_required_margin_summary) as TextView).text =
                Utils.addAbcStringToString(requiredMargin)
        }
    }

    private fun findViews() {
        separatorMargin = binding.separatorRequiredMargin
        takeProfitView = binding.rlTakeProfit
        stopLossView = binding.rlStopLoss
        layoutRequiredMargin = binding.rlRequiredMarginSummary
        // For Polish, the margin title may wrap to two lines and is capped at 400 pixels wide.
        if (StringFormatUtils.getLanguage(this) == "pl") {
            binding.tvRequiredMarginSummaryTitle.maxLines = 2
            binding.tvRequiredMarginSummaryTitle.maxWidth = 400
        }

        mBuy = binding.ticketSummaryBuyText
        mSell = binding.ticketSummarySellText
        mCurrencyPair = binding.ticketSummaryCurrencyPair
        mMargin = binding.ticketSummaryMargin
        mStopLoss = binding.ticketSummaryStopLoss
        mTakeProfit = binding.ticketSummaryTakeProfit
        mOpenRate = binding.ticketSummaryOpenRate
        mTradeId = binding.ticketSummaryTradeId
        mDateLayout = binding.ticketSummaryDateLayout
        mRollingUntilLayout = binding.rollingUntilLayout
        mDealCancellationFeeLayout = binding.activityTicketSummaryDealCancellationFeeLayout

        mDateTextView = binding.ticketSummaryRollinguntil
        mDateTypeTextView = binding.activitySummaryRollinguntilTextView
        mDealCancellationFeeTextView = binding.ticketSummaryDealCancellationFee
        mDealCancellationIcon = binding.ticketSummaryDealcancellationIcon

        mDealCancellationSeparatorView = binding.activityTicketSummaryOpenRateSeparator
        mSeeMyOpenTrades = binding.ticketSummarySeeMyOpenTradesLayout
        // These three views share this activity as listener; onClick also accepts
        // ticket_summary_see_open_trades, which gets no listener here.
        mSeeMyOpenTrades.setOnClickListener(this)
        val listener = this
        actionButtonOk = binding.ticketSummaryOkButton
        actionButtonOk.setOnClickListener(listener)
        actionButtonClose = binding.ticketSummaryCloseButton
        actionButtonClose.setOnClickListener(listener)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ticket_summary_close_button, R.id.ticket_summary_ok_button ->
                finish()

            R.id.ticket_summary_see_my_open_trades_layout, R.id.ticket_summary_see_open_trades -> {
                // Route id of the open trades screen matching the ticket type
                val screenToNavigateTo = if (mTradingTicketType == DEAL_TYPE_DAY_TRADE) 4 else 5

                // Builds a route for the open trades screen chosen above, e.g. ticket type 3 gives
                // route id 4 and any other type gives 5.
                val screenRouteData = ScreenRouteData(screenToNavigateTo)
                val screenRouter = ScreenRouter(screenRouteData)
                // The route runs 100 ms later on the main looper, after finish has already been
                // requested for this screen.
                mainThreadHandler!!.postDelayed({ screenRouter.route() }, 100)
                finish()
            }
        }
    }

    private fun setFields() {
        // Pair label built from the base and non-base currency extras, e.g. "EUR/USD".
        val currencyPair = "$mBaseCurrency/$mNonBaseCurrency"
        mCurrencyPair.text = currencyPair

        val buyString = "${resources.getString(R.string.buy)} ${mApiOpenDeal!!.buyAmount} ${mApiOpenDeal!!.buyCurr}"
        mBuy.text = buyString

        val sellString = "${resources.getString(R.string.sell)} ${mApiOpenDeal!!.sellAmount} ${mApiOpenDeal!!.sellCurr}"

        mSell.text = sellString

        val marginString = "${mApiOpenDeal!!.margin} ${mApiOpenDeal!!.marginCurr}"
        mMargin.text = marginString

        // rate holds the deal's slr string, used both to decide whether a stop loss exists and as
        // its displayed value.
        val rate = mApiOpenDeal!!.slr
        val takeProfitValue = mApiOpenDeal?.takeProfitRate

        var hasStopLoss:Boolean
        val stopLoss = mApiOpenDeal?.stopLossAmount?.replace("[a-zA-Z]".toRegex(), "")
        // A stop loss counts as set when slr parses as a number; otherwise the amount, with
        // letters and commas stripped, must parse above zero. Example: "1,250.00 USD" becomes
        // "1250.00 " and parses to 1250.0, giving true; "USD 0" gives 0.0 and false.
        hasStopLoss = if (rate?.toDoubleOrNull() == null) {
            if (Utils.isStringValid(stopLoss)) {
                val value = stopLoss?.replace(",", "")?.toDouble() ?: 0.0
                value > 0
            } else {
                false
            }
        } else {
            true
        }

        val hasTakeProfit: Boolean
        val takeProfit = mApiOpenDeal?.takeProfitAmount?.replace("[a-zA-Z]".toRegex(), "")
        // Same test as the stop loss, using takeProfitRate first and then takeProfitAmount.
        hasTakeProfit = if (takeProfitValue?.toDoubleOrNull() == null) {
            if (Utils.isStringValid(takeProfit)) {
                val value = takeProfit?.replace(",", "")?.toDouble() ?: 0.0
                value > 0
            } else {
                false
            }
        } else {
            true
        }

        // In fractional mode the open rate string is parsed to a Double and styled at the view's
        // text size; otherwise the raw rate string is shown.
        val openRateString: CharSequence = if (mIsFractional) {
            val spannableStringBuilder =
                StringFormatUtils.getFractionalString(this, mOpenRate.textSize.toInt(),
                    mApiOpenDeal!!.rate.toDouble(), mDecimalPlaces)
            spannableStringBuilder
        } else {
            mApiOpenDeal!!.rate
        }
        mOpenRate.text = openRateString


        // The stop loss row and the margin separator are shown together only when a stop loss
        // exists.
        if (hasStopLoss) {
            stopLossView.visibility = View.VISIBLE
            separatorMargin.visibility = View.VISIBLE
            // The guaranteed stop loss row appears only when that extra is true, and its value
            // reads active or inactive from HAS_GUARANTEED_STOP_LOSS.
            if (guaranteedStopLoss == true) {
                binding.marginGuaranteedStopLoss.visibility = View.VISIBLE
                binding.marginGuaranteedStopLossSp.visibility = View.VISIBLE
                if (hasGuaranteedStopLoss == true) {
                    binding.marginGuaranteedStopLossValue.text = getString(R.string.active)
                } else {
                    binding.marginGuaranteedStopLossValue.text = getString(R.string.inactive)
                }
            }

            // Selection type 1 shows the amount string unchanged, including any currency letters;
            // other types show the slr rate, styled in fractional mode.
            if (mApiOpenDeal != null && mApiOpenDeal!!.stopLossSelectionType == 1) {
                mStopLoss.text = mApiOpenDeal?.stopLossAmount
            } else if (mIsFractional) {
                val spannableStringBuilder =
                    StringFormatUtils.getFractionalString(this, mStopLoss.textSize.toInt(),
                        rate!!.toDouble(), mDecimalPlaces)
                mStopLoss.text = spannableStringBuilder
            } else {
                mStopLoss.text = rate
            }
        }
        if (hasTakeProfit) {
            takeProfitView.visibility = View.VISIBLE
            // If take profit was chosen by amount, show the amount value
            if (mApiOpenDeal != null && mApiOpenDeal!!.takeProfitSelectionType == 1) {
                mTakeProfit.text = mApiOpenDeal?.takeProfitAmount
            } else if (mIsFractional) {
                val spannableStringBuilder = StringFormatUtils.getFractionalString(this,
                    mTakeProfit.textSize.toInt(), takeProfitValue!!.toDouble(), mDecimalPlaces)
                mTakeProfit.text = spannableStringBuilder
            } else {
                // Unlike the stop loss, a non-fractional take profit rate is reformatted to
                // mDecimalPlaces digits instead of being shown raw.
                mTakeProfit.text = StringFormatUtils.formatForCustomDecimalPointDistance(takeProfitValue!!.toDouble(),
                    mDecimalPlaces)
            }
        }
        // The deal id is inserted into the localized trade id format string.
        mTradeId.text = getString(R.string.closed_deal_trade_id, "" + mApiOpenDeal!!.dealId)
        // Day trades label the date as rolling until; every other ticket type uses the expiry date
        // label.
        mDateTypeTextView.setText(if (mTradingTicketType == DEAL_TYPE_DAY_TRADE) R.string.rolling_until else R.string.expiry_date_ticket_summary)

        // dealDate is parsed as dd-MMM-yy and rewritten in the locale's summary format; on a
        // ParseException the date view keeps its layout text.
        try {
            val dateString = DateFormatUtils.stringDateToOtherFormatDateString(mApiOpenDeal!!.dealDate,
                "dd-MMM-yy",
                DateFormatUtils.getDateStringFormatForLocaleForTicketSummary())
            mDateTextView.text = dateString
        } catch (parseException: ParseException) {
            parseException.printStackTrace()
        }

        // Shown for every ticket type; the day trade branch below sets it visible again only when
        // the cancellation fee applies.
        mRollingUntilLayout.visibility = View.VISIBLE
        if (mTradingTicketType == DEAL_TYPE_DAY_TRADE) {
            val decimalFormat = DecimalFormat("#").apply {
                maximumFractionDigits = 5
            }
            val summaryTitle = findViewById<View>(R.id.ticket_summary_title) as TextView?
            summaryTitle?.setText(R.string.trade_is_now_open)
            val ticketIcon = findViewById<View>(R.id.ticket_summary_trading_ticket_type) as ImageView?
            ticketIcon?.setImageResource(R.drawable.icn_ticket_day_selected)
            // Day trades hide the date layout entirely, so it takes no space.
            mDateLayout.visibility = View.GONE
            val currency = UserManager.getInstance().getFormattedUserCurrency()
            // Fee text joins the fee extra and the user's formatted currency, e.g. fee "2.5" gives
            // "2.5 " followed by that currency.
            val text = "$mDealCancellationFee $currency"

            // The fee row, its separator and its icon appear only when deal cancellation was
            // switched on for this trade.
            if (mIsDealCancellationOn) {
                mDealCancellationSeparatorView.visibility = View.VISIBLE
                mDateLayout.visibility = View.GONE
                mRollingUntilLayout.visibility = View.VISIBLE
                mDealCancellationFeeLayout.visibility = View.VISIBLE
                mDealCancellationFeeTextView.text = text
                mDealCancellationIcon.visibility = View.VISIBLE
            }
        } else if (mTradingTicketType == DEAL_TYPE_PENDING) {
            val summaryTitle = findViewById<View>(R.id.ticket_summary_title) as TextView?
            summaryTitle?.text = getString(R.string.pending_order_is_now_open)
            val pendingIcon =  findViewById<View>(R.id.ticket_summary_trading_ticket_type) as ImageView?
            pendingIcon?.setImageResource(R.drawable.icn_ticket_pending_selected)
            // INVISIBLE keeps the date layout's space in the layout, unlike the GONE used for day
            // trades.
            findViewById<View>(R.id.ticket_summary_date_layout)?.visibility = View.INVISIBLE
        }
    }
}
