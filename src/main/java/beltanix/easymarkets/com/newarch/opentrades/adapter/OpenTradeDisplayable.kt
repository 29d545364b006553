/*
 * Converts trade data from four different sources into one flat, Serializable row model for the
 * open-trades list. Each companion factory reads one source: a list of Gson maps, a day-trade data
 * object, a vanilla option wrapper or a USV deal wrapper. It copies the values that source has,
 * fills the rest with empty strings, zeros or nulls, and sets a TradeType. Factories read the
 * user's currency from UserManager, labels from the application instance and, for options, decimal
 * places from CurrencyPairManager, so those singletons must be ready before any factory is called.
 * Every factory starts the row with revealed and selected set to false.
 */
package beltanix.easymarkets.com.newarch.opentrades.adapter

import com.google.gson.internal.LinkedTreeMap
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newarch.models.OpenedOptionDealWrapper
import beltanix.easymarkets.com.newarch.models.UsvDealWrapper
import beltanix.easymarkets.com.screens.mainscreen.positions.models.OpenTradesDataObject
import beltanix.easymarkets.com.utilityclasses.other.DateFormatUtils
import beltanix.easymarkets.com.utilityclasses.other.Utils
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.absoluteValue

/**
 * The var fields are the ones that can be updated in place after creation. Equality, hashCode and
 * copy cover every constructor field, so changing a var also changes equality.
 */
