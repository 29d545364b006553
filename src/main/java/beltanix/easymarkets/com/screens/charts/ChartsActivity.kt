/*
 * Shows one open deal with a live chart web view, a profit/loss box, an optional countdown and
 * buttons to modify or close the deal. onCreate reads the deal from the intent and picks setViews
 * for product type 3 or setViewsEasyTrade for other types; both wire the buttons and end in
 * setWebViews, which loads the chart page and resets the cookies. While the screen is resumed it
 * collects deal updates from the trades manager to refresh profit/loss, and the view model's error
 * and closed-deal flows. A closed deal opens the matching summary screen, removes the deal from
 * the trades manager and finishes this screen.
 */
package beltanix.easymarkets.com.screens.charts

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity
import beltanix.easymarkets.com.constants.AppConstants
import beltanix.easymarkets.com.custom.customviews.CustomButtonBolder
import beltanix.easymarkets.com.custom.customviews.CustomWebViewClient
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.databinding.ActivityChartsBinding
import beltanix.easymarkets.com.newarch.models.ClosedOptionDeal
import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal
import beltanix.easymarkets.com.newarch.tradingticket.options.receipt.VanillaOptionCloseReceiptActivity
import beltanix.easymarkets.com.screens.dialogs.DialogHelper
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedEasyTradeResponseData
import beltanix.easymarkets.com.screens.mainscreen.positions.models.SummaryDayTradeObject
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities.ClosedEasyTradeDealSummaryActivity
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities.LegacyModifyTradeActivity
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities.ModifyEasyTradeActivity
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities.ModifyTradeActivity
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities.NewCloseCombinedDealSummaryActivity
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager
import beltanix.easymarkets.com.utilityclasses.CountDownTimerIntegrator
import beltanix.easymarkets.com.utilityclasses.WebViewCreator
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper
import beltanix.easymarkets.com.utilityclasses.other.DateFormatUtils
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils
import beltanix.easymarkets.com.utilityclasses.other.Utils
import java.net.URLEncoder
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import timber.log.Timber

