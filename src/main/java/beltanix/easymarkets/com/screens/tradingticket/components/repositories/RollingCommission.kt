package beltanix.easymarkets.com.screens.tradingticket.components.repositories

/**
 * Data class pack for short and long rolling commissions.
 */
data class RollingCommission(val shortCommission: Double, val longCommission: Double)
