/*
 * Common properties that both currency pair classes expose: the base currency, units and increment
 * settings.
 */
package beltanix.easymarkets.com.baseclasses.models.currencypair

interface Pair {
    val baseCurrency: String
    val units: Double
    val numOfIncrement: Double
    val incrementValue : Double
}
