/*
 * Upper take-profit bound, zero by default and settable only within the class.
 */
package beltanix.easymarkets.com.baseclasses.models

class TakeProfitBounds {
    var max = 0
        private set
}
