/*
 * Shows an option trade's scenario graphs in a WebView and lets the user close that trade.
 * onCreate reads the intent extras, wipes WebView storage and cookies, sets an auth cookie, then
 * loads a server page whose query carries the URL-encoded JSON payload. Two global observables
 * push maps into update(): close-proposal maps set the P/L badge and the proposal the close button
 * hands to the presenter, while open-trade maps decide whether the trade still exists.
 * activityResumed, true only between onResume and onPause, gates hiding the spinner, handling
 * updates and launching the receipt.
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

import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity
import beltanix.easymarkets.com.constants.AppConstants
import beltanix.easymarkets.com.data.BuildConfiguration
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.databinding.ActivityVoScenariosBinding
import beltanix.easymarkets.com.newarch.models.ClosedOptionDeal
import beltanix.easymarkets.com.newarch.observables.VanillaOptionCloseProposalObservable
import beltanix.easymarkets.com.newarch.observables.VanillaOptionOpenTradeChangeObservable
import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOptionCloseProposal
import beltanix.easymarkets.com.newarch.tradingticket.options.receipt.VanillaOptionCloseReceiptActivity

import java.net.URLEncoder
import java.util.Locale
import java.util.Observable
import java.util.Observer

class NewVanillaOptionScenariosActivity : BaseActivity(), Observer, VanillaOptionScenariosContract {


    /**
     * Intent extra keys callers must use to pass the payload, the action-row flag and the trade
     * id; baseScenariosUrl is the page path placed after the language segment.
     */
    companion object {
        const val baseScenariosUrl = "widget/vanilla_scenario_graphs/"
        const val keyJsonPayloadString = "k_json"
        const val keyShowActionBtn = "k_action_show"
        const val keyTradeId = "k_trade_id"
    }

    /**
     * Non-null view of _binding, valid from onCreate until onDestroy sets _binding to null;
     * reading it after that throws.
     */
    private val binding: ActivityVoScenariosBinding get() = _binding!!
    private val presenter: VanillaOptionScenariosPresenter = VanillaOptionScenariosPresenter(this)

    private var _binding: ActivityVoScenariosBinding? = null

    /**
     * Set from open-trade updates when tradeId is missing from the open list; once true, the close
     * button only finishes the activity.
     */
    var isClosed = false
    private var activityResumed = false
    private var jsonPayloadString: String = ""
    private var showActionButton = false
    private var tradeId: String = ""

    /**
     * Latest proposal decoded for tradeId; stays null until the first close-proposal update
     * arrives.
     */
    private var vanillaOptionCloseProposal: VanillaOptionCloseProposal? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // webview prerequisite
        _binding = ActivityVoScenariosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Databases, cookies, cache, form data, history and SSL choices are cleared before any
        // load, so the page starts without earlier WebView state; the auth cookie is added
        // afterwards in setAuthCookies.
        deleteDatabase("webview.db")
        deleteDatabase("webviewCache.db")
        CookieManager.getInstance().removeAllCookies { }
        CookieManager.getInstance().flush()
        binding.webView.clearCache(true)
        binding.webView.clearFormData()
        binding.webView.clearHistory()
        binding.webView.clearSslPreferences()

        binding.close.setOnClickListener { finish() }

        // Without the extra the flag stays false and the action row is hidden.
        if (intent.hasExtra(keyShowActionBtn)) {
            showActionButton = intent.getBooleanExtra(keyShowActionBtn, false)
        }
        // The label is the pl_string text followed by the user's currency in parentheses.
        binding.voScenariosPlLabel.text = getString(R.string.pl_string) + " (" + UserManager.getInstance().formattedUserCurrency + ")"
        binding.voScenariosActionsLl.visibility = if (showActionButton) View.VISIBLE else View.GONE

        // tradeId is the key looked up in both observable maps; it stays empty when the extra is
        // missing, and the header is then hidden.
        if (intent.hasExtra(keyTradeId)) {
            tradeId = intent.getStringExtra(keyTradeId) ?: ""
            binding.tradeId.text = getString(R.string.intro_trade) + ": #" + tradeId
        }
        if (tradeId.isEmpty()) binding.tradeId.visibility = View.GONE

        // Every terminal callback hides the spinner, but only while resumed, so a page finishing
        // while paused leaves it showing.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(webView: WebView?, url: String?) {
                super.onPageFinished(webView, url)
                if (activityResumed) {
                    binding.progress.visibility = View.GONE
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                if (activityResumed) {
                    binding.progress.visibility = View.GONE
                }
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, errorResponse)
                if (activityResumed) {
                    binding.progress.visibility = View.GONE
                }
            }
        }

        // Set before loadUrl further down, so the scenarios page loads with JavaScript on.
        binding.webView.settings.javaScriptEnabled = true

        // set observers
        VanillaOptionCloseProposalObservable.addObserver(this)
        VanillaOptionOpenTradeChangeObservable.addObserver(this)

        // close the trade, or leave once it is already closed
        binding.voScenarioClose.setOnClickListener {
            if (isClosed) {
                finish()
            } else vanillaOptionCloseProposal?.let {
                presenter.attemptClose(it)
            }
        }


        // load the scenarios widget for the received payload
        if (intent.hasExtra(keyJsonPayloadString)) {
            jsonPayloadString = intent.getStringExtra(keyJsonPayloadString) ?: ""
            // URL is base URL, language code ("zh" becomes "zh-hans"), "/", the widget path and
            // ?data= with the encoded payload; e.g. payload {"a":1} with English gives
            // en/widget/vanilla_scenario_graphs/?data=%7B%22a%22%3A1%7D after the base.
            val url = (BuildConfiguration.SERVER_BASE_URL
                    + (if (UserManager.getInstance().locale?.language == "zh") "zh-hans" else UserManager.getInstance().locale?.language)
                    + "/" + baseScenariosUrl + "?data=" + URLEncoder.encode(jsonPayloadString, "UTF-8")).replace("", "")
            // The cookie is set before loadUrl so the first page request can carry it.
            setAuthCookies()
            binding.webView.loadUrl(url)
        }
    }

    private fun setAuthCookies() {
        try {
            // Value is auth= plus URL-encoded JSON holding the session id and isAuthenticated
            // true, with path /; the leading dot on the domain lets subdomains of the base URL
            // receive it. Failures are only printed.
            val value = "auth=" + URLEncoder.encode("{\"sessionId\":\"" + UserManager.getInstance().sessionId + "\",\"isAuthenticated\":true}", "utf-8") + "; path=/"
            CookieManager.getInstance().setCookie("." + AppConstants.ServerUrls.BASE_URL, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        activityResumed = true
    }

    override fun onPause() {
        // Cleared before super so updates arriving during pause are ignored.
        activityResumed = false
        super.onPause()
    }

    override fun onDestroy() {
        // Removing the observers drops the global observables' reference to this activity.
        _binding = null
        VanillaOptionCloseProposalObservable.deleteObserver(this)
        VanillaOptionOpenTradeChangeObservable.deleteObserver(this)
        super.onDestroy()
    }

    /**
     * Every notification is ignored while paused, so changes arriving then only show once a later
     * notification comes after resume.
     */
    override fun update(observable: Observable?, arg: Any?) {
        if (activityResumed) {
            if (observable is VanillaOptionCloseProposalObservable) {
                // Entries are keyed by trade id and only this trade's entry is used. Any bad cast
                // or missing field is swallowed by the catch, leaving the previous badge and
                // proposal.
                if (arg == null) return
                @Suppress("UNCHECKED_CAST")
                try {
                    val update = arg as HashMap<String, LinkedTreeMap<String, Any?>>
                    if (update.containsKey(tradeId)) {
                        val entry = update[tradeId]

                        // The LinkedTreeMap is turned back into a JSON tree so Gson can bind it;
                        // the proposal is stored before the profit is read, so it updates even if
                        // the profit cast then fails.
                        val proposal = Gson().toJsonTree(entry).asJsonObject

                        vanillaOptionCloseProposal = Gson().fromJson(proposal, VanillaOptionCloseProposal::class.java)


                        // Negative profit picks the loss background, zero or more the profit one;
                        // text uses US grouping with two decimals, e.g. -1234.5 shows as
                        // -1,234.50.
                        val profit = entry?.get("profitAmountAbc") as Double

                        runOnUiThread {
                            if (profit < 0) {
                                binding.voScenariosPlWrapper.setBackgroundResource(R.drawable.rectangle_rounded_corners_profit_loss_loss)
                            } else {
                                binding.voScenariosPlWrapper.setBackgroundResource(R.drawable.rectangle_rounded_corners_profit_loss_profit)
                            }
                            binding.voScenariosPl.text = String.format(Locale.US, "%,.2f", profit)
                        }
                    }
                } catch (e: Exception) {
                }
            }

            // A trade absent from the open-trade map counts as closed: the button drops to half
            // opacity, is relabelled position_closed and loses its text transformation, and later
            // taps just finish the screen.
            if (observable is VanillaOptionOpenTradeChangeObservable) {
                @Suppress("UNCHECKED_CAST")
                val update = arg as HashMap<String, LinkedTreeMap<String, Any?>>

                runOnUiThread {
                    isClosed = !update.containsKey(tradeId)
                    binding.voScenarioClose?.alpha = if (update.containsKey(tradeId)) {
                        1.0f
                    } else 0.5f
                    binding.voScenarioClose.text = getString(
                        if (update.containsKey(tradeId)) {
                            R.string.my_trades_close_deal
                        } else R.string.position_closed
                    )
                    if (!update.containsKey(tradeId)) {
                        binding.voScenarioClose?.transformationMethod = null
                    }
                }
            }
        }
    }

    override fun displayProgress(show: Boolean) {

    }

    override fun error(message: String) {

    }

    override fun successfullyClosed(closedOptionDeal: ClosedOptionDeal) {
        if (activityResumed) {
            val intent = Intent(this, VanillaOptionCloseReceiptActivity::class.java)

            // The symbol is split into its first three and next three characters, e.g. "EURUSD"
            // gives "EUR" and "USD"; this needs at least six characters.
            intent.putExtra("k_base", closedOptionDeal.instrumentSymbol?.subSequence(0, 3))
            intent.putExtra("k_non_base", closedOptionDeal.instrumentSymbol?.subSequence(3, 6))
            val callType = getString(R.string.vanilla_option_buy_call)
            val putType = getString(R.string.vanilla_option_buy_put)
            // optionType 0 is labelled as a call, any other value as a put.
            intent.putExtra("k_option_type", if (closedOptionDeal.optionType != 0) putType else callType)
            intent.putExtra("k_premium_close", closedOptionDeal.closeState?.let {
                closedOptionDeal.closeState?.premiumAmountAccBaseCurrency
            })
            intent.putExtra("k_premium_open", closedOptionDeal.openState?.let {
                closedOptionDeal.openState?.premiumAmountAccBaseCurrency
            })

            intent.putExtra("k_trade_id", closedOptionDeal.optionDealId.toString())
            intent.putExtra("k_pl", closedOptionDeal.profitAmountAccBaseCurrency)
            intent.putExtra("k_trade_amount", closedOptionDeal.baseAmount)
            intent.putExtra("k_option_action", "")
            // finish() lets the receipt replace this screen; while paused none of this runs, so a
            // close confirmed in the background opens no receipt.
            startActivity(intent)
            finish()
        }
    }
}
