/*
 * Closed-deal model that adds a limit rate string, empty until set.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.models

class ClosedDealPending : ClosedDealBaseObject() {
    var limitRate = ""
}
