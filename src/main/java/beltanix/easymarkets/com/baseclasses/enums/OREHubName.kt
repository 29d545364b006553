/*
 * Names the two trading hubs by string key and reuses the shared helper to emit them as a
 * URL-encoded JSON list.
 */
package beltanix.easymarkets.com.baseclasses.enums

enum class OREHubName(@JvmField val hubName:String){

    USV_TRADING_HUB("usvTradingHub"),

    TRADING_HUB("tradinghub");

    companion object{

        private const val TAG = "HubName"

        @JvmStatic
        fun getListAsJsonString():String {

            // Gives two objects, "usvTradingHub" and then "tradinghub".
            return  ConnectionDataProvider.getListAsJsonString(TAG, entries.map { it.hubName }.toTypedArray())

        }

    }
}
