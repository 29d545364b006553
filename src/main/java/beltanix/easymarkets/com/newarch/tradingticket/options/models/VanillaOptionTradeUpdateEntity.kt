/*
 * Immutable data holder for one vanilla option deal update: codes, amounts with USD equivalents,
 * strike, status and open flag, numeric fields defaulting to zero.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.models

data class VanillaOptionTradeUpdateEntity(

        val optionDealId: Long = 0L,

        val optionType: Int = 0,

        val orderType: Int = 0,

        val dealType: Int = 0,

        val expirationDate: String?,

        val instrumentSymbol: String?,

        val baseAmount: Double = 0.0,

        val baseAmountUsd: Double = 0.0,

        val nonBaseAmount: Double = 0.0,

        val nonBaseAmountUsd: Double = 0.0,

        val strike: Double = 0.0,

        val optionStatus: Int = 0,

        val isOpen: Boolean = false
)
