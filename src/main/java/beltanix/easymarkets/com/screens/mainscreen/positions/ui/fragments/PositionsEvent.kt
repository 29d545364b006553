/*
 * A closed set of screen events that PositionsViewModel publishes to its observers; some carry a
 * flag or a count.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments

sealed interface PositionsEvent {
    data class SelectDeals(val enabled : Boolean) : PositionsEvent
    data class DealCountUpdated(val count: Int) : PositionsEvent
    data class SelectAllDeals(val selected: Boolean) : PositionsEvent
    object CloseSelectedDeals : PositionsEvent
    object ShowDepositScreen : PositionsEvent
}
