/*
 * Closes one open deal by its trade type. The deal's id is first passed to setIdsToDelete. For day
 * and easy trades, a non-empty result from the view model's close call is emitted to _closedDeals,
 * and only then is the id deleted.
 */
package beltanix.easymarkets.com.newarch.opentrades

import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newarch.opentrades.adapter.TradeType
import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal

class CloseDealBlock(private val deal: OpenDeal, private val viewModel: OpenTradesViewModel) {
    suspend operator fun invoke(){
        UserManager.getInstance().tradesManager.setIdsToDelete(setOf(deal.id))
        // A deal with no trade type stops here, after its id was already passed to setIdsToDelete.
        when (deal.tradeType ?: return) {
            TradeType.dayTrade -> {
                val newClosedDeals = viewModel.closeDayTradeDeals(listOf(deal))
                if (newClosedDeals.isNotEmpty()){
                    viewModel._closedDeals.emit(newClosedDeals)
                    UserManager.getInstance().tradesManager.deleteDealsByIds(listOf(deal.id))

                }
            }
            TradeType.easyTrade -> {

                val newClosedDeals =viewModel.closeEasyDeals(listOf(deal))
                if (newClosedDeals.isNotEmpty()){
                    viewModel._closedDeals.emit(newClosedDeals)
                    UserManager.getInstance().tradesManager.deleteDealsByIds(listOf(deal.id))

                }
            }
            TradeType.vanillaOption -> {
                // Vanilla options close only from a present close proposal; nothing is emitted or
                // deleted here.
                deal.vanillaOptionCloseProposal?.let {
                    viewModel.closeVanillaOptionDeal(it)
                }
            }
        }

    }
}
