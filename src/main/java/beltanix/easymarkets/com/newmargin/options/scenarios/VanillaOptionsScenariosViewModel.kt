/*
 * Closes a vanilla option position through the positions repository and reports the outcome on
 * shared flows. closeDeal launches a coroutine in viewModelScope and passes the deal's close
 * proposal to closeVanillaOptionDeal, which emits the closed deal on success or the error text on
 * failure. Deals of other trade types are ignored. Deal updates are not held here; they come from
 * the user manager's trades manager.
 */
package beltanix.easymarkets.com.newmargin.options.scenarios

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.network.Result
import beltanix.easymarkets.com.newarch.models.ClosedOptionDeal
import beltanix.easymarkets.com.newarch.opentrades.adapter.TradeType
import beltanix.easymarkets.com.newarch.opentrades.data.PositionsRepository
import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal
import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOptionCloseProposal

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class VanillaOptionsScenariosViewModel : ViewModel() {

    private val repo: PositionsRepository = PositionsRepository()

    /**
     * Looks up the trades manager's flow on every access, so collectors read that shared source
     * directly.
     */
    val dealUpdated: MutableSharedFlow<OpenDeal>
        get() {
            return UserManager.getInstance().tradesManager.dealUpdated
        }

    /**
     * With the default settings (no replay, no buffer), values emitted while no one is collecting
     * are dropped.
     */
    private val _closedDeal = MutableSharedFlow<ClosedOptionDeal>()
    val closedDeal: MutableSharedFlow<ClosedOptionDeal>
        get() {
            return _closedDeal
        }

    private val _error = MutableSharedFlow<String>()
    val error: MutableSharedFlow<String>
        get() {
            return _error
        }


    fun closeDeal(deal: OpenDeal) {
        viewModelScope.launch {
            when (deal.tradeType) {
                TradeType.vanillaOption -> {
                    // A missing close proposal ends the call silently, with nothing emitted on
                    // either flow.
                    deal.vanillaOptionCloseProposal?.let {
                        closeVanillaOptionDeal(it)
                    }
                }
                else -> {

                }
            }
        }
    }

    private suspend fun closeVanillaOptionDeal(proposal: VanillaOptionCloseProposal) {
        when (val response = repo.closeVanillaOption(proposal)) {
            is Result.Success -> {
                // A success whose closedOptionDeal is null also emits nothing.
                response.data.closedOptionDeal?.let {
                    _closedDeal.emit(it)
                }
            }
            is Result.Error -> {
                _error.emit(response.error)
            }
        }
    }
}
