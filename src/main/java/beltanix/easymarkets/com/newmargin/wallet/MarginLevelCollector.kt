/*
 * Flow collector that passes each emitted string to the wrapped handler's setMarginLevel as it
 * arrives.
 */
package beltanix.easymarkets.com.newmargin.wallet

import kotlinx.coroutines.flow.FlowCollector

internal class MarginLevelCollector(
    private val handler: TicketVariablesDataHandler
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        handler.setMarginLevel(value)
    }
}
