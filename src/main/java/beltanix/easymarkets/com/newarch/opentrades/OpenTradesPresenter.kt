/*
 * Fetches the user's open vanilla option trades and Easy Trade deals, closes vanilla option deals
 * and loads product settings, all through OreApiFactory.api. Each public method builds a
 * string-keyed request map carrying the session id from UserManager and enqueues an asynchronous
 * Retrofit call. The callbacks turn response bodies into OpenTradeDisplayable rows, or lists of
 * closed deals, and pass them to the OpenTradesContract. Along the way they write shared data into
 * the UserManager trades manager and into CurrencyPairManager. The contract is the only state the
 * presenter holds, so several calls can be in flight at once and each callback reports to the view
 * on its own.
 */
package beltanix.easymarkets.com.newarch.opentrades

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newarch.models.ClosedOptionDeal
import beltanix.easymarkets.com.newarch.models.OpenedOptionDeal
import beltanix.easymarkets.com.newarch.models.OpenedVanillaOptionsResponse
import beltanix.easymarkets.com.newarch.models.ResponseUsvOpenDeals
import beltanix.easymarkets.com.newarch.models.ResponseUsvProducts
import beltanix.easymarkets.com.newarch.models.ResponseVanillaOptions
import beltanix.easymarkets.com.newarch.models.VanillaOptionCloseAttemptResponse
import beltanix.easymarkets.com.newarch.network.OreApiFactory
import beltanix.easymarkets.com.newarch.opentrades.adapter.OpenTradeDisplayable
import beltanix.easymarkets.com.newarch.opentrades.adapter.TradeType
import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOptionCloseProposal
import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOptionDisplayable
import beltanix.easymarkets.com.utilityclasses.other.DateFormatUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Presenter for open deals
 */
class OpenTradesPresenter(openTradesContract: OpenTradesContract) {

    /**
     * Every result, progress change and error message goes out through this contract; the
     * presenter keeps no cache of its own.
     */
    private val contract: OpenTradesContract = openTradesContract

