/*
 * Fetches USV product groups, stores them in the CurrencyPairManager singleton, then forwards the
 * same result to the optional observer.
 */
package beltanix.easymarkets.com.network

import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.models.ORE.UsvProductGroup
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager
import beltanix.easymarkets.com.network.calls_ore.UsvProducts

class GetUsvProductsEncapsuled {
    companion object {
        fun getUsvProducts(observer: Interfaces.OnReceived<Map<String, UsvProductGroup>>?) {
            UsvProducts.usvProductsRetrofit { usvProductGroup, errorObject ->
                CurrencyPairManager.getInstance().setUsvProductGroups(usvProductGroup)
                observer?.onReceived(
                        usvProductGroup, errorObject)
            }
        }
    }
}
