/*
 * Forwards each emitted close rate to the `ControllerModify` only when the pair's deal id matches
 * its own.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.controllers

import kotlinx.coroutines.flow.FlowCollector

internal class ControllerModifyCloseRateCollector(private val modify : ControllerModify) : FlowCollector<Pair<String, Double>> {
    override suspend fun emit(value: Pair<String, Double>) {
        if(modify.mDealId == value.first)
            modify.onCloseRateChanged(value.second)
    }
}
