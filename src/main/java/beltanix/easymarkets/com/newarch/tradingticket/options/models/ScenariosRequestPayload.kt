/*
 * Holds the inputs of a scenarios request as immutable values.
 */
package beltanix.easymarkets.com.newarch.tradingticket.options.models

/**
 * Every field has a default, so callers set only what differs; locale starts as en-US.
 */
data class ScenariosRequestPayload(
    val amount: Double = 0.0,
    val expirationDate: String = "",
    val instrumentSymbol: String = "",
    val locale: String = "en-US",
    val optionType: Int = 0,
    val orderType: Int = 0,
    val sessionId: String = "",
    val strike: Double = 0.0
)
