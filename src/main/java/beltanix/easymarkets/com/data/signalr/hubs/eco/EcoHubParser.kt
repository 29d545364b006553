package beltanix.easymarkets.com.data.signalr.hubs.eco

import com.google.gson.internal.LinkedTreeMap

import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils

/**
 * Converts between the eco hub's map payloads and app values. It builds the subscribe input map
 * and turns a price update into a DealCancellationPrice with a formatted price.
 */
class EcoHubParser() {

    fun parseDealCancellationPriceReceived(data: LinkedTreeMap<*, *>?): DealCancellationPrice {
        val token = data?.get("token") as String?
        val jsonPrice = data?.get("priceInAbc") ?: 0.0
        val price = StringFormatUtils.formatForFixedDecimalPointDistanceAndCommas(jsonPrice as Double)
        // The token must be present, because `!!` throws otherwise.
        return DealCancellationPrice(token!!, price!!)
    }

    fun parseDealCancellationInput(currencyPair: String?, amount: Double, period: Int): Map<String, Any?> {
        val input = HashMap<String, Any?>()
        input["symbolPair"] = currencyPair
        input["period"] = period
        input["amount"] = amount
        return input
    }

}