class ChartsActivity :
    BaseActivity(), CountDownTimerIntegrator.OnTimerEnded {

    /**
     * Set in onCreate and cleared in onDestroy, so binding throws if it is used after destruction.
     */
    private var _binding: ActivityChartsBinding? = null
    private val binding get() = _binding!!
    /**
     * Time of the last accepted tap, shared by the modify and close buttons, so a tap on either
     * within 1000 ms of the other is ignored.
     */
    private var lastClick = 0L;
    private var dealId: String? = null
    private var deal: OpenDeal? = null
    /**
     * True only while a protected deal's cancellation window is still open. It switches the close
     * button text and the strike-through in setProfitLossInViews, and onTimerEnded clears it.
     */
    private var isDealCancellationOn: Boolean = false
    /**
     * End time handed to CountDownTimerIntegrator. For product type 3 it is timeTillEndDc; for
     * other types it is the parsed expiration date, or stays 0 when there is none, which hides the
     * timer.
     */
    private var timeInMillisecondsForDealCancellationToEnd: Long = 0
    private var countDownTimerIntegrator: CountDownTimerIntegrator? = null
    /**
     * Pair with the slash removed, for example "EUR/USD" becomes "EURUSD"; it is passed to the
     * chart URL builder.
     */
    private var currencyPair: String? = null
    private lateinit var chartsProgressBar: View
    private lateinit var pbClose: View
    private lateinit var profitLossTV: TextView
    private lateinit var profitLossLayout: View
    private lateinit var timerTextView: TextView
    private lateinit var chartsWebView: WebView
    private lateinit var closeDealButton: CustomButtonBolder
    private val viewModel: ChartsViewModel by viewModels()
    private var toModify = false
    /**
     * Once a modify tap is accepted this stays true, so later modify taps do nothing while the
     * screen finishes.
     */
    private var lockViews = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityChartsBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // Padding from the system bars is applied only on API 30 and above, and the insets are
        // always consumed, so child views never receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val innerPadding = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(0, innerPadding.top, 0, innerPadding.bottom)
            }
            WindowInsetsCompat.CONSUMED
        }
        this.pbClose = binding.pbCharts
        this.chartsWebView = binding.chartsInnerScreenWebview
        this.profitLossTV = binding.chartsScreenProfitLossPl
        this.profitLossLayout = binding.chartsProfitLossBackground

        this.dealId = intent.getStringExtra("easymarkets_charts_activity_data").toString()

        // API 33 and above has a typed getSerializableExtra overload; older versions need the
        // untyped call and a cast.
        deal =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(CHART_DEAL, OpenDeal::class.java)
            } else {
                intent.getSerializableExtra(CHART_DEAL) as OpenDeal?
            }
        if (this.dealId == null) {
            finish()
            return
        }

        // Product type 3 supports deal cancellation
        if (deal?.productType == 3 && deal != null) {
            deal?.let {
                // Cancellation is on only when the deal is protected and its end time is still
                // ahead. For example, an end 30 seconds away is on, while an end that has passed
                // gives 0 or less and is off.
                this.isDealCancellationOn = it.protected && Utils.getTimeRemainingInSecondsUntil(
                    it.timeTillEndDc
                ) > 0

                this.currencyPair = it.currencyPair.replace("/", "")
                setViews(it)
            }

        } else {
            currencyPair = deal?.currencyPair?.replace("/", "")
            // The deal may be null on this path, and it is passed to setViewsEasyTrade as it is.
            setViewsEasyTrade(deal)
        }
        binding.chartsScreenActivityCloseButton.setOnClickListener { finish() }

        lifecycle.coroutineScope.launch {
            // The collectors below are cancelled whenever the screen drops below RESUMED and are
            // relaunched on each return.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    // Only updates whose id matches this deal pass the filter. Each one replaces
                    // the local deal, so later reads of deal see the newest copy.
                    UserManager.getInstance().tradesManager.dealUpdated.filter {
                        it.id == deal?.id
                    }.collect {
                        // The positions hub's quote id for the deal may come after this screen
                        // opened; with it the deal can be closed.
                        if (!Utils.isStringValid(deal?.quoteId) && Utils.isStringValid(it.quoteId)) closeDealButton.isEnabled = true
                        deal = it
                        setProfitLossInViews(it.profitLossDouble)
                    }
                }

                launch(Dispatchers.Main) {
                    // A null error becomes an empty string, which onErrorClosingDeals turns into
                    // the default error dialog.
                    viewModel.error.collect { onErrorClosingDeals(it ?: "") }
                }

                launch(Dispatchers.Main) {
                    // Whatever the item's type, its id is deleted from the trades manager and the
                    // screen finishes. A null item gives an empty id list but still finishes.
                    viewModel.closedDeal.collect { item ->
                        Timber.tag("open_deals").d("close deal ${item?.id} from charts")
                        // A day-trade close shows the combined summary with both the closed result
                        // and the open deal.
                        if (item is SummaryDayTradeObject) {
                            AnalyticsManager.getInstance().endMetricEvent("Close DT");
                            val summaryIntent = Intent(baseContext, NewCloseCombinedDealSummaryActivity::class.java)
                            summaryIntent.putExtra("closedDayTradeDeal", item as Parcelable)

                            deal?.let {
                                summaryIntent.putExtra(
                                    "dayTradeDeal",
                                    // The position hub's "closed" push may have removed the deal already; this screen's own copy stands in.
                                    UserManager.getInstance().tradesManager.getOpenTradeForDealId(this@ChartsActivity.dealId!!) ?: it
                                )
                            }
                            startActivity(summaryIntent)
                        }

                        // An easy-trade result is summarised here only when eo is null. The
                        // summary is started from the application's current activity rather than
                        // from this one.
                        if (item is ClosedEasyTradeResponseData && item.eo == null) {
                            val summaryIntent = Intent(
                                EasyMarketsApplication.getInstance().currentActivity,
                                ClosedEasyTradeDealSummaryActivity::class.java
                            )
                            summaryIntent.putExtra("summary", item as Parcelable)
                            summaryIntent.let {
                                EasyMarketsApplication.getInstance().currentActivity.startActivity(it)
                            }

                        }
                        if (item is ClosedOptionDeal) {
                            showVanillaOptionDealSummary(item)
                        }

                        // listOfNotNull turns a null item or a null id into an empty list, so
                        // nothing is deleted in that case.
                        UserManager.getInstance().tradesManager.deleteDealsByIds(listOfNotNull(item?.id))
                        finish()
                    }
                }
            }
        }
    }


    /**
     * Builds the vanilla option receipt. optionType 0 is shown as a call and any other value as a
     * put. The symbol is split into its first three and next three characters, so "EURUSD" gives
     * "EUR" and "USD", which needs a symbol of at least six characters.
     */
    private fun showVanillaOptionDealSummary(deal: ClosedOptionDeal) {
        val receiptActivityIntent = Intent(baseContext, VanillaOptionCloseReceiptActivity::class.java)
        receiptActivityIntent.putExtra("k_premium_close", deal.closeState?.premiumAmountAccBaseCurrency)
        receiptActivityIntent.putExtra("k_premium_open", deal.openState?.premiumAmountAccBaseCurrency)
        receiptActivityIntent.putExtra("k_option_action", "")
        receiptActivityIntent.putExtra(
            "k_option_type",
            if (deal.optionType == 0) this.getString(R.string.vanilla_option_buy_call) else this.getString(R.string.vanilla_option_buy_put)
        )
        receiptActivityIntent.putExtra("k_trade_id", deal.optionDealId.toString())
        receiptActivityIntent.putExtra("k_pl", deal.profitAmountAccBaseCurrency)
        receiptActivityIntent.putExtra("k_trade_amount", deal.baseAmount)
        receiptActivityIntent.putExtra("k_base", deal.instrumentSymbol?.subSequence(0, 3).toString())
        receiptActivityIntent.putExtra("k_non_base", deal.instrumentSymbol?.subSequence(3, 6).toString())
        this.startActivity(receiptActivityIntent)
    }

    /**
     * Landscape hides the title bar and bottom buttons so the chart fills the screen; portrait and
     * undefined orientations restore them.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                setPortraitViewsVisibility()
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                setLandscapeViewsVisibility()
            }
            else -> {
                setPortraitViewsVisibility()
            }
        }
    }

    private fun setLandscapeViewsVisibility() {
        binding.chartsScreenTitleBar.visibility = View.GONE
        binding.chartsScreenBottomButtonsLayout.visibility = View.GONE
    }

    private fun setPortraitViewsVisibility() {
        binding.chartsScreenTitleBar.visibility = View.VISIBLE
        binding.chartsScreenBottomButtonsLayout.visibility = View.VISIBLE
    }

    /**
     * The page is told that the app is hidden. The running countdown is dropped so that onResume
     * can rebuild it from the stored end time.
     */
    override fun onPause() {
        this.chartsWebView.loadUrl("javascript: easymarkets.visibility.setAppState('hidden');")
        if (this.isDealCancellationOn) {
            if (this.countDownTimerIntegrator != null) {
                this.countDownTimerIntegrator?.stop()
                this.countDownTimerIntegrator = null
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The timer is restarted only if cancellation is still on and no timer exists; the second
        // check avoids creating a second timer.
        if (this.isDealCancellationOn && this.countDownTimerIntegrator == null) {
            this.startDealCancellationCountDown()
        }
        this.chartsWebView.loadUrl("javascript: easymarkets.visibility.setAppState('visible');")
    }

    /**
     * Back first walks the chart's web history, and leaves the screen only when that history is
     * empty.
     */
    override fun onBackPressed() {
        if (this.chartsWebView.canGoBack()) {
            this.chartsWebView.goBack();
            return;
        }
        super.onBackPressed()
    }

    /**
     * Sets up the screen for deals that are not product type 3. Modify opens the easy-trade
     * editor, and close sends the deal captured here to the view model.
     */
    private fun setViewsEasyTrade(etData: OpenDeal?) {
        val tradeIdAsString = "${getString(R.string.intro_trade)}: #$dealId"
        this.timerTextView = findViewById(R.id.charts_screen_profit_loss_deal_cancellation_timer)
        findViewById<TextView>(R.id.charts_screen_activity_id_textView).text = tradeIdAsString
        binding.chartsScreenModifyDealButton.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                if (!lockViews) {
                    // Debounce: with a last tap at 10,000 ms, a tap at 10,600 ms is ignored and a
                    // tap at 11,000 ms is accepted.
                    if (System.currentTimeMillis() - lastClick < 1000) return@setOnClickListener
                    lockViews = true
                    lastClick = System.currentTimeMillis()
                    toModify = true
                    val modifyIntent = Intent(
                        EasyMarketsApplication.getInstance().currentActivity,
                        ModifyEasyTradeActivity::class.java
                    )
                    modifyIntent.putExtra("modify_trade_intent_key", dealId)
                    modifyIntent.putExtra("open_deal", this@ChartsActivity.deal)
                    modifyIntent.let {
                        EasyMarketsApplication.getInstance().currentActivity.startActivity(it)
                    }
                    // This screen finishes as soon as the editor is launched, so coming back from
                    // the editor does not return here.
                    finish()
                }
            }
        }
        closeDealButton = findViewById<CustomButtonBolder>(R.id.charts_screen_close_deal_button)
        closeDealButton.setOnClickListener {
            if (System.currentTimeMillis() - lastClick < 1000) return@setOnClickListener
            lastClick = System.currentTimeMillis()
            // The button stays disabled after a tap; onErrorClosingDeals only hides the progress
            // bar.
            closeDealButton.isEnabled = false

            etData?.let {
                viewModel.closeDeal(it)
            }
        }
        findViewById<TextView>(R.id.charts_screen_profit_loss_currency_text_view).text =
            getString(
                R.string.my_trades_profit_loss_currency_text,
                UserManager.getInstance().formattedUserCurrency
            )
        setProfitLossInViews(etData!!.profitLossDouble)
        timerTextView.visibility = View.VISIBLE
        // The expiration string is converted to epoch milliseconds as a GMT date and used as the
        // countdown end. If it is null the end stays 0 and the countdown hides the timer.
        etData.expirationDate?.let {
            this.timeInMillisecondsForDealCancellationToEnd =
                DateFormatUtils.stringDateToGMTDate(it).time
        }
        this.startDealCancellationCountDown()
        this.setWebViews()
    }

    /**
     * Sets up the screen for product type 3 deals. Modify goes to ModifyTradeActivity for margin
     * trades and to LegacyModifyTradeActivity otherwise.
     */
    private fun setViews(data: OpenDeal) {
        this.profitLossTV = findViewById(R.id.charts_screen_profit_loss_pl)
        this.profitLossLayout = findViewById(R.id.charts_profit_loss_background)
        this.timerTextView =
            findViewById(R.id.charts_screen_profit_loss_deal_cancellation_timer)
        val tradeIdAsString = "${getString(R.string.intro_trade)}: #$dealId"
        findViewById<TextView>(R.id.charts_screen_activity_id_textView).text = tradeIdAsString

        val button = findViewById<Button>(R.id.charts_screen_modify_deal_button)
        closeDealButton = findViewById<CustomButtonBolder>(R.id.charts_screen_close_deal_button)
        button.setOnClickListener {
            if (!lockViews) {
                if (System.currentTimeMillis() - lastClick < 1000) return@setOnClickListener
                lockViews = true
                lastClick = System.currentTimeMillis()

                // This reads the current deal field, which the update collector may have replaced
                // since the screen opened.
                if (deal?.marginTrade == true) {
                    val modifyIntent = Intent(
                        EasyMarketsApplication.getInstance().currentActivity,
                        ModifyTradeActivity::class.java
                    )
                    modifyIntent.putExtra("modify_trade_intent_key", dealId)
                    modifyIntent.putExtra("open_deal", this@ChartsActivity.deal)
                    modifyIntent.let {
                        EasyMarketsApplication.getInstance().currentActivity.startActivity(it)
                    }
                    finish()
                } else {
                    val modifyIntent = Intent(
                        EasyMarketsApplication.getInstance().currentActivity,
                        LegacyModifyTradeActivity::class.java
                    )
                    modifyIntent.putExtra("modify_trade_intent_key", dealId)
                    modifyIntent.putExtra("open_deal", this@ChartsActivity.deal)
                    modifyIntent.let {
                        EasyMarketsApplication.getInstance().currentActivity.startActivity(it)
                    }
                    finish()
                }
            }
        }
        //Text should be set before the profit loss is set
        findViewById<TextView>(R.id.charts_screen_profit_loss_currency_text_view).text =
            getString(
                R.string.my_trades_profit_loss_currency_text,
                UserManager.getInstance().formattedUserCurrency
            )


        when (data.productType) {
            3 -> {
                // Without a quote id the deal cannot be closed yet. The update collector in
                // onCreate enables the button once an update brings a quote id.
                if (!Utils.isStringValid(data.quoteId)) {
                    closeDealButton.isEnabled = false
                }
                setProfitLossInViews(data.profitLossDouble)
                if (this@ChartsActivity.isDealCancellationOn) {
                    this@ChartsActivity.timerTextView.visibility = View.VISIBLE
                    this@ChartsActivity.timeInMillisecondsForDealCancellationToEnd =
                        data.timeTillEndDc
                    this@ChartsActivity.startDealCancellationCountDown()
                } else
                    this@ChartsActivity.timerTextView.visibility = View.GONE
            }

            else -> {
                setProfitLossInViews(data.profitLossDouble)
            }
        }
        // Unlike the easy-trade path, this looks up the latest open trade in the trades manager.
        // If the deal is no longer open, the screen just finishes.
        closeDealButton.setOnClickListener {
            if (System.currentTimeMillis() - lastClick < 1000) return@setOnClickListener
            lastClick = System.currentTimeMillis()

            val deal = UserManager.getInstance().tradesManager.getOpenTradeForDealId(dealId!!)

            deal?.let {
                closeDealButton.isEnabled = false
                // The progress bar stays visible until an error hides it; on success the screen
                // finishes instead.
                this@ChartsActivity.pbClose.visibility = View.VISIBLE
                viewModel.closeDeal(it)
            } ?: run {
                finish()
            }

        }
        this.setWebViews()
    }

    /**
     * The progress bar is hidden, and the web view set fully opaque, on the first load callback
     * only; the visibility check makes later callbacks do nothing.
     */
    private fun setWebViews() {
        // Progress bar for web view.
        this.chartsProgressBar = binding.chartsInnerScreenWebviewProgressbar
        chartsProgressBar.visibility = View.VISIBLE
        val chartsWebViewClient = CustomWebViewClient()

        chartsWebViewClient.setWebViewLoadListener {
            if (chartsProgressBar.visibility == View.VISIBLE) {
                chartsProgressBar.visibility = View.GONE
                this.chartsWebView.alpha = 1.0f
            }
        }
        WebViewCreator.setWebViewWithDirectUrl(
            this.chartsWebView,
            WebViewCreator.getChartsWebViewUrl(this.currencyPair, this),
            chartsWebViewClient
        )

        // Clears every cookie in the app-wide WebView cookie store, not only this view's, before
        // the session cookie is written.
        deleteCookies(this.chartsWebView)

        this.setAuthCookies()
    }

    /**
     * Builds an auth cookie holding a URL-encoded JSON object with the session id and
     * isAuthenticated true. It is scoped to path / on the base host with a leading dot. Any
     * exception is printed and ignored.
     */
    private fun setAuthCookies() {
        try {
            val cookiesString: String =
                "auth=" + URLEncoder.encode(
                    "{\"sessionId\":\"" + UserManager.getInstance().sessionId + "\"," + "\"isAuthenticated\":true}",
                    "utf-8"
                ) + "; path=/"
            val cookieManager = CookieManager.getInstance()
            cookieManager.setCookie("." + AppConstants.ServerUrls.BASE_URL, cookiesString)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun deleteCookies(chartsWebView: WebView) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies { value -> }
    }

    /**
     * A timer is created only if the end time is still ahead; otherwise the timer text is hidden.
     * The countdown text uses Locale.US formatting.
     */
    private fun startDealCancellationCountDown() {
        val timeRemaining =
            Utils.getTimeRemainingInSecondsUntil(this.timeInMillisecondsForDealCancellationToEnd)
        if (timeRemaining > 0) {
            this.countDownTimerIntegrator = CountDownTimerIntegrator(
                this.timeInMillisecondsForDealCancellationToEnd,
                this.timerTextView,
                this,
                Locale.US
            )
            this.countDownTimerIntegrator?.start()
        } else this.timerTextView.visibility = View.GONE
    }

    /**
     * Zero counts as profit for the background. With cancellation on, a loss such as -12.5 shows
     * the cancel label and strike-through, while 0 or more shows the close label with no strike.
     */
    fun setProfitLossInViews(
        profitLossValue: Double
    ) {
        this.profitLossTV.text =
            StringFormatUtils.formatForFixedDecimalPointDistanceAndCommas(profitLossValue)
        val backgroundLayout =
            if (profitLossValue >= 0) R.drawable.rectangle_rounded_corners_profit_loss_profit
            else R.drawable.rectangle_rounded_corners_profit_loss_loss
        this.profitLossLayout.background =
            ContextCompat.getDrawable(this, backgroundLayout)

        if (this.isDealCancellationOn) {
            val textCloseToCancel =
                if (profitLossValue < 0) R.string.my_trades_cancel_deal else R.string.my_trades_close_deal
            this.closeDealButton.setTextCapitalize(textCloseToCancel, 2)
        }

        // OR-ing or masking with the inverse changes only the strike-through bit and keeps the
        // view's other paint flags.
        if (this.isDealCancellationOn && profitLossValue < 0) this.profitLossTV.paintFlags =
            (this.profitLossTV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
        else this.profitLossTV.paintFlags =
            (this.profitLossTV.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv())
    }

    /**
     * The timer is stopped before the binding is cleared, so its later ticks cannot reach a
     * destroyed screen.
     */
    override fun onDestroy() {
        this.countDownTimerIntegrator?.stop()
        this.countDownTimerIntegrator = null
        super.onDestroy()
        _binding = null
    }

    /**
     * Called by the countdown when it ends. Clearing the flag makes later profit/loss updates
     * leave the button text alone and always remove the strike-through.
     */
    override fun onTimerEnded() {
        this.isDealCancellationOn = false
        this.countDownTimerIntegrator!!.stop()
        this.countDownTimerIntegrator = null
        this.timerTextView.visibility = View.GONE
    }

    /**
     * An empty message shows the default error; any other message is looked up by name. The close
     * progress bar is hidden in both cases.
     */
    fun onErrorClosingDeals(error: String) {
        if (error.isEmpty()) {
            DialogHelper.showCustomOkDialog(this, ErrorHelper.getDefaultErrorObject())
        } else {
            DialogHelper.showCustomOkDialog(this, ErrorHelper.getErrorObjectByName(error))
        }
        pbClose.visibility = View.GONE
    }

    companion object {
        private val TAG = ChartsActivity::class.java.simpleName
        /**
         * Intent key under which callers pass the OpenDeal as a Serializable extra; onCreate reads
         * it back with the same key.
         */
        const val CHART_DEAL = "deal"
    }
}
