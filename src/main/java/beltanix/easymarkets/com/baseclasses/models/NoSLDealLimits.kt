package beltanix.easymarkets.com.baseclasses.models

/**
 * Single shared instance meaning no stop-loss limits, so callers can match it with `is` or by
 * identity.
 */
object NoSLDealLimits : DealLimits()
