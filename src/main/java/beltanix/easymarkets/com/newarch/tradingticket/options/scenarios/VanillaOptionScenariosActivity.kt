/*
 * Shows a vanilla option trade's scenario graphs in a WebView and lets the user close that trade
 * from the same screen. onCreate reads the trade id, the action-button flag and a JSON payload
 * from the intent, wipes WebView storage and cookies, sets an auth cookie and loads a URL that
 * carries the payload as an encoded query parameter. While resumed it collects two view-model
 * flows: a closed deal leads to the receipt screen, and updates to the shown deal refresh the P/L
 * badge and the option kept for closing. A separate open-trades observer switches the close button
 * between its open and closed states, and activityResumed gates the spinner, the observer and the
 * receipt navigation.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.scenarios

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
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
import beltanix.easymarkets.com.newmargin.options.scenarios.VanillaOptionsScenariosViewModel
import java.net.URLEncoder
import java.util.HashMap
import java.util.Locale
import java.util.Observable
import java.util.Observer
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Implements Observer for the open-trade observable and the screen contract; the contract's
 * progress and error callbacks do nothing here.
 */
class VanillaOptionScenariosActivity : BaseActivity(), Observer, VanillaOptionScenariosContract {
    private val viewModel: VanillaOptionsScenariosViewModel by viewModels()

    companion object {
        // Intent extra keys read in onCreate; the trade id is also matched against the keys of
        // each observable update.
        const val keyTradeId = "k_trade_id"
        const val keyJsonPayloadString = "k_json"
        const val keyShowActionBtn = "k_action_show"

        // Appended after the server base URL and language segment, giving SERVER_BASE_URL + "en" +
        // "/widget/vanilla_scenario_graphs/?data=..." for an English locale.
        const val baseScenariosUrl = "widget/vanilla_scenario_graphs/"
    }

    private var _binding: ActivityVoScenariosBinding? = null
    /**
     * Non-null access to the binding, valid only after inflate in onCreate.
     */
    private val binding get() = _binding!!

    /**
     * True between onResume and onPause; read by the WebView callbacks, update and
     * successfullyClosed, which can run while the screen is not in front.
     */
    private var activityResumed: Boolean = false
    private var pageFinished = false
    /**
     * Set by update when the trade id is missing from the open trades; from then on the close
     * button only finishes the screen instead of sending a close request.
     */
    var isClosed = false
    /**
     * First looked up by tradeId, then replaced by each matching dealUpdated emission; this is
     * what closeDeal receives.
     */
    var option: OpenDeal? = null
    private var showActionButton = false
    private var jsonPayloadString: String = ""
    /**
     * Stays empty when the intent has no trade id, which hides the trade label.
     */
    private var tradeId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityVoScenariosBinding.inflate(layoutInflater)
        binding.apply {
            // Pads the root by the system bar insets so content sits between the status and
            // navigation bars; returning CONSUMED stops children from applying the same insets
            // again.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(0, systemBarsInsets.top, 0, systemBarsInsets.bottom)
                WindowInsetsCompat.CONSUMED
            }
            setContentView(this.root)

            // Clears stored WebView databases, cookies, cache, form data, history and SSL choices
            // so the page starts without state from earlier sessions; the auth cookie is set
            // afterwards.
            deleteDatabase("webview.db")
            deleteDatabase("webviewCache.db")

            CookieManager.getInstance().removeAllCookies { }
            CookieManager.getInstance().flush()

            webView.clearCache(true)
            webView.clearFormData()
            webView.clearHistory()
            webView.clearSslPreferences()

            close.setOnClickListener { finish() }

            // Without the extra the flag stays false, which hides the actions row.
            if (intent.hasExtra(keyShowActionBtn))
                showActionButton = intent.getBooleanExtra(keyShowActionBtn, false)

            // Shows the P/L string followed by the user's currency in brackets.
            voScenariosPlLabel.text =
                getString(R.string.pl_string) + " (" + UserManager.getInstance().formattedUserCurrency + ")"
            voScenariosActionsLl.visibility = if (showActionButton) View.VISIBLE else View.GONE

