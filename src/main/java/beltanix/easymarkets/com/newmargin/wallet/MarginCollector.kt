/*
 * Flow collector that passes each emitted Double to the wrapped handler's collectMargin as it
 * arrives.
 */
package beltanix.easymarkets.com.newmargin.wallet

import kotlinx.coroutines.flow.FlowCollector

internal class MarginCollector(
    private val handler: TicketVariablesDataHandler
) : FlowCollector<Double> {
    override suspend fun emit(value: Double) {
        handler.collectMargin(value)
    }
}
