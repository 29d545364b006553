/*
 * Shows a WebView page of P/L scenario graphs for a vanilla option and tracks whether that trade
 * is still open. onCreate wipes WebView storage, reads the extras, looks up the open deal, sets an
 * auth cookie and loads a page URL built from the JSON payload. The WebViewClient callbacks,
 * onResume and onPause share the activityResumed and pageFinished flags to decide when the spinner
 * is hidden. While the activity is resumed, updates from the open-trade observable switch the
 * close button to a closed state, and successfullyClosed opens the receipt screen and finishes
 * this one. The observer is registered in onCreate and removed in onDestroy.
 */
package beltanix.easymarkets.com.newmargin.options.scenarios

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.gson.internal.LinkedTreeMap

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity
import beltanix.easymarkets.com.constants.AppConstants
import beltanix.easymarkets.com.data.BuildConfiguration
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.databinding.ActivityVoScenariosBinding
import beltanix.easymarkets.com.newarch.models.ClosedOptionDeal
import beltanix.easymarkets.com.newarch.observables.VanillaOptionOpenTradeChangeObservable
import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal
import beltanix.easymarkets.com.newarch.tradingticket.options.receipt.VanillaOptionCloseReceiptActivity

import java.net.URLEncoder
import java.util.Observable
import java.util.Observer

class NewVanillaOptionScenariosActivity: BaseActivity(), Observer {
    private var _binding: ActivityVoScenariosBinding? = null
    private val binding get() = _binding!!

    companion object {
        /**
         * This is a relative path that is appended after the language segment of the server URL.
         */
        const val baseScenariosUrl = "widget/vanilla_scenario_graphs/"
        const val keyJsonPayloadString = "k_json"
        const val keyTradeId = "k_trade_id"
        const val keyShowActionBtn = "k_action_show"
        const val DEAL = "deal"
    }

    private var jsonPayloadString: String = ""
    private var tradeId = ""
    /**
     * UI changes from WebView and observer callbacks are applied only while this flag is true.
     * pageFinished remembers a load that ended while the activity was paused.
     */
    private var activityResumed = false
    private var pageFinished = false
    private var showActionButton = false
    /**
     * Set by update. The close button finishes the activity only once this is true.
     */
    var isClosed  = false
    private var option: OpenDeal? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityVoScenariosBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Stored WebView databases, cookies, cache, form data, history and SSL choices are cleared
        // before any load, so the page sees only the auth cookie set later.
        this.deleteDatabase("webview.db")
        this.deleteDatabase("webviewCache.db")

        CookieManager.getInstance().removeAllCookies {}
        CookieManager.getInstance().flush()

        binding.webView.clearCache(true)
        binding.webView.clearFormData()
        binding.webView.clearHistory()
        binding.webView.clearSslPreferences()