data class OpenTradeDisplayable(
    var revealed : Boolean,
    var selected: Boolean,
    val strike: Double,
    val id: Long,
    val currencyPair: String,
    val baseCurrency: String,
    val nonBaseCurrency: String,
    val vanillaType: Int,
    val specification: String?,
    val expirationDate: String?,
    var plLabel: String,
    var payout: String,
    var plString: String,
    var plDouble: Double,
    val easyTradeType: Int,
    val productPeriod: String,
    val openPriceDouble: Double,
    var currentRateDouble:Double = 0.0,
    var isDealCancellationEnabled : Boolean = false,
    val timeTillEndDc : Long = 0L,
    val tradeType: TradeType?,
    val decimalPlaces : Int = 5,
    val margin : String = "",
    val openDate : String = "",
    val swaps : String = "",
    val openRate: String = "",
    val takeProfitRate: String? = null,
    val stopLossRate: String? = null,
    val marginTrade: Boolean = true,
    var marginCurrency: String ="",
    val stopLossSelectionType: Int? = null,
    val takeProfitSelectionType : Int? = null,
    val takeProfitAmount: String? = null,
    val stopLossAmount: String? = null,
    val buyIsBase : Boolean? = null
) : Serializable {

    companion object {

        /**
         * Needs at least two maps in the list. Index 0 supplies dealId; index 1 supplies
         * profitAmountAbc, payoutAmountAbc and closeSpotRate. Anything missing becomes the text
         * "null", and the later number parsing then throws NumberFormatException instead of using
         * a default.
         */
        fun fromLinkedMapArray(openTradesObject: ArrayList<LinkedTreeMap<*, *>>?): OpenTradeDisplayable {

            // Gson stores JSON numbers in a LinkedTreeMap as Double, so a Double id is turned into
            // its whole value before it becomes text. A null list or a missing key gives "null",
            // which parseLong rejects with NumberFormatException.
            val strBeforeDot = openTradesObject?.get(0)?.get("dealId")
                .let { if (it is Double) it.toLong().toString() else it.toString() }

            // The deal id may arrive as a decimal number; keep only the integer part
            val beforeDotAsString = if (strBeforeDot.contains(".")) {

                // For example, the text "12345.6" splits into ["12345", "6"], and only "12345" is
                // kept as the id text.
                val strings = strBeforeDot.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                strings[0]
            } else{
                strBeforeDot
            }

            // Throws NumberFormatException for non-digit text or a value outside the Long range.
            val id = java.lang.Long.parseLong(beforeDotAsString)
            // The profit is kept as Gson's raw number text, for example "12.5". That same text
            // becomes plString unchanged and is also parsed into plDouble, so the two always
            // agree.
            val profitString = openTradesObject?.get(1)?.get("profitAmountAbc").toString()

            val plDouble = profitString.toDouble()
            val payoutAmountText = openTradesObject?.get(1)?.get("payoutAmountAbc").toString()

            val payoutString = String.format(Locale.US, "%.2f", java.lang.Double.parseDouble(payoutAmountText))

            val payoutLabel = EasyMarketsApplication.getInstance().getString(R.string.payout)
            val currencyIsoCode = UserManager.getInstance().getFormattedUserCurrency()
            val closeSpotRate = openTradesObject?.get(1)?.get("closeSpotRate")
            val closeRateDouble = closeSpotRate.toString().toDouble()
            var plLabel: String
            // Produces, for example, "P/L (USD)" when the formatted user currency is "USD".
            plLabel = StringBuilder().append("P/L")
                .append(" (").append(UserManager.getInstance().getFormattedUserCurrency()).append(")")
                .toString()

            // Only id, P/L text and value, label and current rate come from the maps; every other
            // field gets a fixed default. tradeType is easyTrade and marginTrade is false.
            return OpenTradeDisplayable(
                revealed = false,
                selected = false,
                strike = 0.0,
                id = id,
                currencyPair = "",
                baseCurrency = "",
                nonBaseCurrency = "",
                vanillaType = 0,
                specification = "",
                expirationDate = "",
                plLabel = plLabel,
                payout = "",
                plString = profitString,
                plDouble = plDouble,
                easyTradeType = 0,
                productPeriod = "",
                openPriceDouble = 0.0,
                currentRateDouble = closeRateDouble,
                isDealCancellationEnabled = false,
                timeTillEndDc = 0,
                tradeType = TradeType.easyTrade,
                decimalPlaces = 5,
                margin = "",
                openDate = "",
                swaps = "",
                openRate = "",
                takeProfitRate = "",
                stopLossRate = "",
                marginTrade = false,
                marginCurrency = "",
                stopLossSelectionType = null,
                takeProfitSelectionType = null,
                takeProfitAmount = null,
                stopLossAmount  = null,
                buyIsBase   = null
            )
        }


        fun fromDayTradeObject(dayTrade: OpenTradesDataObject): OpenTradeDisplayable {
            // symbol!! throws NullPointerException when the symbol is null. plString uses grouping
            // separators, so 1234.5 becomes "1,234.50". isDealCancellationEnabled is true only for
            // a protected deal whose cancellation window still has seconds left at build time; it
            // is not recomputed later, though timeTillEndDc keeps the end time for later checks.
            return OpenTradeDisplayable(
                revealed = false,
                selected = false,
                strike = 0.0,
                id = dayTrade.id.toLong(),
                currencyPair = dayTrade.symbol!!,
                baseCurrency = "",
                nonBaseCurrency = "",
                vanillaType = 0,
                specification = dayTrade.buyOrSellString,
                expirationDate = dayTrade.expiryDate,
                plLabel = "",
                payout = dayTrade.marginValueText,
                plString = String.format(Locale.US, "%,.2f", dayTrade.profitLossValue),
                plDouble = dayTrade.profitLossValue,
                easyTradeType = 0,
                productPeriod = "",
                openPriceDouble = 0.0,
                currentRateDouble = dayTrade.currentRate,
                isDealCancellationEnabled = dayTrade.isProtected && Utils.getTimeRemainingInSecondsUntil(dayTrade.timeInMillisecondsToEndDealCancellation) > 0,
                timeTillEndDc = dayTrade.timeInMillisecondsToEndDealCancellation,
                tradeType = TradeType.dayTrade,
                margin = dayTrade.requiredMargin,
                openDate = dayTrade.openDate ?: "",
                openRate = dayTrade.openRate ?: "",
                swaps = dayTrade.swaps ?: "",
                stopLossRate = dayTrade.nullableStoploss,
                takeProfitRate = dayTrade.takeProfitRate,
                marginTrade = dayTrade.isMarginTrading,
                marginCurrency = dayTrade.marginCurrency,
                stopLossSelectionType = dayTrade.stopLossSelectionType,
                stopLossAmount = dayTrade.stopLossAmount+" "+dayTrade.marginCurrency,
                takeProfitAmount = dayTrade.takeProfitAmount,
                takeProfitSelectionType = dayTrade.takeProfitSelectionType

            )
        }

        /**
         * Turns the ISO expiry timestamp into dd/MM/yy text through DateFormatUtils. Profit and
         * premium come from the close proposal and are formatted to two decimals in the user's
         * account currency.
         */
        fun fromVODealWrapper(wrapper: OpenedOptionDealWrapper): OpenTradeDisplayable {

            val inputFormat = "yyyy-MM-dd'T'HH:mm:ss"
            val outputFormat = "dd/MM/yy"
            val expirationDate = DateFormatUtils.getDateFromStringFor(inputFormat, outputFormat, wrapper.optionDeal?.expirationDate)


            val currencyIso = UserManager.getInstance().getFormattedUserCurrency()
            // The label is the localized P/L string followed by the currency in brackets, for
            // example "P/L (EUR)".
            val plLabel = EasyMarketsApplication.getInstance().getString(R.string.pl_string) + " (" + currencyIso + ")"

            // Java's String.format writes "null" for a null argument, so a missing close proposal
            // gives the text "null" here while plDouble falls back to 0.0.
            val plString = java.lang.String.format(Locale.ENGLISH, "%.2f", wrapper.closeOptionProposal?.profitAmountInAccBaseCurr)
            val payout = java.lang.String.format(Locale.ENGLISH, "%.2f", wrapper.closeOptionProposal?.premiumAmountInAccBaseCurr)

            val base = wrapper.closeOptionProposal?.base
            val nonBase = wrapper.closeOptionProposal?.nonBase
            // For example, a payout of "12.30" becomes "12.30 USD".
            val adjustedPayout = payout + " " + currencyIso


            // The pair without a separator, such as "EURUSD", is the key for the decimal-places
            // lookup; the displayed pair adds a slash, giving "EUR/USD".
            val currencyPair = base+nonBase
            val decimalPlaces = CurrencyPairManager.getInstance().getDecimalPlacesForCurrencyPair(currencyPair)
            return OpenTradeDisplayable(
                revealed = false,
                selected = false,
                strike = wrapper.optionDeal?.strike ?: 0.0,
                id = wrapper.optionDeal?.optionDealId ?: 0L,
                currencyPair = base + "/" + nonBase,
                baseCurrency = base ?: "",
                nonBaseCurrency = nonBase ?: "",
                vanillaType = wrapper.optionDeal?.optionType ?: 0,
                specification = String.format(Locale.US, "%,.0f", wrapper.optionDeal?.baseAmount) + " " + base,
                expirationDate = expirationDate,
                plLabel = plLabel,
                payout = adjustedPayout,
                plString = plString,
                plDouble = wrapper.closeOptionProposal?.profitAmountInAccBaseCurr ?: 0.0,
                easyTradeType = 0,
                productPeriod = "",
                openPriceDouble = 0.0,
                currentRateDouble = 0.0,
                tradeType = TradeType.vanillaOption,
                decimalPlaces = decimalPlaces,
                openDate = wrapper.optionDeal?.openState?.date ?: ""
            )

        }

        /**
         * Builds a row for a USV deal. It parses the expiry into epoch milliseconds, formats the
         * premium as a whole number in the user's currency, and leaves the P/L fields as
         * placeholders.
         */
        @Throws(ParseException::class)
        fun fromUsvWrapperObject(wrapper: UsvDealWrapper): OpenTradeDisplayable {
            // The first three characters of the instrument symbol are the base currency and the
            // next three the non-base, so "EURUSD" gives "EUR" and "USD". A symbol shorter than
            // six characters throws StringIndexOutOfBoundsException.
            val base = wrapper.deal?.instrumentSymbol?.subSequence(0, 3).toString()

            val nonBase = wrapper.deal?.instrumentSymbol?.subSequence(3, 6).toString()

            // Parsing in GMT makes the resulting epoch milliseconds the same whatever the device's
            // time zone is.
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            inputFormat.timeZone = TimeZone.getTimeZone("GMT")

            // An unparseable expiry falls back to the current time. A null expiry makes the let
            // return null, so the !! throws NullPointerException. The value kept is an absolute
            // instant in milliseconds, not a remaining duration.
            var expiration = try {
                wrapper.deal?.expirationDate?.let { inputFormat.parse(it) }
            } catch (e: ParseException) {
                e.printStackTrace()
                Date()
            }!!.time

            val userCurrency = UserManager.getInstance().formattedUserCurrency.uppercase(
                Locale.getDefault()
            )

            // Uses the absolute premium rounded half-up to a whole number, so -25.6 becomes "26".
            val payout =
                String.format(
                    Locale.ENGLISH,
                    "%.0f",
                    wrapper.deal?.openState?.premiumAmountAccBaseCurrency?.absoluteValue
                )

            var currencyIso = UserManager.getInstance().formattedUserCurrency.uppercase(
                Locale.getDefault()
            )
            // The upper-cased code "BIT" is shown as "μBTC" both in the specification text and in
            // marginCurrency.
            if (currencyIso == "BIT") currencyIso = "μBTC"

            // There is no P/L source for this deal, so plString is "--" and plDouble is 0.0.
            // openPriceDouble reuses the strike, and decimal places are looked up with the raw
            // symbol without a slash.
            return OpenTradeDisplayable(
                revealed = false,
                selected = false,
                strike = wrapper.deal?.strike ?: 0.0,
                id = wrapper.deal?.optionDealId ?: 0L,
                currencyPair = "$base/$nonBase",
                baseCurrency = base,
                nonBaseCurrency = nonBase,
                vanillaType = 0,
                specification = "${EasyMarketsApplication.getInstance().getString(R.string.premium)} $payout $currencyIso",
                expirationDate = wrapper.deal?.expirationDate,
                plLabel = "",
                payout = "",
                plString = "--",
                plDouble = 0.0,
                easyTradeType = wrapper.deal?.optionType ?: 0,
                productPeriod = wrapper.productPeriod ?: "",
                openPriceDouble = wrapper.deal?.strike ?: 0.0,
                tradeType = TradeType.easyTrade,
                decimalPlaces = CurrencyPairManager.getInstance().getDecimalPlacesForCurrencyPair(wrapper.deal?.instrumentSymbol),
                timeTillEndDc = expiration,
                openDate = DateFormatUtils.stringDateToGMTDate(wrapper.deal?.openState?.date).toString(),
                takeProfitRate = "",
                stopLossRate = "",
                marginTrade = false,
                marginCurrency = currencyIso
            )
        }

    }
}
