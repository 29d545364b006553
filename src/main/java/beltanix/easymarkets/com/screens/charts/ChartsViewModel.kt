/*
 * Closes a single open deal through PositionsRepository and publishes the outcome on two shared
 * flows. closeDeal picks the day-trade or easy-trade path from the deal's trade type. Each path
 * converts deals to DealToClose, calls the repository, and emits the first summary on closedDeal
 * or the error text on error. Any other trade type does nothing.
 */
package beltanix.easymarkets.com.screens.charts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import beltanix.easymarkets.com.network.Result
import beltanix.easymarkets.com.newarch.opentrades.adapter.TradeType
import beltanix.easymarkets.com.newarch.opentrades.data.PositionsRepository
import beltanix.easymarkets.com.newarch.opentrades.data.models.DealToClose
import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.ISummaryObject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ChartsViewModel: ViewModel() {

    private val repo = PositionsRepository()

    /**
     * Created with no replay or buffer, so an emission reaches only collectors already subscribed
     * and is dropped when there are none.
     */
    private val _closedDeal = MutableSharedFlow<ISummaryObject?>()
    /**
     * The mutable flow itself is exposed, so collectors share the same instance.
     */
    val closedDeal = _closedDeal

    private val _error = MutableSharedFlow<String?>()
    val error = _error


    fun closeDeal(deal: OpenDeal) {
        viewModelScope.launch {
            when (deal.tradeType) {
                TradeType.dayTrade -> {
                    closeDayTradeDeals(listOf(deal))
                }
                TradeType.easyTrade -> {
                    closeEasyDeals(listOf(deal))
                }
                else -> {

                }
            }
        }
    }

    /**
     * The work runs in a nested launch, so this function returns before the repository call
     * finishes.
     */
    private suspend fun closeDayTradeDeals(deals: List<OpenDeal>) {
        if (deals.isEmpty()) return
        viewModelScope.launch {
            val dealsToClose: MutableList<DealToClose> = ArrayList()
            for (deal in deals) {
                // Deals that dealToClose maps to null are silently left out, so the repository can
                // receive fewer items than were passed in.
                OpenDeal.dealToClose(deal)?.let { dealsToClose.add(it) }
            }
            when (val result: Result<ArrayList<ISummaryObject>, String> = repo.closeDayTradeDeals(dealsToClose)) {
                is Result.Success -> {
                    // Only the first summary is published, and first() throws
                    // NoSuchElementException if a successful result carries an empty list.
                    _closedDeal.emit(result.data.first())
                }
                is Result.Error -> {
                    _error.emit(result.error)
                }
            }
        }
    }

    /**
     * Unlike the day-trade path, this runs directly in the caller's coroutine and suspends until
     * the repository responds.
     */
    private suspend fun closeEasyDeals(deals : List<OpenDeal>) {
        if(deals.isEmpty()) return
        val dealsToClose: MutableList<DealToClose> = ArrayList()
        for (deal in deals){
            OpenDeal.dealToClose(deal)?.let { dealsToClose.add(it) }
        }
        when (val closedEasyTrades = repo.closeEasyTradeDeals(dealsToClose)) {
            is Result.Success -> {
                closedEasyTrades.data.let {
                    _closedDeal.emit(it.first())
                }
            }

            is Result.Error -> {
                _error.emit(closedEasyTrades.error)
            }
        }
    }
}
