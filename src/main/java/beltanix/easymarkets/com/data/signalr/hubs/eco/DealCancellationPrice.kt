/*
 * Holds a deal-cancellation token and its formatted price string.
 */
package beltanix.easymarkets.com.data.signalr.hubs.eco

class DealCancellationPrice(var token: String, var price: String)