            if (intent.hasExtra(keyTradeId)) {
                this@VanillaOptionScenariosActivity.tradeId = intent.getStringExtra(keyTradeId) ?: ""
                binding.tradeId.text =
                    getString(R.string.intro_trade) + ": #" + this@VanillaOptionScenariosActivity.tradeId
            }
            if (this@VanillaOptionScenariosActivity.tradeId.isEmpty()) {
                binding.tradeId.visibility = View.GONE
            }

            // If no open trade matches, option stays null and tapping close sends no request.
            option = UserManager.getInstance().tradesManager
                .getOpenTradeForDealId(this@VanillaOptionScenariosActivity.tradeId)

            // Each load outcome, success, request error or HTTP error, hides the spinner when
            // resumed; only success records pageFinished for onResume to use.
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // The progress view is only touched while resumed; a page that finishes while
                    // paused has its spinner hidden on resume.
                    pageFinished = true
                    if (activityResumed) {
                        progress.visibility = View.GONE
                    }
                }

                override fun onReceivedError(v: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(v, request, error)
                    if (activityResumed) {
                        progress.visibility = View.GONE
                    }
                }

                override fun onReceivedHttpError(v: WebView?, request: WebResourceRequest?, error: WebResourceResponse?) {
                    super.onReceivedHttpError(v, request, error)
                    if (activityResumed) {
                        progress.visibility = View.GONE
                    }
                }
            }

            webView.settings.javaScriptEnabled = true

            // Registered here and removed in onDestroy; update ignores notifications that arrive
            // while paused.
            VanillaOptionOpenTradeChangeObservable.addObserver(this@VanillaOptionScenariosActivity)

            voScenarioClose.setOnClickListener {
                if (isClosed) {
                    finish()
                } else {
                    option?.let { viewModel.closeDeal(it) }
                }
            }

            // Without a payload no page is loaded.
            if (intent.hasExtra(keyJsonPayloadString)) {
                jsonPayloadString = intent.getStringExtra(keyJsonPayloadString) ?: ""
                // The language segment maps "zh" to "zh-hans" and passes other codes as they are,
                // so a Chinese locale gives .../zh-hans/widget/vanilla_scenario_graphs/?data=...;
                // the JSON is URL-encoded so its quotes and braces survive the query string.
                val url: String =
                    BuildConfiguration.SERVER_BASE_URL +
                            UserManager.getInstance().locale?.language?.let { lang ->
                                if (lang == "zh") "zh-hans" else lang
                            } +
                            "/$baseScenariosUrl" +
                            "?data=${URLEncoder.encode(jsonPayloadString, "UTF-8")}"
                        .replace("", "")

                // The page reads the session from the auth cookie, so it is set before loading.
                setAuthCookies()
                webView.loadUrl(url)
            }

            lifecycleScope.launch {
                // Both collectors run only while the screen is resumed and restart on each resume.
                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    launch {
                        viewModel.closedDeal.collect {
                            successfullyClosed(it)
                            // Runs after successfullyClosed, removing the closed deal from the
                            // local trades list by its id as a string.
                            UserManager.getInstance().tradesManager.deleteDealsByIds(listOf(it.optionDealId.toString()))
                        }
                    }
                    launch {
                        viewModel.dealUpdated
                            .filter { it.id == option?.id }
                            .collect {
                                // Keeps the latest close proposal for the close button.
                                option = it
                                // A missing or unparsable P/L counts as 0.0 and gets the profit
                                // background; "-12.5" gives the loss background and text "-12.50",
                                // and 1234.5 shows "1,234.50".
                                val pl = it.profitLoss?.toDoubleOrNull() ?: 0.0
                                voScenariosPlWrapper.setBackgroundResource(
                                    if (pl < 0) R.drawable.rectangle_rounded_corners_profit_loss_loss else R.drawable.rectangle_rounded_corners_profit_loss_profit
                                )
                                voScenariosPl.text = String.format(Locale.US, "%,.2f", pl)
                            }
                    }
                }
            }
        }
    }

    private fun setAuthCookies() {
        try {
            // Builds {"sessionId":"<id>","isAuthenticated":true} and URL-encodes it as the value
            // of the auth cookie with path /.
            val authCookie = "{" + "\"sessionId\":\"" + UserManager.getInstance().sessionId + "\"," +
                    "\"isAuthenticated\":true" + "}"

            val auth = "auth=${URLEncoder.encode(authCookie, "utf-8")}; path=/"

            // The leading dot sets the cookie for the base URL's domain; any exception is printed
            // and swallowed, so the page still loads, just without the cookie.
            CookieManager.getInstance().setCookie(".${AppConstants.ServerUrls.BASE_URL}", auth)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()

        activityResumed = true
        // Hides the spinner for a page that finished while the screen was paused.
        if (pageFinished) {
            binding.progress.visibility = View.GONE
        }
    }

    override fun onPause() {
        // Cleared before super so callbacks from here on treat the screen as paused.
        activityResumed = false

        super.onPause()
    }

    override fun onDestroy() {
        // Unregisters so the observable stops calling back into this destroyed activity.
        VanillaOptionOpenTradeChangeObservable.deleteObserver(this)

        super.onDestroy()
    }

    /**
     * The argument is read as a map keyed by open trade id; if tradeId is absent the trade counts
     * as closed, so isClosed is set, the button dims to 0.5 alpha and shows the closed text. The
     * changes are posted with runOnUiThread so they happen on the main thread whatever thread
     * notifies.
     */
    override fun update(o: Observable?, arg: Any?) {
        if (activityResumed && o is VanillaOptionOpenTradeChangeObservable) {
            val hashMap = arg as HashMap<String, LinkedTreeMap<String, Any>>

            runOnUiThread {
                isClosed = !hashMap.containsKey(tradeId)
                binding.voScenarioClose.alpha = if (hashMap.containsKey(tradeId)) 1f else 0.5f
                binding.voScenarioClose.text = getString(
                    if (hashMap.containsKey(tradeId))
                        R.string.my_trades_close_deal
                    else
                        R.string.position_closed
                )
                if (!hashMap.containsKey(tradeId)) {
                    // Removing the transformation method shows the closed text as written rather
                    // than transformed.
                    binding.voScenarioClose.transformationMethod = null
                }
            }
        }
    }

    override fun displayProgress(display: Boolean) {
    }

    override fun error(message: String) {
    }

    /**
     * Acts only when resumed. The symbol is split into its first three and next three characters,
     * so "EURUSD" gives "EUR" and "USD"; optionType 0 is labelled as a call and any other value as
     * a put. Starts the receipt screen and finishes this one.
     */
    override fun successfullyClosed(closedOptionDeal: ClosedOptionDeal) {
        if (activityResumed) {
            val intent = Intent(this@VanillaOptionScenariosActivity, VanillaOptionCloseReceiptActivity::class.java)
            val base = closedOptionDeal.instrumentSymbol?.subSequence(0, 3)
            val nonBase = closedOptionDeal.instrumentSymbol?.subSequence(3, 6)
            intent.putExtra("k_base", base)
            intent.putExtra("k_non_base", nonBase)
            val callGetString = getString(R.string.vanilla_option_buy_call)
            val putGetString = getString(R.string.vanilla_option_buy_put)
            intent.putExtra("k_option_type", if (closedOptionDeal.optionType == 0) callGetString else putGetString)
            intent.putExtra("k_premium_close", closedOptionDeal.closeState?.premiumAmountAccBaseCurrency)
            intent.putExtra("k_premium_open", closedOptionDeal.openState?.premiumAmountAccBaseCurrency)
            intent.putExtra("k_trade_id", closedOptionDeal.optionDealId.toString())
            intent.putExtra("k_pl", closedOptionDeal.profitAmountAccBaseCurrency)
            intent.putExtra("k_trade_amount", closedOptionDeal.baseAmount)
            intent.putExtra("k_option_action", "")
            this@VanillaOptionScenariosActivity.startActivity(intent)
            this@VanillaOptionScenariosActivity.finish()
        }
    }
}
