/*
 * Names the hubs by string key and can emit all of them as one URL-encoded JSON list.
 */
package beltanix.easymarkets.com.baseclasses.enums

enum class EasyMarketsHubName(@JvmField val hubName:String) {

    QUOTES_HUB("quoteshub"),

    TRADABLE_QUOTES_HUB("tradablequotehub"),

    USER_INFO_HUB("userinfohub"),

    MARKET_INFO_HUB("marketInfoHub"),

    POSITION_HUB("positionHub"),

    ECO_HUB("ecoHub");

    companion object{

        private const val TAG = "HubName"

        @JvmStatic
        fun getListAsJsonString():String {

            // Entries keep declaration order, so the first object is {"name":"quoteshub"} before
            // encoding.
            return  ConnectionDataProvider.getListAsJsonString(TAG, entries.map { it.hubName }.toTypedArray())

        }

    }

}
