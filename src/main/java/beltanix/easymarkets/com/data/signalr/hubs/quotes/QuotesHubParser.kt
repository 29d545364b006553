/*
 * Turns a mid-rate push into a MidRateUpdate. The first key of the outer map is taken as the pair,
 * and "mid" inside that key's nested map is taken as the rate. Call shouldParseMidRateUpdate
 * first, because parseMidRateUpdate casts without any checks.
 */
package beltanix.easymarkets.com.data.signalr.hubs.quotes

import com.google.gson.internal.LinkedTreeMap

class QuotesHubParser {

    companion object {
        private const val MID = "mid"
    }

    fun shouldParseMidRateUpdate(linkedTreeMap: LinkedTreeMap<*, *>?): Boolean {
        return linkedTreeMap != null && linkedTreeMap.keys.iterator().hasNext()
    }

    fun parseMidRateUpdate(linkedTreeMap: LinkedTreeMap<*, *>): MidRateUpdate {
        // Only the first key is read. For example, {"EURUSD": {"mid": 1.1}} gives ("EURUSD", 1.1).
        // A nested map without "mid", or a mid that is not a Double, makes the cast throw.
        val key: String = linkedTreeMap.keys.iterator().next() as String
        val subLinked: LinkedTreeMap<*, *> = linkedTreeMap[key] as LinkedTreeMap<*, *>
        val mid: Double = subLinked[MID] as Double
        return MidRateUpdate(key, mid)
    }
}
