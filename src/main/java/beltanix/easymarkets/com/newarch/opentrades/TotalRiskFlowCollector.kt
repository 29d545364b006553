/*
 * Passes each emitted totalRisk value unchanged to the fragment's currentMarginLevel method.
 */
package beltanix.easymarkets.com.newarch.opentrades

import kotlinx.coroutines.flow.FlowCollector

class TotalRiskFlowCollector(val fragment: OpenTradesFragment) : FlowCollector<Double> {
    override suspend fun emit(value: Double) {
        fragment.currentMarginLevel(value)
    }
}
