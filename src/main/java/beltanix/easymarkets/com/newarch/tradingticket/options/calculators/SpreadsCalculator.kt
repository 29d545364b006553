/*
 * Derives sell and buy prices from a mid rate by moving half the basis-point premium spread down
 * or up and rounding to the pair's decimal places.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.calculators

object SpreadsCalculator {

    fun retrieveSellSpread(
        decimalPlaces: Int,
        midRate: Double,
        lastPremiumSpreadInBp: Double
    ): Double {
        val sellSpread = lastPremiumSpreadInBp / 2 / 10000
        // Becomes 10^decimalPlaces, or stays 10 for 0 or fewer places. Example: mid 1.2345, 20 bp,
        // 4 places gives a buy price of 1.2355.
        var decimals = 10.0
        for (i in 1 until decimalPlaces) {
            decimals *= 10
        }
        return Math.round((midRate - sellSpread) * decimals) / decimals
    }

    fun retrieveBuySpread(
        decimalPlaces: Int,
        midRate: Double,
        lastPremiumSpreadInBp: Double
    ): Double {
        val buySpread = lastPremiumSpreadInBp / 2 / 10000
        var decimals = 10.0
        for (i in 1 until decimalPlaces) {
            decimals *= 10
        }
        return Math.round((midRate + buySpread) * decimals) / decimals
    }
}
