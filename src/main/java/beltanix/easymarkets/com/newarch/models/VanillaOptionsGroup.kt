/*
 * Immutable settings for vanilla options on one instrument: open and close permissions,
 * visibility, duration and strike bounds, a base amount range with its default, and a default
 * expiration.
 */
package beltanix.easymarkets.com.newarch.models

import java.util.ArrayList

data class VanillaOptionsGroup(
    val instrumentSymbol: String = "",
    val intradayExpirationPeriod: String = "",
    val allowedToOpenTrade: Boolean = false,
    val allowedToCloseTrade: Boolean = false,
    val isVisibleToFront: Boolean = false,
    val minDuration: Double = 0.0,
    val maxDurationLimit: Double = 0.0,
    val defaultExpirationDate: String = "",
    val minStrike: Double = 0.0,
    val maxStrike: Double = 0.0,
    val minBaseAmount: Double = 0.0,
    val defaultBaseAmount: Double = 0.0,
    val maxBaseAmount: Double = 0.0,
    val restrictedDates: ArrayList<String>?
)
