/*
 * Turns a Gson-parsed LinkedTreeMap into a tradableQuote by key lookup, putting false, an empty
 * string or 0.0 in place of absent or null values. The eco flags are built only when an
 * IsEcoEnabledForPeriod sub-map is present; otherwise the quote gets null for them.
 */
package beltanix.easymarkets.com.newarch.models

import com.google.gson.internal.LinkedTreeMap

object TradableQuoteParser {

    fun get(map: LinkedTreeMap<*, *>): tradableQuote {
        var ecoAv: ecoAvailability? = null
        val ecoMap = map["IsEcoEnabledForPeriod"] as LinkedTreeMap<String, Any>?
        if(ecoMap != null){
            val t1h = if (ecoMap["T1H"] != null) ecoMap["T1H"] as Boolean else false
            val t3h = if (ecoMap["T3H"] != null) ecoMap["T3H"] as Boolean else false
            val t6h = if (ecoMap["T6H"] != null) ecoMap["T6H"] as Boolean else false

            ecoAv = ecoAvailability(t1h, t3h, t6h)
        }

        val symbol = if (map["symbol"] != null) map["symbol"] as String else ""
        val id = if (map["id"] != null) map["id"] as String else ""
        // A present value of another type, such as a number sent as a string, makes these casts
        // throw ClassCastException.
        val forwardPoints = if (map["fwdPoints"] != null) map["fwdPoints"] as Double else 0.0
        val bid = if (map["bid"] != null) map["bid"] as Double else 0.0
        val ask = if (map["ask"] != null) map["ask"] as Double else 0.0

        return tradableQuote(ecoAv, symbol, id, forwardPoints, bid, ask)
    }

}
