/*
 * Keeps a subscription entry point whose body sends nothing. It also keeps a builder for an
 * EasyMarkets.OneSignalSubscribe payload that carries the player id and the environment's
 * OneSignal domain id.
 */
package beltanix.easymarkets.com.network.calls_em

import beltanix.easymarkets.com.application.EnvironmentManager
import beltanix.easymarkets.com.baseclasses.Interfaces
import org.json.JSONArray
import org.json.JSONObject

@Deprecated("Switch to One signal + Firebase integration")
class SubscribeOneSignalRequest {
    companion object {
        fun subscribeOneSignalRetrofit(playerId: String, observer: Interfaces.OnReceived<Boolean?>) {
            // Intentionally does nothing; the subscription request is no longer sent.
        }

        /**
         * Produces a one-element array such as
         * [{"action":"EasyMarkets.OneSignalSubscribe","args":{"PlayerId":...,"DomainId":...}}];
         * the domain id is read from EnvironmentManager on each call.
         */
        private fun getParams(playerId: String): String {
            val jsonArray = JSONArray()
            val jsonObject = JSONObject()
            jsonObject.put("action", "EasyMarkets.OneSignalSubscribe")
            val argsObject = JSONObject()
            argsObject.put("PlayerId", playerId)
            argsObject.put("DomainId", EnvironmentManager.ONESIGNAL_DOMAIN_ID())
            jsonObject.put("args", argsObject)
            jsonArray.put(jsonObject)
            return jsonArray.toString()
        }
    }
}
