/*
 * Walks every entry of the response's closedUsvDeals object, builds one list item per entry, then
 * hands the whole list to the listener in a single call. An entry holding a closedOptionDeal
 * becomes a filled ClosedEasyTradeResponseData. Any other entry becomes an empty one carrying an
 * ErrorObject whose errorID is the server's errorCode, or empty. The list is delivered only after
 * the loop ends, so a throw midway means no callback at all.
 */
package beltanix.easymarkets.com.network

import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.ISummaryObject
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedEasyTradeResponseData
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class ClosedOREDealsParser(private val shouldWait: Boolean,
                           private val response: JSONObject,
                           private val closedDealListener: Interfaces.OnReceived<ArrayList<ISummaryObject>>?) {

    /**
     * Sets shouldWait to false and gives no listener, so parse() builds the list but reports it to
     * nobody.
     */
    constructor(response: JSONObject) : this(false, response, null)

    fun parse() {
        val closedUsvDeals = response.getJSONObject("closedUsvDeals")
        val keys = closedUsvDeals.keys()
        val dealList = ArrayList<ISummaryObject>()
        while (keys.hasNext()) {
            val key = keys.next()
            // Each value must itself be an object or getJSONObject throws. An "error" key inside
            // closedUsvDeals is iterated like a deal and, since it lacks closedOptionDeal, becomes
            // an error item.
            val keyObject = closedUsvDeals.getJSONObject(key)
            var jsonObject: JSONObject? = null
            // A missing closedOptionDeal is only logged and leaves jsonObject null, which sends
            // this entry to the error branch instead of stopping the loop.
            try {
                jsonObject = keyObject.getJSONObject("closedOptionDeal")
            } catch (ex: JSONException) {
                Timber.e(ex)
            }

            // Unlike the lookup above, missing fields inside a found deal are not caught here and
            // end parse() with JSONException.
            if (jsonObject != null) {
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
                val type = optionType == 0
                dealList.add(ClosedEasyTradeResponseData(dealId, instrumentSymbol,
                        exchangeRateClose, premiumOpen, null, profit,
                        null, premiumClose, null,
                        null, null, null, expirationDate,
                        openTime, exchangeRateOpen, type))
            } else {
                // Stays empty when neither error object exists or errorCode is missing, because
                // the outer catch swallows that JSONException.
                var errorCode = ""
                try {
                    // The error may sit on the whole response or on this deal's entry
                    var jsonErr: JSONObject
                    try {
                        jsonErr = closedUsvDeals.getJSONObject("error")
                    } catch (e: Exception) {
                        jsonErr = keyObject.getJSONObject("error")
                    }
                    jsonErr.getInt("errorType")
                    // getInt accepts a number or a numeric string, so 1001 and "1001" both give
                    // errorID "1001".
                    errorCode = jsonErr.getInt("errorCode").toString()
                    jsonErr.getString("errorMessage")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                val errorObject = ErrorObject()
                errorObject.errorID = errorCode
                val errorClosedResponseData = ClosedEasyTradeResponseData()
                errorClosedResponseData.setErrorObject(errorObject)
                dealList.add(errorClosedResponseData)
            }
        }
        closedDealListener?.apply {
            // With shouldWait set, the list arrives with ErrorObject(true) as the second argument
            // instead of null.
            if (shouldWait) onReceived(dealList, ErrorObject(true))
            else onReceived(dealList, null)
        }
    }
}
