/*
 * Closes a vanilla option deal with coroutines and exposes the results as shared flows instead of
 * contract callbacks. closeScenario launches in viewModelScope, so the work is cancelled when the
 * ViewModel is cleared. It hands the deal's close proposal to PositionsRepository. A success with
 * a closed deal is emitted on closedDeal, and a repository error is emitted on error. updatedDeal
 * is not owned here but forwarded from the trades manager in UserManager.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.scenarios

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.network.Result
import beltanix.easymarkets.com.newarch.models.ClosedOptionDeal
import beltanix.easymarkets.com.newarch.opentrades.data.PositionsRepository
import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal
import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOptionCloseProposal

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class VanillaOptionScenariosViewModel : ViewModel() {
    private val repo = PositionsRepository()

    /**
     * With no replay, a deal emitted while nothing is collecting is dropped.
     */
    private val _closedDeal = MutableSharedFlow<ClosedOptionDeal>()
    val closedDeal: MutableSharedFlow<ClosedOptionDeal>
        get() = _closedDeal

    val updatedDeal: MutableSharedFlow<OpenDeal>
        get() = UserManager.getInstance().tradesManager.dealUpdated

    private val _error = MutableSharedFlow<String>()
    val error: MutableSharedFlow<String>
        get() = _error

    fun closeScenario(deal: OpenDeal) {
        viewModelScope.launch {
            // A deal with no close proposal starts no request and emits nothing.
            deal.vanillaOptionCloseProposal?.let { closeVanillaOptionDeal(it) }
        }
    }

    private suspend fun closeVanillaOptionDeal(proposal: VanillaOptionCloseProposal) {
        when (val result = repo.closeVanillaOption(proposal)) {
            is Result.Success -> {
                // A success without a closed deal emits nothing on either flow.
                result.data.closedOptionDeal?.let {
                    _closedDeal.emit(it)
                }
            }
            is Result.Error -> _error.emit(result.error)
        }
    }
}
