/*
 * Holds only a private builder for an EasyMarkets.OneSignalUnsubscribe payload. It returns a
 * one-element array whose args carry the given player id and the OneSignal domain id that
 * EnvironmentManager returns for the current environment.
 */
package beltanix.easymarkets.com.network.calls_em

import beltanix.easymarkets.com.application.EnvironmentManager
import org.json.JSONArray
import org.json.JSONObject

@Deprecated("Switch to One signal + Firebase integration")
class UnsubscribeOneSignalRequest {
    companion object {
        private fun getParams(playerId: String): String {
            val jsonArray = JSONArray()
            val jsonObject = JSONObject()
            jsonObject.put("action", "EasyMarkets.OneSignalUnsubscribe")
            val argsObject = JSONObject()
            argsObject.put("PlayerId", playerId)
            argsObject.put("DomainId", EnvironmentManager.ONESIGNAL_DOMAIN_ID())
            jsonObject.put("args", argsObject)
            jsonArray.put(jsonObject)
            return jsonArray.toString()
        }
    }
}
