/*
 * Callback contract for deal-cancellation state changes and cancellation events, carrying the
 * price.
 */
package beltanix.easymarkets.com.newarch

interface DealCancellationObserver {
    fun onDealCancellationState(isOn: Boolean, price: Double)
    fun onDealCancellation(price: Double, token: String)
}
