/*
 * Holds one deal's fields and turns them into an EasyTradeDataObject. The symbol, ids, risk text,
 * dates and strike come from this deal and its nested open state, and the currency comes from
 * UserManager.
 */
package beltanix.easymarkets.com.newarch.models

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.screens.mainscreen.positions.models.EasyTradeDataObject
import beltanix.easymarkets.com.utilityclasses.other.DateFormatUtils
import java.util.Locale

data class UsvDeal(
        val optionDealId: Long = 0,
        val productId: String?,
        val optionType: Int = 0,
        val orderType: Int = 0,
        val dealType: Int = 0,
        val expirationDate: String?,
        val instrumentSymbol: String?,
        val baseAmount: Double = 0.0,
        val baseAmountUsd: Double = 0.0,
        val nonBaseAmount: Double = 0.0,
        val nonBaseAmountUsd: Double = 0.0,
        val strike: Double = 0.0,
        val optionStatus: Int = 0,
        val isOpen: Boolean = false,
        val openState: UsvDealOpenState?,
        val takeProfitRate: String?
)
{
    fun getTakeProfitRateValue():Double{
        // A null rate gives 0.0, but a non-numeric string throws NumberFormatException.
        return takeProfitRate?.toDouble() ?: 0.0
    }

    fun toEasyTradeDataObject(): EasyTradeDataObject {
        val easyTradeDataObject = EasyTradeDataObject()
        // Setters run in order. If any later step throws, for example the !! on a null openState,
        // the stack trace is printed and the partly filled object is still returned.
        try {
            easyTradeDataObject.setOptionType(optionType)
            easyTradeDataObject.setId(optionDealId.toString())
            easyTradeDataObject.setPayoutSymbol(UserManager.getInstance().getUserCurrency())

            // Splits after three characters, so "EURUSD" becomes "EUR/USD". A null symbol yields
            // "null/null", and a symbol shorter than three characters throws here.
            easyTradeDataObject.setSymbol(instrumentSymbol?.substring(0, 3) + "/" + instrumentSymbol?.substring(3))
            easyTradeDataObject.setDealId(optionDealId.toString())

            // toInt truncates before negating, so a premium of -25.7 shows as 25. Locale.ROOT
            // keeps the digits in ASCII.
            easyTradeDataObject.setBuyOrSellString(String.format(Locale.ROOT, "%s %d %s", EasyMarketsApplication.getInstance().getString(R.string.risk),
                    openState!!.premiumAmountAccBaseCurrency.toInt() * -1, UserManager.getInstance().getFormattedUserCurrency()))

            easyTradeDataObject.setDateCreated(DateFormatUtils.stringDateToGMTDate(openState!!.date))
            easyTradeDataObject.setExpirationDate(DateFormatUtils.stringDateToGMTDate(expirationDate))
            easyTradeDataObject.strikePrice = strike
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return easyTradeDataObject
    }
}