        binding.close.setOnClickListener { finish() }
        if(intent.hasExtra(keyShowActionBtn)) {
            showActionButton = intent.getBooleanExtra(keyShowActionBtn, false)
        }
        binding.voScenariosPlLabel.text = "${
        getString(R.string.pl_string)} (${UserManager.getInstance().formattedUserCurrency})"
        // The action row is hidden unless the extra is present and true.
        binding.voScenariosActionsLl.visibility = if(showActionButton) View.VISIBLE else View.GONE

        if(intent.hasExtra(keyTradeId)) {
            tradeId = intent.getStringExtra(keyTradeId) ?: ""

            binding.tradeId.text = "${getString(R.string.intro_trade)}: #$tradeId"
        }

        // tradeId stays empty when the extra is missing or null, and then the label is hidden.
        if (tradeId.isEmpty()) {
            binding.tradeId.visibility = View.GONE
        }

        option = UserManager.getInstance().tradesManager.getOpenTradeForDealId(tradeId)

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The spinner is hidden on finish or error only while resumed. A page that
                // finishes while paused has its spinner hidden on resume.
                pageFinished = true
                if (activityResumed) {
                    binding.progress.visibility = View.GONE
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?,
            ) {
                super.onReceivedError(view, request, error)
                if (activityResumed) {
                    binding.progress.visibility = View.GONE
                }
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?,
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                if (activityResumed) {
                    binding.progress.visibility = View.GONE
                }
            }
        }
        binding.webView.settings.javaScriptEnabled = true

        // The observer is added here and removed in onDestroy. If it were not removed, the
        // observable would keep a reference to a destroyed activity.
        VanillaOptionOpenTradeChangeObservable.addObserver(this)

        binding.voScenarioClose.setOnClickListener {
            // While the trade is still open, a tap does nothing.
            if (isClosed) {
                finish()
            }
        }

        if(intent.hasExtra(keyJsonPayloadString)) {
            jsonPayloadString = intent.getStringExtra(keyJsonPayloadString) ?: ""

            // For example, language "zh" and payload {"a":1} give SERVER_BASE_URL +
            // "zh-hans/widget/vanilla_scenario_graphs/?data=%7B%22a%22%3A1%7D". The payload is
            // URL-encoded so that its braces and quotes survive as a query value.
            var url = BuildConfiguration.SERVER_BASE_URL + "${UserManager.getInstance().locale?.language.let {
                if(it == "zh") "zh-hans" else it
            }}/${baseScenariosUrl}?data=${URLEncoder.encode(jsonPayloadString, "UTF-8")}"
            url = url.replace("", "", false)
            // The cookie must be set before loadUrl so that the first page request carries it.
            setAuthCookies()
            binding.webView.loadUrl(url)

        }
    }

    private fun setAuthCookies() {
        try {
            // The session id is wrapped in a small JSON object that marks the session as
            // authenticated, and the whole string is URL-encoded so it is valid as a cookie value.
            val authString = "{\"sessionId\":\"${UserManager.getInstance().sessionId}\",\"isAuthenticated\":true}"
            val encodedValue = URLEncoder.encode(authString, "utf-8")


            // The leading dot scopes the cookie to the host in BASE_URL and its subdomains, and
            // path=/ sends it with every path.
            CookieManager.getInstance().setCookie(
                "." + AppConstants.ServerUrls.BASE_URL,
                "auth=$encodedValue; path=/"
            )
        } catch (exception: Exception) {
            // Any failure is only logged, and the page then loads without the auth cookie.
            exception.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        activityResumed = true
        if (pageFinished) {
            binding.progress.visibility = View.GONE
        }
    }

    override fun onPause() {
        // The flag is cleared first, so callbacks that arrive during or after the pause leave the
        // spinner and the button untouched.
        activityResumed = false
        super.onPause()
    }

    override fun onDestroy() {
        _binding =  null
        VanillaOptionOpenTradeChangeObservable.deleteObserver(this)
        _binding =  null
        super.onDestroy()
    }

    /**
     * Notifications that arrive while the activity is paused are dropped, so the button state may
     * not change until the next notification after resume.
     */
    override fun update(o: Observable?, arg: Any?) {
        if (activityResumed) {
            when(o) {
                is VanillaOptionOpenTradeChangeObservable -> {
                    // arg must be a map keyed by trade id. Any other type throws a
                    // ClassCastException here.
                    val openTrades = arg as HashMap<String, LinkedTreeMap<String, Any>>

                    // java.util.Observable calls update on the notifying thread, so view changes
                    // are posted to the UI thread.
                    runOnUiThread {
                        // For example, with tradeId "123", a map that has key "123" keeps the
                        // button fully opaque with the close-deal label. A map without that key
                        // sets isClosed, dims the button to 0.5 alpha and shows the
                        // position-closed label.
                        isClosed = !openTrades.containsKey(tradeId)
                        binding.voScenarioClose.alpha = if(openTrades.containsKey(tradeId)) { 1f } else { 0.5f }
                        binding.voScenarioClose.text = if(openTrades.containsKey(tradeId)) {
                            getString(R.string.my_trades_close_deal) }
                        else {
                            getString(R.string.position_closed)
                        }
                        if (!openTrades.containsKey(tradeId)) {
                            // Removing the transformation method shows the position-closed text
                            // exactly as written, instead of through any caps or other
                            // transformation set on the button.
                            binding.voScenarioClose.transformationMethod = null
                        }
                    }
                }
            }
        }
    }

    /**
     * A result that arrives while the activity is paused is ignored, and no receipt is opened.
     */
    fun successfullyClosed(closedOptionDeal: ClosedOptionDeal) {
        if (activityResumed) {
            val intent = Intent(this, VanillaOptionCloseReceiptActivity::class.java)

            // The first three characters of the symbol become the base currency and the next three
            // the quote currency, for example "EURUSD" gives "EUR" and "USD". A non-null symbol
            // shorter than six characters makes subSequence throw.
            intent.putExtra(
                "k_base",
                closedOptionDeal.instrumentSymbol?.subSequence(0, 3)
            )
            intent.putExtra(
                "k_non_base",
                closedOptionDeal.instrumentSymbol?.subSequence(3, 6)
            )
            // An optionType of 0 maps to the buy-call label, and any other value maps to the
            // buy-put label.
            intent.putExtra(
                "k_option_type",
                if (closedOptionDeal.optionType == 0) getString(R.string.vanilla_option_buy_call) else getString(R.string.vanilla_option_buy_put)
            )
            intent.putExtra(
                "k_premium_close",
                closedOptionDeal.closeState?.premiumAmountAccBaseCurrency
            )
            intent.putExtra(
                "k_premium_open",
                closedOptionDeal.openState?.premiumAmountAccBaseCurrency
            )
            intent.putExtra(
                "k_trade_id",
                closedOptionDeal.optionDealId.toString()
            )
            intent.putExtra(
                "k_pl",
                closedOptionDeal.profitAmountAccBaseCurrency
            )
            intent.putExtra(
                "k_trade_amount",
                closedOptionDeal.baseAmount
            )
            // The action is always sent empty.
            intent.putExtra(
                "k_option_action",
                ""
            )
            startActivity(intent)
            // The activity finishes after starting the receipt, so Back does not return to the
            // scenarios page.
            finish()
        }
    }
}