    /**
     * Fetch the user's open vanilla option trades
     */
    fun fetchOpenVanillaOptionTrades() {
        // Every request in this class starts from a map like this one, holding the current session
        // id under "sessionId".
        val startParams = HashMap<String, Any>()
        val sessionId = UserManager.getInstance().getORESessionId()
        startParams["sessionId"] = sessionId

        // The progress indicator is turned on before the call and turned off in both onResponse
        // and onFailure, so it is cleared however the call ends.
        contract.displayProgress(true)
        OreApiFactory.api.retrieveOpenPositions(startParams).enqueue(object : Callback<OpenedVanillaOptionsResponse> {
            override fun onResponse(call: Call<OpenedVanillaOptionsResponse>, response: Response<OpenedVanillaOptionsResponse>) {

                // Progress is hidden before any parsing, so a response with no body or no
                // positions still clears the indicator.
                contract.displayProgress(false)

                // save the raw deal information
                val vanillaOptionTrades = HashMap<Long, VanillaOptionDisplayable>()

                // The first pass stores a map of lightweight deal records in the trades manager;
                // the second pass below builds the rows the view displays.
                response.body()?.let { response ->
                    response.optionDealPositions?.let {
                        for(openedOptionDeal in it) {
                            // This pass needs every entry to carry a wrapper and an option deal,
                            // while the display pass below skips entries that lack them.
                            val wrapper = openedOptionDeal.value!!

                            val optionDeal = wrapper.optionDeal!!
                            val optionDealId = optionDeal.optionDealId
                            val vanillaOptionDeal = VanillaOptionDisplayable(optionDealId, 0.0)
                            // The string id is the deal id as text; for example, deal 12345 gets
                            // id "12345".
                            vanillaOptionDeal.id =  "${vanillaOptionDeal.dealId}"
                            // Records are keyed by the response map's own key, not by the deal id,
                            // so the two keys are not tied together here.
                            vanillaOptionTrades[openedOptionDeal.key] = vanillaOptionDeal
                        }

                        // The stored map is replaced only when the body and its positions are both
                        // present; otherwise the previous map stays as it was.
                        UserManager.getInstance().getTradesManager().setVanillaOptionTrades(vanillaOptionTrades)
                    }
                }


                // build and display the vanilla option trades
                response.body()?.let { response2 ->
                    response2.optionDealPositions?.let {

                        // This list collects the formatted rows; openedOptionDeals below collects
                        // the unformatted deals for the same response.
                        val list = ArrayList<OpenTradeDisplayable>()


                        val openedOptionDeals = ArrayList<OpenedOptionDeal>()
                        for (openedOptionDealWrapper in it) {
                            val wrapper = openedOptionDealWrapper.value

                            // An entry with a null wrapper gives no row, but a wrapper without an
                            // option deal still gives a row filled with defaults.
                            if (wrapper != null) {

                                if (wrapper.optionDeal != null) {
                                    openedOptionDeals.add(wrapper.optionDeal!!)
                                }


                                val expiration = wrapper.optionDeal?.expirationDate

                                // Converts the expiration timestamp from the ISO-like
                                // "yyyy-MM-dd'T'HH:mm:ss" pattern to day/month/two-digit-year for
                                // display.
                                val formattedDate = DateFormatUtils.getDateFromStringFor("yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yy", expiration)

                                val currency = UserManager.getInstance().getFormattedUserCurrency()
                                val expirationTime = formattedDate
                                val plLabel = EasyMarketsApplication.getInstance().getString(R.string.pl_string)

                                // Amounts are formatted with the English locale, so the decimal
                                // separator is a period; for example, 1234.5 becomes "1234.50".
                                val profitAmount = String.format(Locale.ENGLISH, "%.2f", wrapper.closeOptionProposal?.profitAmountInAccBaseCurr)
                                val premiumAmount = String.format(Locale.ENGLISH, "%.2f", wrapper.closeOptionProposal?.premiumAmountInAccBaseCurr)

                                val baseCurrency = wrapper.closeOptionProposal?.base
                                val nonBaseCurrency = wrapper.closeOptionProposal?.nonBase

                                val optionType = wrapper.optionDeal?.optionType ?: 0

                                // The US locale with "%,.0f" groups thousands with commas and
                                // drops decimals, so 1000000.0 with base EUR gives a quantity of
                                // "1,000,000 EUR".
                                val baseAmount = String.format(Locale.US, "%,.0f", wrapper.optionDeal?.baseAmount)
                                val qtyAmount = "$baseAmount $baseCurrency"
                                // The P/L text pairs the premium amount with the user's currency,
                                // while profitAmount and profit carry the profit in separate
                                // fields.
                                val plAmount = "$premiumAmount $currency"

                                val profit = wrapper.closeOptionProposal?.profitAmountInAccBaseCurr ?: 0.0
                                val strike = wrapper.optionDeal?.strike ?: 0.0


                                val dealId = wrapper.optionDeal?.optionDealId ?: 0L


                                // The pair key joins the two currency codes with no separator, for
                                // example "EUR" and "USD" give "EURUSD"; a null code appears in
                                // the key as the text "null".
                                val decimalPlaces = CurrencyPairManager.getInstance().getDecimalPlacesForCurrencyPair("${baseCurrency}${nonBaseCurrency}")

                                // Arguments are positional: the Easy Trade fields (period, second
                                // strike, epoch time) are left at zero or empty, and the row is
                                // tagged TradeType.vanillaOption.
                                list.add(OpenTradeDisplayable(
                                    false,
                                    false,
                                    strike,
                                    dealId,
                                    "$baseCurrency/$nonBaseCurrency",
                                    baseCurrency  ?: "",
                                    nonBaseCurrency  ?: "",
                                    optionType,
                                    qtyAmount,
                                    expirationTime,
                                    "",
                                    plAmount,
                                    profitAmount,
                                    profit,
                                    0,
                                    "",
                                    0.0,
                                    0.0,
                                    false,
                                    0L,
                                    TradeType.vanillaOption,
                                    decimalPlaces
                                ))
                            }
                        }

                        // Both lists come from the same response and go to the contract in the
                        // same callback, the formatted list first.
                        contract.displayVanillaOptionTrades(list)
                        contract.displayVanillaOptionTradesRaw(openedOptionDeals)
                    }
                }

            }

            // On a network failure only the progress indicator is cleared; no error is shown and
            // the stored trades stay unchanged.
            override fun onFailure(call: Call<OpenedVanillaOptionsResponse>, t: Throwable) {
                contract.displayProgress(false)
            }
        })
    }


    /**
     * Fetch the vanilla option product configuration
     */
    fun fetchVanillaOptionConfig() {
        val startParams = HashMap<String, Any>()
        val sessionId = UserManager.getInstance().getORESessionId()
        startParams["sessionId"] = sessionId


        // No progress is shown for this call; when the response has instrument groups they replace
        // the map held by CurrencyPairManager.
        OreApiFactory.api.optionInstruments(startParams).enqueue(object : Callback<ResponseVanillaOptions> {
            override fun onResponse(call: Call<ResponseVanillaOptions>, response: Response<ResponseVanillaOptions>) {
                response.body()?.let { response ->
                    response.optionInstrumentGroups?.let {
                        CurrencyPairManager.getInstance().setVanillaOptionsGroupMap(it)
                    }
                }
            }

            override fun onFailure(call: Call<ResponseVanillaOptions>, t: Throwable) {
            }
        })
    }


