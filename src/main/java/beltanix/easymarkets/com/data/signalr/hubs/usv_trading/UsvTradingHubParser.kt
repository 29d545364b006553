/*
 * Converts hub payloads that Gson has decoded into nested LinkedTreeMaps into easy-trade deals,
 * open deals, live USV proposals and trade updates, and builds the argument maps sent when
 * subscribing to proposals. Most incoming messages are two-element lists: element 0 holds
 * identifiers such as dealId or changeType, and element 1 holds the body. getDealId gates newData
 * and parseEasyOpenDealFromMap, and both return null when it finds no id. Gson gives every JSON
 * number as a Double, so numbers are cast to Double first and then narrowed. The class keeps no
 * state, so its methods can be called in any order.
 */
package beltanix.easymarkets.com.data.signalr.hubs.usv_trading

import com.google.gson.internal.LinkedTreeMap
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.models.ORE.UsvProductGroup
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newarch.opentrades.adapter.TradeType
import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal
import beltanix.easymarkets.com.screens.mainscreen.positions.models.EasyTradeDataObject
import beltanix.easymarkets.com.utilityclasses.other.DateFormatUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class UsvTradingHubParser {


    /**
     * Each map key is used as the deal id, and entries without a "deal" object are skipped
     * silently. The non-null casts throw if optionType, strike, baseAmount or the open-state
     * premium is missing or is not a number. No exception is caught here, so one bad entry aborts
     * the whole list.
     */
    fun parseEasyTradeList(map: LinkedTreeMap<String, LinkedTreeMap<String, Any>>): List<EasyTradeDeal> {
        val easyTrades: MutableList<EasyTradeDeal> = ArrayList()
        for ((key, value) in map) {
            if (value.containsKey(DEAL)) {
                val deal = value[DEAL] as LinkedTreeMap<String, Any>
                val easyTradeDeal = EasyTradeDeal()
                easyTradeDeal.dealId = key
                easyTradeDeal.instrumentSymbol = deal[INSTRUMENT_SYMBOL].toString()
                easyTradeDeal.optionType = deal[OPTION_TYPE] as Double
                val openState = deal[OPEN_STATE] as LinkedTreeMap<String, Any>
                easyTradeDeal.setPremiumAmountAccBaseCurrency(openState[PREMIUM_AMOUNT_ACC_BASE_CURRENCY] as Double)
                // productPeriod comes from the outer entry, not from the nested deal map.
                easyTradeDeal.productPeriod = value[PRODUCT_PERIOD] as String?
                easyTradeDeal.strike = deal[STRIKE] as Double
                easyTradeDeal.setBaseAmount(deal[BASE_AMOUNT] as Double)
                easyTradeDeal.expirationDate = deal[EXPIRATION_DATE] as String?
                easyTrades.add(easyTradeDeal)
            }
        }
        return easyTrades
    }


    /**
     * Builds a display object for a single deal message. It returns null unless the list has
     * exactly two elements and element 0 carries a dealId.
     */
    fun newData(list: ArrayList<LinkedTreeMap<*, *>>): EasyTradeDataObject? {

        // The list element type is non-null, so this null check cannot fail. The size test is what
        // guards the list[1] access below.
        if (list.size == 2 && list[0] != null) {
            val easyTrade = list[1]

            val dealId = getDealId(list)
            if (dealId != null) {
                val deal = easyTrade?.get(DEAL) as LinkedTreeMap<String, Any>
                val tradeObject = EasyTradeDataObject()
                val optionInstrumentSymbol = deal[INSTRUMENT_SYMBOL] as String

                tradeObject.payoutSymbol = UserManager.getInstance().userCurrency
                // The first three characters are taken as the base currency and the rest as the
                // secondary, so "EURUSD" becomes "EUR/USD". A symbol shorter than three characters
                // throws StringIndexOutOfBoundsException.
                val baseSymbol = optionInstrumentSymbol.substring(0, 3)
                val secondarySymbol =
                    optionInstrumentSymbol.substring(3, optionInstrumentSymbol.length)
                tradeObject.symbol = "$baseSymbol/$secondarySymbol"

                val optionType = deal[OPTION_TYPE] as Double
                tradeObject.optionType = optionType.toInt()



                val openStateLinkedHashMap = deal[OPEN_STATE] as LinkedTreeMap<String, Any>

                val premiumAmount = openStateLinkedHashMap[PREMIUM_AMOUNT_ACC_BASE_CURRENCY] as Double
                // toInt truncates toward zero before the sign flip, so a premium of -25.7 is shown
                // as 25.
                val premiumAmountAccountBaseCurrencyInt = premiumAmount.toInt() * -1
                val premium =
                    EasyMarketsApplication.getInstance().getString(R.string.premium) + " " + premiumAmountAccountBaseCurrencyInt +
                            " " + UserManager.getInstance().userCurrency
                tradeObject.buyOrSellString = premium

                // If the expiration date fails to parse, dateCreated and strikePrice are skipped
                // and stay unset. The object is still returned with its id.
                try {
                    tradeObject.expirationDate =
                        DateFormatUtils.stringDateToGMTDate(deal[EXPIRATION_DATE] as String?)
                    // The creation date is the device's current time when the message is parsed,
                    // not a server value.
                    tradeObject.dateCreated = Calendar.getInstance().time

                    val strike = deal[STRIKE] as Double
                    tradeObject.strikePrice = strike

                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                tradeObject.id = dealId
                tradeObject.dealId = dealId
                return tradeObject
            }
        }
        return null
    }


    /**
     * Builds the same deal as newData but as an OpenDeal. The whole body is wrapped so that any
     * exception, including failed casts, yields null instead of propagating.
     */
    fun parseEasyOpenDealFromMap(list: ArrayList<LinkedTreeMap<*, *>>): OpenDeal? {

        return try {
            if (list.size == 2 && list[0] != null) {
                val easyTrade = list[1]

                val dealId = getDealId(list)
                if (dealId != null) {
                    val deal = easyTrade?.get(DEAL) as LinkedTreeMap<String, Any>
                    val optionInstrumentSymbol = deal[INSTRUMENT_SYMBOL] as String

                    val baseSymbol = optionInstrumentSymbol.substring(0, 3)
                    val secondarySymbol =
                        optionInstrumentSymbol.substring(3, optionInstrumentSymbol.length)

                    val openStateLinkedHashMap = deal[OPEN_STATE] as LinkedTreeMap<String, Any>

                    val premiumAmount = openStateLinkedHashMap[PREMIUM_AMOUNT_ACC_BASE_CURRENCY] as Double
                    // This follows the same truncate-then-negate rule as newData. Only the string
                    // resource differs, giving a "risk" label instead of "premium".
                    val premiumAmountAccountBaseCurrencyInt = premiumAmount.toInt() * -1
                    val risk =
                        EasyMarketsApplication.getInstance().getString(R.string.risk) + " " + premiumAmountAccountBaseCurrencyInt +
                                " " + UserManager.getInstance().userCurrency

                    val decimals =
                        CurrencyPairManager.getInstance().getDecimalPlacesForCurrencyPair(optionInstrumentSymbol)
                    // The pattern is read in GMT. parse stops after the seconds and ignores the
                    // rest, so "2020-08-03T14:00:00.000Z" still parses.
                    var dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                    dateFormat.timeZone = TimeZone.getTimeZone("GMT")
                    val expirationDateMap: Date = try {
                        // A missing expirationDate makes !! throw a NullPointerException. That is
                        // not a ParseException, so the outer catch returns null for the whole
                        // deal. A malformed date instead falls back to the current time.
                        deal[EXPIRATION_DATE]?.let { dateFormat.parse(it.toString()) }!!
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        Date()
                    }
                    // Epoch milliseconds of the expiry, passed on as timeTillEndDc.
                    val expirationDate = expirationDateMap.time

                    // The nullable casts turn missing fields into 0.0. A present value of another
                    // type still throws and ends in a null result.
                    val strike = deal[STRIKE] as Double? ?: 0.0
                    val instrumentSymbol = "$baseSymbol/$secondarySymbol"

                    val quantity = deal[BASE_AMOUNT] as Double? ?: 0.0

                    val premiumAmountUSD = openStateLinkedHashMap["premiumAmountUSD"] as Double? ?: 0.0
                    val premiumAmount2 = openStateLinkedHashMap["premiumAmount"] as Double? ?: 0.0
                    val baseAmountUSD = deal["baseAmountUsd"] as Double? ?: 0.0

                    val premiumAccountCurrency =
                        openStateLinkedHashMap[PREMIUM_AMOUNT_ACC_BASE_CURRENCY] as Double? ?: 0.0


                    val expiryDateAsString = deal[EXPIRATION_DATE] as String? ?: ""
                    val optionType = deal[OPTION_TYPE] as Double?

                    val duration = easyTrade?.get(PRODUCT_PERIOD) as String? ?: ""

                    // This reads the strike key again, so openPriceDouble carries the same value
                    // as strike.
                    val amountToInvest = deal[STRIKE] as Double? ?: 0.0

                    val tradeType = TradeType.easyTrade


                    val updatedDeal = OpenDeal(
                        false,
                        false,
                        tradeType,
                        dealId,
                        instrumentSymbol,
                        baseSymbol,
                        secondarySymbol,
                        baseAmount = quantity,
                        premiumAmountUSD = premiumAmountUSD,
                        baseAmountUsd = baseAmountUSD,
                        premiumAmount = premiumAmount2,
                        premiumAmountAccBaseCurrency = premiumAccountCurrency,

                        marginCurrency = UserManager.getInstance().formattedUserCurrency.uppercase(Locale.getDefault()),

                        timeTillEndDc = expirationDate,
                        strike = strike,

                        takeProfitRate = deal["takeProfitRate"] as String?,

                        productPeriod = duration,
                        expirationDate = expiryDateAsString,
                        specification = risk,
                        openPriceDouble = amountToInvest,

                        decimalPlaces = decimals,
                        easyTradeType = optionType?.toInt()

                    )
                    updatedDeal
                } else null
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }

    /**
     * Reads one proposal snapshot. Header fields come from the nested specification map and from
     * the top level, and each USV product is stored under its productExpirationPeriod.
     */
    fun parseUsvOpenTradeProposal(map: LinkedTreeMap<String, Any>): UsvOpenTradeProposal {
        val openTradeProposal = UsvOpenTradeProposal()

        val specification = map[SPECIFICATION] as LinkedTreeMap<String, Any>
        openTradeProposal.requestId = specification[REQUEST_ID] as String?
        openTradeProposal.instrumentSymbol = specification[INSTRUMENT_SYMBOL] as String?
        openTradeProposal.proposalId = map[PROPOSAL_ID] as String?
        openTradeProposal.proposalTimestamp = map[PROPOSAL_TIMESTAMP] as String?
        openTradeProposal.spotRateMid = map[SPOT_RATE_MID] as String?
        val usvProductsData: MutableMap<String?, UsvProductGroup.UsvProductLiveData?> =
            hashMapOf<String?, UsvProductGroup.UsvProductLiveData?>()
        val usvProductsMap = map[USV_PRODUCTS] as LinkedTreeMap<String, Any>
        // The keys of the products map are ignored. Two products with the same expiration period
        // overwrite each other, so the later entry in map order wins.
        for ((_, value) in usvProductsMap) {
            val usvProductLinkedHashMap = value as LinkedTreeMap<*, *>
            val usvProductLiveData = UsvProductGroup.UsvProductLiveData()
            usvProductLiveData.isTradingActive = usvProductLinkedHashMap[IS_TRADING_ACTIVE] as Boolean
            usvProductLiveData.rawVolatilityInPct = usvProductLinkedHashMap[ROW_VOLATILITY_IN_PCT] as String?
            usvProductLiveData.setBasePriceWithMarkupPips(
                usvProductLinkedHashMap[BASE_PRICE_WITH_MARKUP_PIPS] as String?)
            // Both casts are non-null, so a product missing priceTimestamp or proposalHash throws
            // and aborts the whole proposal.
            usvProductLiveData.priceTimestamp = usvProductLinkedHashMap[PRICE_TIMESTAMP] as Double
            usvProductLiveData.proposalHash = usvProductLinkedHashMap[PROPOSAL_HASH] as Double
            usvProductsData[usvProductLinkedHashMap[PRODUCT_EXPIRATION_PERIOD] as String?] = usvProductLiveData
        }

        openTradeProposal.usvProducts = usvProductsData

        return openTradeProposal
    }

    /**
     * The requestId is stored as the UUID object itself. How it is serialized depends on the code
     * that sends this map.
     */
    fun parseSubscribeToUsvOpenTradeProposalInput(
        instrumentSymbol: String,
        requestId: UUID
    ): Map<String, Any?> {
        val filterQuery: MutableMap<String, Any?> = HashMap()

        filterQuery[INSTRUMENT_SYMBOL] = instrumentSymbol
        filterQuery[REQUEST_ID] = requestId
        return filterQuery
    }

    // Trade type, expiry date and base amount are fixed values
    fun parseSubscribeToOpenTradeProposalInput(
        instrumentSymbol: String?,
        requestId: UUID?
    ): Map<String, Any?> {
        // A null instrumentSymbol or requestId is stored as a null value under its key, not
        // omitted.
        val filterQuery: MutableMap<String, Any?> = HashMap()
        filterQuery["optionInstrumentSymbol"] = instrumentSymbol
        filterQuery["optionTradeType"] = 3
        filterQuery["requestId"] = requestId
        filterQuery["strike"] = null
        filterQuery["expiryDate"] = "2020-08-03T14:00:00.000Z"
        filterQuery["baseAmount"] = 100000
        return filterQuery
    }

    fun update(list: ArrayList<LinkedTreeMap<*, *>>): EasyTradeUpdate? {


        if (list.size == 2 && list[1].containsKey("profitAmount") && list[1].containsKey("profitAmountAbc") && list[1].containsKey("payoutAmountAbc") && list[0].containsKey(
                "dealId"
            )) {
            // Gson turns every untyped JSON number into a Double, so the id is cut to a long
            // and printed without the decimal part: 12345.0 becomes "12345".
            val dealId = (list[0]["dealId"] as Double).toLong().toString()
            val profitAmount = list[1]["profitAmountAbc"].toString().toDouble()

            val payoutAmount = list[1]["payoutAmountAbc"].toString().toDouble()

            val update = EasyTradeUpdate(dealId, profitAmount, payoutAmount)

            update.closeSpotRate = list[1]["closeSpotRate"].toString().toDouble()
            // A missing conversionSymbol ends up as the literal text "null", not as a Kotlin null.
            update.conversionSymbol = list[1]["conversionSymbol"].toString()
            update.conversionSpotRate = list[1]["conversionSpotRate"].toString().toDouble()
            update.profitAmountNonBase = list[1]["profitAmount"].toString().toDouble()
            update.payoutAmountNonBase = list[1]["payoutAmount"].toString().toDouble()

            return update
        }
        return null
    }

    /**
     * Any exception raised while converting the list is printed and turned into a null result.
     */
    fun mapUpdate(list: ArrayList<LinkedTreeMap<*, *>>?): OpenDeal? {
        try {
            return OpenDeal.fromLinkedMapArray(list)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns 0 for an empty list or a missing changeType. Otherwise the Double is truncated, so
     * 2.0 becomes 2.
     */
    fun  getChangeType(list: ArrayList<LinkedTreeMap<*, *>>): Int {

        if (list.size > 0 && list[0].containsKey("changeType")) {
            val changeType = list[0]["changeType"] as Double
            return changeType.toInt()
        }
        return 0
    }

    /**
     * Requires exactly two elements. The Long conversion keeps the id exact only while it stays
     * within the range a Double holds exactly, which is up to 2^53.
     */
    fun  getDealId(list: ArrayList<LinkedTreeMap<*, *>>): String? {
        if (list.size == 2 && list[0].containsKey("dealId")) {
            return (list[0]["dealId"] as Double).toLong().toString()
        }
        return null
    }




    /**
     * These are the JSON keys read from incoming maps and written into subscribe inputs. Changing
     * a value changes which field is looked up on the wire.
     */
    companion object {
        private val TAG = UsvTradingHubParser::class.java.simpleName
        private const val USV_PRODUCTS = "usvProducts"
        private const val DEAL = "deal"
        private const val INSTRUMENT_SYMBOL = "instrumentSymbol"
        private const val OPTION_TYPE = "optionType"
        private const val STRIKE = "strike"
        private const val EXPIRATION_DATE = "expirationDate"
        private const val BASE_AMOUNT = "baseAmount"
        private const val PROPOSAL_ID = "proposalId"
        private const val PROPOSAL_TIMESTAMP = "proposalTimestamp"
        private const val SPOT_RATE_MID = "spotRateMid"
        private const val OPEN_STATE = "openState"
        private const val PREMIUM_AMOUNT_ACC_BASE_CURRENCY = "premiumAmountAccBaseCurrency"
        private const val SPECIFICATION = "specification"
        private const val REQUEST_ID = "requestId"
        private const val PRODUCT_PERIOD = "productPeriod"
        private const val PRODUCT_EXPIRATION_PERIOD = "productExpirationPeriod"
        private const val IS_TRADING_ACTIVE = "isTradingActive"
        private const val ROW_VOLATILITY_IN_PCT = "rawVolatilityInPct"
        private const val BASE_PRICE_WITH_MARKUP_PIPS = "basePriceWithMarkupPips"
        private const val PRICE_TIMESTAMP = "priceTimestamp"
        private const val PROPOSAL_HASH = "proposalHash"
    }
}
