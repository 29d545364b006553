/*
 * Parses each entry of a JSON object of vanilla option deals into an OpenDeal. Deals that are
 * still open and not marked for deletion get a subscription to close-trade proposals and are
 * announced as added at index 0. The accepted deals are merged into the open-deals map in a single
 * update, and account figures are refreshed afterwards even when no deal was accepted.
 */
package beltanix.easymarkets.com.data.datamanagers

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.newarch.models.OpenedOptionDeal
import beltanix.easymarkets.com.newarch.opentrades.DealEvent
import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal
import kotlinx.coroutines.flow.update
import timber.log.Timber

suspend fun onNewVanillaOptionTrade(manager: UserTradesManager, voDeals: JsonObject){
    val newDeals: HashMap<String, OpenDeal> = linkedMapOf()
    for (id: String in voDeals.keySet()) {
        val jsonObject: JsonElement = voDeals.get(id)
        Timber.tag("open_deals").d("onNewVOTData: $jsonObject")
        val newOpenVOData: OpenedOptionDeal = Gson().fromJson(jsonObject, OpenedOptionDeal::class.java)
        val openDeal: OpenDeal = OpenDeal.fromVODealProposal(newOpenVOData)
        //Check if deal is deleted now.
        if(openDeal.id !in manager._idsToDelete.value){
            if(newOpenVOData.isOpen){
                LiveUpdatesManager.instance.oreSocketManager.tradingHub?.invokeSubscribeCloseTradeProposals(
                    openDeal.id)
                newDeals[openDeal.id] = openDeal
                manager._onNewDeal.emit(
                    DealEvent.DealAdded(
                        index = 0,
                        deal = openDeal
                    )
                )
            }
        }
    }
    // Collectors of the map get all new deals together in one new value, and the map is left
    // untouched when none was accepted.
    if(newDeals.isNotEmpty()){
        manager._openDeals.update { latestOpenDeals: Map<String, OpenDeal> ->
            Timber.tag("open_deals").d("updating ${latestOpenDeals.size} new deals")
            val updatedDeals: HashMap<String, OpenDeal> = HashMap(latestOpenDeals)
            updatedDeals.putAll(newDeals)
            updatedDeals
        }
    }
    manager.updateAccountVariables()
}