    /**
     * Close the given open vanilla option deals, one or several at once
     */
    fun attemptCloseVanillaOptionDeals(closeProposals: ArrayList<VanillaOptionCloseProposal>) {

        // An empty list sends no request and leaves the progress indicator untouched.
        if (closeProposals.isNotEmpty()) {
            // A single proposal goes to the close endpoint under "closeTradeProposal"; two or more
            // go to closeMultipleVanilla as a list under "optionDealsToClose".
            if (closeProposals.size == 1) {

                val closeProposal = closeProposals.first()

                val startParams = HashMap<String, Any>()
                val sessionId = UserManager.getInstance().getORESessionId()
                startParams["sessionId"] = sessionId
                startParams["closeTradeProposal"] = closeProposal

                contract.displayProgress(true)
                OreApiFactory.api.close(startParams).enqueue(object : Callback<VanillaOptionCloseAttemptResponse> {

                    override fun onResponse(call: Call<VanillaOptionCloseAttemptResponse>, response: Response<VanillaOptionCloseAttemptResponse>) {
                        contract.displayProgress(false)

                        // A non-2xx response only hides progress; neither a closed deal nor an
                        // error reaches the contract.
                        if (response.isSuccessful()) {

                            // A body may carry both a closed deal and an error; the closed deal is
                            // reported first, as a one-element list, and the error message second.
                            response.body()?.let {
                                it.closedOptionDeal?.let { dealClosed ->
                                    val list = ArrayList<ClosedOptionDeal>()
                                    list.add(dealClosed)
                                    contract.displayVanillaOptionTradeClosed(list)
                                }
                            }

                            response.body()?.let {
                                it.error?.let { error ->
                                    contract.displayError(error.errorMessage ?: "")
                                }
                            }
                        }
                    }

                    override fun onFailure(call: Call<VanillaOptionCloseAttemptResponse>, t: Throwable) {
                        contract.displayProgress(false)
                        // A throwable with no message is reported as the text "null", because
                        // toString is applied to the nullable message.
                        contract.displayError(t.message.toString())
                    }

                })

            } else {
                val startParams = HashMap<String, Any>()


                // Each proposal is wrapped in its own single-key map, so three proposals give a
                // list of three maps, each keyed "closeTradeProposal".
                val list = ArrayList<HashMap<String, VanillaOptionCloseProposal>>()

                for (closeProposal in closeProposals) {
                    val hashMap = HashMap<String, VanillaOptionCloseProposal>()
                    hashMap["closeTradeProposal"] = closeProposal
                    list.add(hashMap)
                }

                val sessionId = UserManager.getInstance().getORESessionId()
                startParams["sessionId"] = sessionId
                startParams["optionDealsToClose"] = list


                contract.displayProgress(true)
                OreApiFactory.api.closeMultipleVanilla(startParams).enqueue(object : Callback<VanillaOptionCloseAttemptResponse> {

                    override fun onResponse(call: Call<VanillaOptionCloseAttemptResponse>, response: Response<VanillaOptionCloseAttemptResponse>) {
                        contract.displayProgress(false)
                        if (response.isSuccessful()) {

                            response.body()?.let {
                                it.closedOptionDeals?.let { dealsClosed ->
                                    val listTradesClosed = ArrayList<ClosedOptionDeal>()

                                    // Null entries, and entries without a closed deal, are
                                    // skipped, so the list can be shorter than the proposals sent;
                                    // it is still displayed even if empty.
                                    for (dealClosed in dealsClosed.values) {
                                        val closedOptionDeal = dealClosed?.closedOptionDeal ?: continue
                                        listTradesClosed.add(closedOptionDeal)
                                    }

                                    contract.displayVanillaOptionTradeClosed(listTradesClosed)
                                }
                            }

                           response.body()?.let {
                                it.error?.let { error ->
                                    contract.displayError(error.errorMessage ?: "")
                                }
                            }
                        }
                    }

                    override fun onFailure(call: Call<VanillaOptionCloseAttemptResponse>, t: Throwable) {
                        contract.displayProgress(false)
                        contract.displayError(t.message.toString())
                    }
                })
            }
        }

    }

