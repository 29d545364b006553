package beltanix.easymarkets.com.baseclasses.models

/**
 * The stop-loss counterpart of TakeProfitBounds in a ProductSet.
 */
class StopLossBounds {
    /**
     * Defaults to 0 and cannot be set from outside this class.
     */
    var max = 0
        private set
}
