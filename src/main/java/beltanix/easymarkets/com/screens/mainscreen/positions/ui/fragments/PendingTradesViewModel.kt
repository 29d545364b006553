/*
 * Loads pending deals and relays pending-trade actions between the screen and the shared trades
 * manager. requestOpenPODeals fetches day trades on the IO dispatcher and stores the pending ones
 * in the trades manager. The screen reads that stored state through dealCount, pendingNewTrades
 * and deletedPODeal. Closing a deal emits the server's summary or error on this view model's own
 * flows, then removes the deal from the manager.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newarch.opentrades.data.PositionsRepository
import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.ISummaryObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class PendingTradesViewModel : ViewModel() {
    private val repo = PositionsRepository()

    /**
     * Read from the trades manager on each access, so it reflects the pending map stored most
     * recently.
     */
    val dealCount: Int
        get() = UserManager.getInstance().tradesManager.pendingTrades.value.size
    val pendingNewTrades: MutableSharedFlow<Pair<Int, OpenDeal>>
        get() = UserManager.getInstance().tradesManager.onNewPODeal
    val deletedPODeal: MutableSharedFlow<String>
        get() = UserManager.getInstance().tradesManager.deletedPODeal

    private val _dealToModify = MutableSharedFlow<OpenDeal>()
    val dealToModify : MutableSharedFlow<OpenDeal>
        get() = _dealToModify
    private val _error =  MutableSharedFlow<String>()
    private val _closedDeal = MutableSharedFlow<ISummaryObject?>()

    val closedDeal : MutableSharedFlow<ISummaryObject?>
        get() = _closedDeal
    val error : MutableSharedFlow<String>
        get() = _error

    fun requestOpenPODeals() {
        viewModelScope.launch(Dispatchers.IO) {
            when(val deals = repo.fetchOpenAndPendingDayTrades()) {
                is beltanix.easymarkets.com.network.Result.Error -> {

                }

                is beltanix.easymarkets.com.network.Result.Success -> {
                    // Only entries whose productType is 4 are kept. associateBy keys them by id,
                    // so a later entry with a duplicate id replaces an earlier one.
                    val pendingDeals: List<OpenDeal> = deals.data.filter { it.productType == 4 }
                        .map { OpenDeal.fromDayTradeObject(it) }

                    UserManager.getInstance().tradesManager
                        .setPendingTradesData(pendingDeals.associateBy { it.id })
                }
            }
        }
    }

    fun closeDealInPosition(deal: OpenDeal) {
        viewModelScope.launch {
            // This runs on the main dispatcher, and the !! makes a null from dealToClose throw
            // inside this coroutine.
            val dealToClose = OpenDeal.dealToClose(deal)!!
            val dealsToClose = arrayListOf(dealToClose)
            when (val result = repo.closeDayTradeDeals(dealsToClose)) {
                is beltanix.easymarkets.com.network.Result.Error -> {
                    _error.emit(result.error)
                }
                is beltanix.easymarkets.com.network.Result.Success -> {
                    // Only the first summary is emitted, since one deal was sent. emit suspends
                    // until current collectors take the value, so the deal leaves the manager only
                    // after that.
                    _closedDeal.emit( result.data.first())
                    UserManager.getInstance().tradesManager.onPendingTradeDeletedData(deal.id)
                }
            }
        }
    }

    fun onModifyClicked(deal: OpenDeal) {
        viewModelScope.launch {
            dealToModify.emit(deal)
        }
    }
}