    /**
     * Fetch the open Easy Trade deals
     */
    fun fetchOpenEasyTrades() {
        val startParams = HashMap<String, Any>()
        val sessionId = UserManager.getInstance().getORESessionId()
        startParams["sessionId"] = sessionId

        // Unlike the vanilla fetch, this call toggles no progress, and a failure is ignored.
        OreApiFactory.api.usvOpenPositions(startParams).enqueue(object : Callback<ResponseUsvOpenDeals> {
            override fun onResponse(call: Call<ResponseUsvOpenDeals>, response: Response<ResponseUsvOpenDeals>) {
                response.body()?.let { openDealsResponse ->
                    openDealsResponse.usvDeals?.let { deals ->

                        val list = ArrayList<OpenTradeDisplayable>()
                        for (index in deals.keys) {
                            // Keys whose value is null are skipped, so they produce no row.
                            val usvDealWrapper = deals[index] ?: continue

                            // The instrument symbol is split into its first three and next three
                            // characters, for example "EURUSD" gives "EUR" and "USD"; a symbol
                            // shorter than six characters makes subSequence throw.
                            val firstCurrency = usvDealWrapper.deal?.instrumentSymbol?.subSequence(0, 3).toString()
                            val secondCurrency = usvDealWrapper.deal?.instrumentSymbol?.subSequence(3, 6).toString()




                            // The expiration is read as GMT, whatever the device time zone, and
                            // turned into epoch milliseconds; a new formatter is built for each
                            // deal, and a missing expiration date throws here.
                            val formatter: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                            formatter.timeZone = TimeZone.getTimeZone("GMT")
                            val epochTime = formatter.parse(usvDealWrapper.deal?.expirationDate!!).time


                            // micro-bitcoin accounts are shown with their own symbol
                            val currencySymbol = (UserManager.getInstance().getUserCurrency()?.uppercase() ?: "").let { res ->
                                if (res == "BIT") {
                                    "μBTC"
                                } else {
                                    res
                                }
                            }


                            val plLabel = EasyMarketsApplication.getInstance().getString(R.string.pl_string) + " (" + currencySymbol + ")"
                            // The premium's absolute value is used, so a negative premium displays
                            // as positive.
                            val premiumNumber = usvDealWrapper.deal?.openState?.premiumAmountAccBaseCurrency?.let { abs(it) }

                            // Rounded to a whole number, for example 12.6 gives "13"; a missing
                            // premium is formatted as "null".
                            val plAmount = String.format(Locale.ENGLISH, "%.0f", premiumNumber)

                            val premiumLabel = EasyMarketsApplication.getInstance().getString(R.string.premium)
                            // The quantity text is the premium label, the rounded amount and the
                            // currency, for example "<premium label> 13 USD", with the same BIT
                            // substitution as above.
                            val quantity = "$premiumLabel $plAmount ${UserManager.getInstance().getUserCurrency()?.uppercase().let { res -> if (res == "BIT") "μBTC" else res } }"

                            val strike = usvDealWrapper.deal?.strike ?: 0.0

                            val dealId = usvDealWrapper.deal?.optionDealId ?: 0L

                            // Easy Trade rows put the option type in a later slot than vanilla
                            // rows (with 0 in the vanilla slot), pass the raw expiration string
                            // next to the parsed epochTime, pass the strike twice, and use "--" as
                            // the profit text.
                            list.add(OpenTradeDisplayable(
                                false,
                                false,
                                strike,
                                dealId,
                                "$firstCurrency/$secondCurrency",
                                firstCurrency,
                                secondCurrency,
                                0,
                                quantity,
                                usvDealWrapper.deal?.expirationDate ?: "",
                                plLabel,
                                "",
                                "--",
                                0.0,
                                usvDealWrapper.deal?.optionType ?: 0,
                                usvDealWrapper.productPeriod ?: "",
                                usvDealWrapper.deal?.strike ?: 0.0,
                                0.0,
                                false,
                                epochTime,
                                TradeType.easyTrade,
                                CurrencyPairManager.getInstance().getDecimalPlacesForCurrencyPair(usvDealWrapper.deal?.instrumentSymbol)
                            ))
                        }

                        // Rows are displayed only when the body and its deal map are present; if
                        // either is missing, the view gets no update.
                        contract.displayEasyTrades(list)
                    }
                }
            }

            override fun onFailure(call: Call<ResponseUsvOpenDeals>, t: Throwable) {
            }
        })
    }

    /**
     * Fetch products
     */
    fun fetchUsvProducts() {
        val startParams = HashMap<String, Any>()
        val sessionId = UserManager.getInstance().getORESessionId()
        startParams["sessionId"] = sessionId

        OreApiFactory.api.usvProducts(startParams).enqueue(object : Callback<ResponseUsvProducts> {
            override fun onResponse(call: Call<ResponseUsvProducts>, response: Response<ResponseUsvProducts>) {
            }

            override fun onFailure(call: Call<ResponseUsvProducts>, t: Throwable) {
            }
        })
    }

    /**
     * Closing day trade deals is not supported; does nothing
     */
    fun attemptCloseDayTradeDeals(closeProposals: ArrayList<Any>) {
    }

}
