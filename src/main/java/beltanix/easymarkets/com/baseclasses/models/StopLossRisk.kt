package beltanix.easymarkets.com.baseclasses.models

/**
 * Only risk can be reassigned; the two stop-loss values are fixed at construction.
 */
class StopLossRisk(var risk: Double?, val buySl: Double?, val sellSL: Double?) : DealLimits()
