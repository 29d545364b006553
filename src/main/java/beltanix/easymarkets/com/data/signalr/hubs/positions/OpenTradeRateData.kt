/*
 * Holds one deal's close rate, profit/loss and quote id from the positions hub.
 */
package beltanix.easymarkets.com.data.signalr.hubs.positions

data class OpenTradeRateData(
    var id: String = "",
    var closeRate: Double,
    var profitLoss: Double,
    var quoteId: String
)
