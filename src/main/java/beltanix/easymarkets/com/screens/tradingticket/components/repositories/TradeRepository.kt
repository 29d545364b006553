package beltanix.easymarkets.com.screens.tradingticket.components.repositories

/**
 * Interface for commission receiving.
 *
 */
interface TradeRepository {
    /**
     * Implementations report commissions through listener instead of returning them.
     */
    fun getCommissions(listener: CommissionsReceived)
}
