package beltanix.easymarkets.com.baseclasses.models

/**
 * Either side may be null, and both stay mutable after construction.
 */
class StopLossRate(var buySl: Double?, var sellSL: Double?) : DealLimits()
