/*
 * Converts the different server records of an open trade into a single flat, serializable OpenDeal
 * and turns an OpenDeal back into the request data needed to close it. Each factory in the
 * companion object handles one source shape: a day-trade object, an easy-trade wrapper, a list of
 * Gson maps holding close values, and two vanilla-option shapes. Each sets tradeType, fills the
 * fields its source has, and leaves the rest at defaults, nulls or empty strings. Several
 * factories read the user currency and decimal places from app-wide singletons, so those must be
 * ready before any factory runs. dealToClose picks its fields by tradeType, so it can only use
 * values that the matching factory, or later code, has stored on the deal.
 */
package beltanix.easymarkets.com.newarch.opentrades.data.models

import com.google.gson.internal.LinkedTreeMap
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newarch.models.OpenedOptionDeal
import beltanix.easymarkets.com.newarch.models.OpenedOptionDealWrapper
import beltanix.easymarkets.com.newarch.models.UsvDealWrapper
import beltanix.easymarkets.com.newarch.opentrades.adapter.TradeType
import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOptionCloseProposal
import beltanix.easymarkets.com.screens.mainscreen.positions.models.OpenTradesDataObject
import beltanix.easymarkets.com.utilityclasses.other.DateFormatUtils
import beltanix.easymarkets.com.utilityclasses.other.Utils
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Holds one open trade of any type in a single shape, so most fields apply only to some trade
 * types and stay at their defaults for the rest. revealed, selected, quoteId and several rate and
 * amount fields are var, and every factory here starts revealed and selected as false. Because
 * this is a data class, equals and hashCode cover all constructor fields, including these mutable
 * ones, so changing a var changes how the object compares and hashes. Serializable requires every
 * field type, including VanillaOptionCloseProposal and OpenedOptionDeal, to be serializable as
 * well.
 */
