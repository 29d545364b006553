package beltanix.easymarkets.com.screens.tradingticket.components.repositories

import beltanix.easymarkets.com.network.calls_em.GetRollingCommissionRequest

/**
 * Completion trade repository, used to pick up the commissions.
 *
 * @property currencyPair the currency pair the commissions are requested for
 */
class TradeCompletionRepository(val currencyPair: String) :
    TradeRepository {
    /**
     * Get commissions
     *
     * @param listener the commission listener
     */
    override fun getCommissions(listener: CommissionsReceived) {
        // Commissions for currencyPair reach the caller only through listener. This method itself
        // returns nothing.
        GetRollingCommissionRequest.rollingCommissionRetrofit(currencyPair, listener)
    }
}
