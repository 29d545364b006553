/*
 * Bundles eight values into one immutable data-class payload.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.models

/**
 * Every parameter has a default, so callers can pass any subset by name; only locale defaults to
 * non-empty.
 */
data class NewScenariosRequestPayload(
    val amount: Double = 0.0,
    val expirationDate: String = "",
    val instrumentSymbol: String = "",
    val locale: String = "en-US",
    val optionType: Int = 0,
    val orderType: Int = 0,
    val sessionId: String = "",
    val strike: Double = 0.0
)
