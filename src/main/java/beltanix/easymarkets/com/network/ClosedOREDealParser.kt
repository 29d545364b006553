/*
 * Turns one closed option deal JSON object into a ClosedEasyTradeResponseData for the positions
 * summary. Fields come from the top level and from the nested openState and closeState objects,
 * and any missing key makes getString or getJSONObject throw JSONException out of parseOREDeal.
 */
package beltanix.easymarkets.com.network

import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.ISummaryObject
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedEasyTradeResponseData
import org.json.JSONObject

object ClosedOREDealParser {
    fun parseOREDeal(jsonObject: JSONObject): ISummaryObject {
        val dealId = jsonObject.getString("optionDealId")
        val closeState = jsonObject.getJSONObject("closeState")
        val profit = jsonObject.getString("profitAmountAccBaseCurrency")
        val premiumClose = closeState.getString("premiumAmountAccBaseCurrency")
        val openState = jsonObject.getJSONObject("openState")
        val premiumOpen = openState.getString("premiumAmountAccBaseCurrency")
        val exchangeRateClose = closeState.getString("spotRate")
        val exchangeRateOpen = openState.getString("spotRate")
        val instrumentSymbol = jsonObject.getString("instrumentSymbol")
        val expirationDate = jsonObject.getString("expirationDate")
        val openTime = openState.getString("date")
        jsonObject.getString("dealType")
        val optionTypeStr = jsonObject.getString("optionType")
        val optionType = optionTypeStr.toInt()
        // True only for optionType 0: "0" gives true, "1" gives false, and a non-numeric string
        // makes toInt throw NumberFormatException.
        val type = optionType == 0
        // Passes dealId and profit twice and ends with an empty string and false, which is four
        // arguments more than the constructor call in ClosedOREDealsParser.
        return ClosedEasyTradeResponseData(dealId, instrumentSymbol,
                exchangeRateClose, premiumOpen, null, profit,
                null, premiumClose, null,
                null, null, null, expirationDate,
                openTime, exchangeRateOpen, type, dealId,
                "", profit, false)
    }
}