data class OpenDeal(
    var revealed: Boolean,
    var selected: Boolean,
    val tradeType: TradeType?,

    val id: String,
    val currencyPair: String,
    val baseCurrency: String,
    val nonBaseCurrency: String,
    val openDate: Date = Date(),
    val decimalPlaces: Int = 5,

    val expirationDate: String? = null,
    val amount: Double = 0.0,
    val openRate: String = "",

    var currentRateDouble: Double = 0.0,
    val buyCurrency: String? = null,
    val sellCurrency: String? = null,
    val marginTrade: Boolean = true,
    val margin: String? = null,
    var marginCurrency: String = "",
    val productType: Int? = null,
    var quoteId: String? = null,
    val hasGuaranteedStopLoss: Boolean = false,
    val buyIsBase: Boolean = false,
    val `protected`: Boolean = false,
    var isLimit: Boolean? = null,
    var profitLoss: String? = null,
    var profitLossDouble : Double = 0.0,
    val swaps: String? = null,
    val stopLossRate: String? = null,
    val stopLossSelectionType: Int? = null,
    val stopLossAmount: String? = null,
    val takeProfitRate: String? = null,
    val takeProfitSelectionType: Int? = null,
    val takeProfitAmount: String? = null,
    val baseAmount: Double? = null,
    val openPriceDouble: Double? = null,
    val productPeriod: String? = null,
    val easyTradeType: Int? = null,
    var spotRate: String? = null,
    var conversionSymbol: String? = null,
    var conversionSpotRate: String? = null,
    var premiumAmountUSD: Double? = null,
    var baseAmountUsd: Double? = null,
    var premiumAmount: Double? = null,
    var premiumAmountAccBaseCurrency: Double? = null,
    var payoutAmountAbc: String? = null,
    var payoutAmountNonBase: String? = null,
    var profitAmountAbc: String? = null,
    var profitAmountNonBase: String? = null,
    val strike: Double? = null,
    val specification: String? = null,
    val timeTillEndDc: Long = 0,
    var profitLossLabel: String? = null,
    val vanillaType: Int? = null,
    var payout: String = "",
    var vanillaOptionCloseProposal: VanillaOptionCloseProposal? = null,
    val isDealCancellationEnabled: Boolean = false,
    val optionDeal: OpenedOptionDeal? = null
) : Serializable {

    // Factories that each build an OpenDeal from one source shape, plus helpers that build a
    // DealToClose from a finished deal.
    companion object {

        /**
         * Maps a day-trade record field by field, adds decimal places from CurrencyPairManager and
         * formats the profit/loss text. The symbol must contain a slash, because split[1] throws
         * for a symbol without one.
         */
        fun fromDayTradeObject(dayTrade: OpenTradesDataObject): OpenDeal {
            val symbol = dayTrade.symbol
            // For "EUR/USD" the split gives ["EUR","USD"], so the lookup key becomes "EURUSD" and
            // the two parts become the base and non-base currencies.
            val split = symbol.split("/")
            val currency = split[0] + split[1]
            val defaultDecimals = CurrencyPairManager.getInstance().getDecimalPlacesForCurrencyPair(currency)
            val tradeType = TradeType.dayTrade
            val id = dayTrade.id
            val amount = dayTrade.amount
            val baseCurrency = split[0]
            val nonBaseCurrency = split[1]
            val buyCurrency = dayTrade.buyCurrency
            val sellCurrency = dayTrade.sellCurrency
            val buyIsBase = dayTrade.isBuyIsBase
            // The open date is parsed from the server string by DateFormatUtils, while
            // fromUsvWrapperObject and the option factories use stringDateToGMTDate instead.
            val openDateParsed = DateFormatUtils.serverStringToDate(dayTrade.openDate)
            val openRate = dayTrade.openRate
            val productType = dayTrade.productType
            val expirationDate = dayTrade.expiryDate
            val margin = dayTrade.marginValueText
            // Locale.ROOT fixes the separators whatever the device locale is, so 1234.5 becomes
            // "1,234.50". The unrounded value is kept separately in profitLossDouble.
            val profitLossRounded = String.format(Locale.ROOT, "%,.2f", dayTrade.profitLossValue)
            val profitLossDouble = dayTrade.profitLossValue
            val currentRate = dayTrade.currentRate
            val requiredMargin = dayTrade.requiredMargin
            val swaps = dayTrade.swaps
            // A non-null nullableStoploss takes priority, and only when it is null is the plain
            // stopLoss value used.
            val stopLossRate = if (dayTrade.nullableStoploss != null) dayTrade.nullableStoploss else dayTrade.stopLoss
            val takeProfitRate = dayTrade.takeProfitRate
            val isMarginTrading = dayTrade.isMarginTrading
            val marginCurrency = dayTrade.marginCurrency
            val stopLossSelectionType = dayTrade.stopLossSelectionType
            val stopLossAmount = dayTrade.stopLossAmount
            val takeProfitSelectionType = dayTrade.takeProfitSelectionType
            val takeProfitAmount = dayTrade.takeProfitAmount
            val buyOrSellString = dayTrade.buyOrSellString
            // Computed once when the deal is built, from isProtected and the seconds that remain
            // until the cancellation end time. The field is a val, so it keeps this value even
            // after that time has passed.
            val isDealCancellationEnabled = dayTrade.isProtected && Utils.getTimeRemainingInSecondsUntil(dayTrade.timeInMillisecondsToEndDealCancellation) > 0
            val isProtected = dayTrade.isProtected
            val timeInMillisecondsToEndDealCancellation = dayTrade.timeInMillisecondsToEndDealCancellation
            val hasGuaranteedStopLoss = dayTrade.hasGuaranteedStopLoss()
            // isLimit is carried only when productType equals 4. For every other product type it
            // stays null, so code that reads it has to handle null.
            val isLimit = if (dayTrade.productType == 4) dayTrade.isLimit else null
            // requiredMargin goes into margin, while the margin text goes into payout and the
            // buy/sell text into specification. timeTillEndDc gets the milliseconds until the
            // cancellation ends, and quoteId is left null here.
            return OpenDeal(
                revealed = false,
                selected = false,
                tradeType = tradeType,
                id = id,
                currencyPair = symbol,
                baseCurrency = baseCurrency,
                nonBaseCurrency = nonBaseCurrency,
                openDate = openDateParsed,
                decimalPlaces = defaultDecimals,
                expirationDate = expirationDate,
                amount = amount,
                openRate = openRate,
                currentRateDouble = currentRate,
                buyCurrency = buyCurrency,
                sellCurrency = sellCurrency,
                marginTrade = isMarginTrading,
                margin = requiredMargin,
                marginCurrency = marginCurrency,
                productType = productType,
                hasGuaranteedStopLoss = hasGuaranteedStopLoss,
                buyIsBase = buyIsBase,
                `protected` = isProtected,
                isLimit = isLimit,
                profitLoss = profitLossRounded,
                profitLossDouble = profitLossDouble,
                swaps = swaps,
                stopLossRate = stopLossRate,
                stopLossSelectionType = stopLossSelectionType,
                stopLossAmount = stopLossAmount,
                takeProfitRate = takeProfitRate,
                takeProfitSelectionType = takeProfitSelectionType,
                takeProfitAmount = takeProfitAmount,
                specification = buyOrSellString,
                timeTillEndDc = timeInMillisecondsToEndDealCancellation,
                payout = margin,
                isDealCancellationEnabled = isDealCancellationEnabled
            )
        }


        /**
         * Builds an easy-trade deal from a USV wrapper. The instrument symbol is split by
         * position, the expiry is parsed in GMT, and a margin line is formed from the absolute
         * premium and the account currency. Fields that only a close needs, such as spotRate and
         * the payout amounts, are left null.
         */
        fun fromUsvWrapperObject(wrapper: UsvDealWrapper): OpenDeal {
            // Takes characters 0–3 as base and 3–6 as non-base, so "EURUSD" gives "EUR" and "USD".
            // A symbol shorter than six characters throws, and a null deal or symbol turns into
            // the text "null".
            val baseCurrency = wrapper.deal?.instrumentSymbol?.subSequence(0, 3).toString()
            val nonBaseCurrency = wrapper.deal?.instrumentSymbol?.subSequence(3, 6).toString()
            val currency = "$baseCurrency/$nonBaseCurrency"
            // The pattern has no zone field, so the expiry string is read as GMT time.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            sdf.timeZone = TimeZone.getTimeZone("GMT")
            val date = try {
                // Only ParseException is caught, and it falls back to the current time. A null
                // expirationDate makes the !! throw a NullPointerException, which leaves this
                // method uncaught.
                sdf.parse(wrapper.deal?.expirationDate!!)
            } catch (e: ParseException) {
                e.printStackTrace()
                Date()
            }

            // date.time is the expiry as milliseconds since the epoch, not a remaining duration,
            // and this is the value stored in timeTillEndDc.
            val timeInMillisecondsToExpire = date.time
            val accountCurrency = UserManager.getInstance().formattedUserCurrency.uppercase(Locale.getDefault())
            // The absolute value is used so that a negative premium prints without a sign. With
            // "%.0f", -12.6 becomes 12.6 and then "13". A null premium reaches String.format as
            // null, which Java's Formatter prints as "null".
            val premiumAmount = wrapper.deal?.openState?.premiumAmountAccBaseCurrency?.let { Math.abs(it) }
            val premiumAmountString = String.format(Locale.ENGLISH, "%.0f", premiumAmount)
            var marginCurrency = UserManager.getInstance().formattedUserCurrency.uppercase(Locale.getDefault())
            // An account currency that formats as "BIT" is shown as "μBTC" in the margin text and
            // in marginCurrency.
            if (marginCurrency == "BIT"){
                marginCurrency = "μBTC"
            }
            // The decimal lookup uses the raw instrument symbol, which has no slash, the same key
            // form that fromDayTradeObject builds by joining the split parts.
            val decimals = CurrencyPairManager.getInstance().getDecimalPlacesForCurrencyPair(wrapper.deal?.instrumentSymbol)
            val openDate = wrapper.deal?.openState?.date
            val openDateParsed = DateFormatUtils.stringDateToGMTDate(openDate)
            val easyTrade = TradeType.easyTrade
            val dealId = wrapper.deal?.optionDealId.toString()
            val strike = wrapper.deal?.strike
            val baseAmount = wrapper.deal?.baseAmount
            val openStatePremiumAmount = wrapper.deal?.openState?.premiumAmount
            val premiumAmountUsd = wrapper.deal?.openState?.premiumAmountUSD
            val baseAmountUsd = wrapper.deal?.baseAmountUsd
            val premiumAmountAccBaseCurrency = wrapper.deal?.openState?.premiumAmountAccBaseCurrency
            val expirationDate = wrapper.deal?.expirationDate
            val optionType = wrapper.deal?.optionType
            val productPeriod = wrapper.productPeriod
            val openPrice = wrapper.deal?.strike
            val takeProfitRate = wrapper.deal?.takeProfitRate
            // Gives "<margin label> 13 USD" for a premium of 12.6 and USD account currency, and
            // this text is stored in specification.
            val marginValueText = EasyMarketsApplication.getInstance().getString(R.string.margin) + " " + premiumAmountString + " " + marginCurrency

            // Both openPriceDouble and strike get the deal's strike. amount, openRate and payout
            // stay empty, and marginTrade is false.
            return OpenDeal(
                revealed = false,
                selected = false,
                tradeType = easyTrade,
                id = dealId,
                currencyPair = currency,
                baseCurrency = baseCurrency,
                nonBaseCurrency = nonBaseCurrency,
                openDate = openDateParsed,
                decimalPlaces = decimals,
                expirationDate = expirationDate,
                amount = 0.0,
                openRate = "",
                currentRateDouble = 0.0,
                buyCurrency = null,
                sellCurrency = null,
                marginTrade = false,
                margin = null,
                marginCurrency = marginCurrency,
                productType = null,
                quoteId = null,
                hasGuaranteedStopLoss = false,
                buyIsBase = false,
                `protected` = false,
                isLimit = null,
                profitLoss = null,
                profitLossDouble = 0.0,
                swaps = null,
                stopLossRate = null,
                stopLossSelectionType = null,
                stopLossAmount = null,
                takeProfitRate = takeProfitRate,
                takeProfitSelectionType = null,
                takeProfitAmount = null,
                baseAmount = baseAmount,
                openPriceDouble = openPrice,
                productPeriod = productPeriod,
                easyTradeType = optionType,
                spotRate = null,
                conversionSymbol = null,
                conversionSpotRate = null,
                premiumAmountUSD = premiumAmountUsd,
                baseAmountUsd = baseAmountUsd,
                premiumAmount = openStatePremiumAmount,
                premiumAmountAccBaseCurrency = premiumAmountAccBaseCurrency,
                payoutAmountAbc = null,
                payoutAmountNonBase = null,
                profitAmountAbc = null,
                profitAmountNonBase = null,
                strike = strike,
                specification = marginValueText,
                timeTillEndDc = timeInMillisecondsToExpire,
                payout = ""
            )
        }

        /**
         * Builds an easy-trade deal from a two-element list of Gson maps: element 0 holds dealId
         * and element 1 holds the close values. It fills exactly the fields that easyTradeToClose
         * later reads. Any exception, such as a null or short list, a missing key or text that
         * cannot be parsed, is caught and gives null.
         */
        fun fromLinkedMapArray(linkedMapArray: ArrayList<LinkedTreeMap<*, *>>?): OpenDeal? {
            try {
                val dealIdMap = linkedMapArray?.get(0)
                // Converting through toLong stops a large id from printing in exponent form:
                // 123456789.0 would print as "1.23456789E8", but it becomes "123456789". A missing
                // key gives a null, and its toString yields the text "null".
                var dealId = dealIdMap?.get("dealId").let { if (it is Double) it.toLong().toString() else it.toString() }
                // Gson turns untyped JSON numbers into Double by default, so a Double id is turned
                // into its whole value above; a text id like "123.0" is cut to "123" by the split
                // below. An id made only of dots leaves an empty list, so indexing it throws, and
                // the catch returns null.
                if (dealId.contains(".")) {
                    // keep only the part of the id before the decimal point
                    val pattern = "\\.".toRegex()
                    // Kotlin's Regex.split keeps trailing empty pieces, so "123." gives
                    // ["123",""]. indexOfLast finds index 0, take(1) gives ["123"], and dealId
                    // becomes "123".
                    val list = pattern.split(dealId, 0)
                    val ind = list.indexOfLast { it.isNotEmpty() }
                    val mutableList = if (ind >= 0) list.take(ind + 1) else emptyList()
                    dealId = mutableList[0]
                }
                // All of the close values are read from the second map.
                val dealValuesMap = linkedMapArray?.get(1)
                val profitAmountAbc = dealValuesMap?.get("profitAmountAbc")?.toString() ?: "0.0"
                val profitAmount = profitAmountAbc.toDouble()
                // A missing payout becomes 0.0. For 12.5, payoutString is "12.50", and full
                // becomes "<payout label> 12.50 <account currency>", which is stored in payout.
                val payoutRaw = dealValuesMap?.get("payoutAmountAbc")?.toString()?.toDouble() ?: 0.0
                val payoutString = String.format(Locale.US, "%.2f", payoutRaw)
                val full = EasyMarketsApplication.getInstance().getString(R.string.payout) + " " + payoutString + " " + UserManager.getInstance().getFormattedUserCurrency()
                val spotRate = dealValuesMap?.get("closeSpotRate").toString()
                val spotRateDouble = spotRate.toDouble()
                val profitLossLabel = "P/L (" + UserManager.getInstance().getFormattedUserCurrency() + ")"
                val eTrade = TradeType.easyTrade
                // A missing conversionSymbol, conversionSpotRate, profitAmount or payoutAmount
                // turns into the text "null", not Kotlin null, and is passed on in that form by
                // easyTradeToClose.
                val conversionSymbol = dealValuesMap?.get("conversionSymbol").toString()
                val conversionSpotRate = dealValuesMap?.get("conversionSpotRate").toString()
                // Holds the unrounded payout, "12.5" for 12.5, unlike the two-decimal text used
                // for display.
                val payoutAmountAbc = payoutRaw.toString()
                val profitAmountNonBase = dealValuesMap?.get("profitAmount").toString()
                val payoutAmount = dealValuesMap?.get("payoutAmount").toString()
                // These maps carry no open date, so the time of the call is used.
                val openDate = Date()
                // Currency pair, base and non-base are left empty and decimalPlaces is fixed at 5.
                // The close values go into the fields that easyTradeToClose reads.
                return OpenDeal(
                    revealed = false,
                    selected = false,
                    tradeType = eTrade,
                    id = dealId,
                    currencyPair = "",
                    baseCurrency = "",
                    nonBaseCurrency = "",
                    openDate = openDate,
                    decimalPlaces = 5,
                    expirationDate = null,
                    amount = 0.0,
                    openRate = "",
                    currentRateDouble = spotRateDouble,
                    buyCurrency = null,
                    sellCurrency = null,
                    marginTrade = false,
                    margin = null,
                    marginCurrency = "",
                    productType = null,
                    quoteId = null,
                    hasGuaranteedStopLoss = false,
                    buyIsBase = false,
                    `protected` = false,
                    isLimit = null,
                    profitLoss = profitAmountAbc,
                    profitLossDouble = profitAmount,
                    swaps = null,
                    stopLossRate = null,
                    stopLossSelectionType = null,
                    stopLossAmount = null,
                    takeProfitRate = null,
                    takeProfitSelectionType = null,
                    takeProfitAmount = null,
                    baseAmount = null,
                    openPriceDouble = null,
                    productPeriod = null,
                    easyTradeType = null,
                    spotRate = spotRate,
                    conversionSymbol = conversionSymbol,
                    conversionSpotRate = conversionSpotRate,
                    premiumAmountUSD = null,
                    baseAmountUsd = null,
                    premiumAmount = null,
                    premiumAmountAccBaseCurrency = null,
                    payoutAmountAbc = payoutAmountAbc,
                    payoutAmountNonBase = payoutAmount,
                    profitAmountAbc = profitAmountAbc,
                    profitAmountNonBase = profitAmountNonBase,
                    strike = null,
                    specification = null,
                    timeTillEndDc = 0L,
                    profitLossLabel = profitLossLabel,
                    payout = full
                )
            } catch (e: Exception) {
                // Every failure inside the try ends here, so callers get null rather than an
                // exception and must check for it.
                e.printStackTrace()
                return null
            }
        }

        /**
         * Builds a vanilla-option deal from a wrapper that holds both the deal and a close
         * proposal. The currencies, profit/loss and premium come from the proposal, while the
         * amount, strike, type and dates come from the option deal.
         */
        fun fromVODealWrapper(openedOptionDealWrapper: OpenedOptionDealWrapper): OpenDeal {
            val expiryRaw = openedOptionDealWrapper.optionDeal?.expirationDate
            // Converts the expiry string from the server pattern into "dd/MM/yy" display text,
            // which is stored as expirationDate.
            val expiryDate = DateFormatUtils.getDateFromStringFor("yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yy", expiryRaw)
            val currency = UserManager.getInstance().getFormattedUserCurrency()
            val payoutText = EasyMarketsApplication.getInstance().getString(R.string.pl_string) + " (" + currency + ")"
            // A null proposal or amount is passed to the "%.2f" format as null, which prints
            // "null". profitLossDouble uses the 0.0 fallback from pnl instead.
            val profitProposal = String.format(Locale.ENGLISH, "%.2f", openedOptionDealWrapper.closeOptionProposal?.profitAmountInAccBaseCurr)
            val premium = String.format(Locale.ENGLISH, "%.2f", openedOptionDealWrapper.closeOptionProposal?.premiumAmountInAccBaseCurr)
            val baseFromProposal = openedOptionDealWrapper.closeOptionProposal?.base
            val nonBaseFromProposal = openedOptionDealWrapper.closeOptionProposal?.nonBase
            val optionType = openedOptionDealWrapper.optionDeal?.optionType ?: 0
            // Locale.US with "%,.0f" turns 100000.0 into "100,000", so amountDisplay becomes
            // "100,000 EUR" when the base currency is EUR.
            val amountStr = String.format(Locale.US, "%,.0f", openedOptionDealWrapper.optionDeal?.baseAmount)
            // Joining two nullable strings with + writes "null" for a missing part, so a missing
            // proposal looks up decimals for "nullnull".
            val decimals = CurrencyPairManager.getInstance().getDecimalPlacesForCurrencyPair(baseFromProposal + nonBaseFromProposal)
            val strikedCost = openedOptionDealWrapper.optionDeal?.strike ?: 0.0
            val id = openedOptionDealWrapper.optionDeal?.optionDealId.toString()
            // The pair text uses the raw nullable values, so it can read "null/null", while
            // baseCurrency and nonBaseCurrency fall back to empty strings.
            val instrument = "$baseFromProposal/$nonBaseFromProposal"
            val base = baseFromProposal ?: ""
            val nonBase = nonBaseFromProposal ?: ""
            val amountDisplay = "$amountStr $baseFromProposal"
            val premiumDisplay = "$premium $currency"
            val pnl = openedOptionDealWrapper.closeOptionProposal?.profitAmountInAccBaseCurr ?: 0.0
            // A missing openState gives "", which is passed to stringDateToGMTDate.
            val openStateDate = openedOptionDealWrapper.optionDeal?.openState?.let {
                it.date
            } ?: ""
            val openDate = DateFormatUtils.stringDateToGMTDate(openStateDate)

            // The raw optionDeal is stored on the result, and marginTrade is true.
            // vanillaOptionCloseProposal stays null even though the wrapper has a proposal.
            return OpenDeal(
                revealed = false,
                selected = false,
                tradeType = TradeType.vanillaOption,
                id = id,
                currencyPair = instrument,
                baseCurrency = base,
                nonBaseCurrency = nonBase,
                openDate = openDate,
                decimalPlaces = decimals,
                expirationDate = expiryDate,
                amount = 0.0,
                openRate = "",
                currentRateDouble = 0.0,
                buyCurrency = null,
                sellCurrency = null,
                marginTrade = true,
                margin = null,
                marginCurrency = "",
                productType = null,
                quoteId = null,
                hasGuaranteedStopLoss = false,
                buyIsBase = false,
                `protected` = false,
                isLimit = null,
                profitLoss = profitProposal,
                profitLossDouble = pnl,
                swaps = null,
                stopLossRate = null,
                stopLossSelectionType = null,
                stopLossAmount = null,
                takeProfitRate = null,
                takeProfitSelectionType = null,
                takeProfitAmount = null,
                baseAmount = null,
                openPriceDouble = null,
                productPeriod = null,
                easyTradeType = null,
                spotRate = null,
                conversionSymbol = null,
                conversionSpotRate = null,
                premiumAmountUSD = null,
                baseAmountUsd = null,
                premiumAmount = null,
                premiumAmountAccBaseCurrency = null,
                payoutAmountAbc = null,
                payoutAmountNonBase = null,
                profitAmountAbc = null,
                profitAmountNonBase = null,
                strike = strikedCost,
                specification = amountDisplay,
                timeTillEndDc = 0,
                profitLossLabel = payoutText,
                vanillaType = optionType,
                payout = premiumDisplay,
                vanillaOptionCloseProposal = null,
                isDealCancellationEnabled = false,
                optionDeal = openedOptionDealWrapper.optionDeal
            )
        }

        /**
         * Builds a vanilla-option deal from the option deal alone. With no close proposal,
         * profitLoss stays null and profitLossDouble stays 0.0, while payout shows the opening
         * premium in the account currency.
         */
        fun fromVODealProposal(optionDeal: OpenedOptionDeal): OpenDeal {
            val expiryDate = DateFormatUtils.getDateFromStringFor("yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yy", optionDeal.expirationDate)
            val currency = UserManager.getInstance().getFormattedUserCurrency()
            val payoutText = EasyMarketsApplication.getInstance().getString(R.string.pl_string) + " (" + currency + ")"
            val amountRaw = optionDeal.openState?.premiumAmountAccBaseCurrency
            // A null openState or premium prints "null" through the "%.2f" format.
            val premium = String.format(Locale.ENGLISH, "%.2f", amountRaw)
            val symbol = optionDeal.instrumentSymbol
            // The base is the first three characters and the rest of the symbol is the non-base,
            // so "EURUSD" gives "EUR" and "USD". A null symbol gives "null" for both, and a symbol
            // shorter than three characters throws.
            val base = symbol?.subSequence(0, 3).toString()
            val non = symbol?.subSequence(3, optionDeal.instrumentSymbol?.length ?: 0).toString()
            val optionType = optionDeal.optionType
            val amountStr = String.format(Locale.US, "%,.0f", optionDeal.baseAmount)
            // The decimal key is the joined pair, such as "EURUSD", the same form
            // fromVODealWrapper uses.
            val decimals = CurrencyPairManager.getInstance().getDecimalPlacesForCurrencyPair(base + non)
            val strikedCost = optionDeal.strike
            val id = optionDeal.optionDealId.toString()
            val instrument = "$base/$non"
            val amountDisplay = "$amountStr ${base}"
            val premiumDisplay = "$premium ${currency}"
            val openStateDate = optionDeal.openState?.date ?: ""
            val openDate = DateFormatUtils.stringDateToGMTDate(openStateDate)

            // Uses the same layout as fromVODealWrapper, except that there is no profit/loss, and
            // the given optionDeal is kept on the result.
            return OpenDeal(
                revealed = false,
                selected = false,
                tradeType = TradeType.vanillaOption,
                id = id,
                currencyPair = instrument,
                baseCurrency = base,
                nonBaseCurrency = non,
                openDate = openDate,
                decimalPlaces = decimals,
                expirationDate = expiryDate,
                amount = 0.0,
                openRate = "",
                currentRateDouble = 0.0,
                buyCurrency = null,
                sellCurrency = null,
                marginTrade = true,
                margin = null,
                marginCurrency = "",
                productType = null,
                quoteId = null,
                hasGuaranteedStopLoss = false,
                buyIsBase = false,
                `protected` = false,
                isLimit = null,
                profitLoss = null,
                profitLossDouble = 0.0,
                swaps = null,
                stopLossRate = null,
                stopLossSelectionType = null,
                stopLossAmount = null,
                takeProfitRate = null,
                takeProfitSelectionType = null,
                takeProfitAmount = null,
                baseAmount = null,
                openPriceDouble = null,
                productPeriod = null,
                easyTradeType = null,
                spotRate = null,
                conversionSymbol = null,
                conversionSpotRate = null,
                premiumAmountUSD = null,
                baseAmountUsd = null,
                premiumAmount = null,
                premiumAmountAccBaseCurrency = null,
                payoutAmountAbc = null,
                payoutAmountNonBase = null,
                profitAmountAbc = null,
                profitAmountNonBase = null,
                strike = strikedCost,
                specification = amountDisplay,
                timeTillEndDc = 0,
                profitLossLabel = payoutText,
                vanillaType = optionType,
                payout = premiumDisplay,
                vanillaOptionCloseProposal = null,
                isDealCancellationEnabled = false,
                optionDeal = optionDeal
            )
        }

        /**
         * Only day trades and easy trades can be turned into close data. Vanilla options and a
         * null tradeType give null.
         */
        fun dealToClose(deal: OpenDeal): DealToClose? {
            return when (deal.tradeType) {
                TradeType.dayTrade -> dayTradeToClose(deal)
                TradeType.easyTrade -> easyTradeToClose(deal)
                else -> null
            }
        }

        /**
         * Uses the deal's id, currencies, product type and quoteId. No factory here sets quoteId,
         * so it is null unless it is assigned on the deal before this call.
         */
        private fun dayTradeToClose(deal: OpenDeal): DealToClose {
            return DealToClose(
                id = deal.id,
                buyCurrency = deal.buyCurrency,
                sellCurrency = deal.sellCurrency,
                productType = deal.productType,
                quoteId = deal.quoteId
            )
        }

        /**
         * Copies the close values that fromLinkedMapArray fills. An easy-trade deal built by
         * fromUsvWrapperObject has these fields null, so they must be set first for a complete
         * close. The session id is read from UserManager at the moment of the call.
         */
        private fun easyTradeToClose(deal: OpenDeal): DealToClose {
            return DealToClose(
                id = deal.id,
                sessionId = UserManager.getInstance().sessionId,
                closeSpotRate = deal.spotRate,
                conversionSymbol = deal.conversionSymbol,
                conversionSpotRate = deal.conversionSpotRate,
                payoutAmountNonBase = deal.payoutAmountNonBase,
                payoutAmountAbc = deal.payoutAmountAbc,
                profitAmountNonBase = deal.profitAmountNonBase,
                profitAmountAbc = deal.profitAmountAbc
            )
        }

    }
}
