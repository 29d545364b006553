/*
 * Flow collector that passes each emitted equity string to the wrapped handler's setEquity.
 */
package beltanix.easymarkets.com.newmargin.wallet

import kotlinx.coroutines.flow.FlowCollector

internal class EquityCollector(
    private val handler: TicketVariablesDataHandler
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        handler.setEquity(value)
    }
}
