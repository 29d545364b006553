/*
 * A single mid-rate tick that pairs a currency pair with its mid value.
 */
package beltanix.easymarkets.com.data.signalr.hubs.quotes

class MidRateUpdate(val currencyPair: String, val midRate: Double) {}
