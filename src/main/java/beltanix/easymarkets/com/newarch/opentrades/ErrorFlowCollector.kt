/*
 * Forwards each emitted error string unchanged to the fragment's displayError, one call per
 * emission.
 */
package beltanix.easymarkets.com.newarch.opentrades

import kotlinx.coroutines.flow.FlowCollector

class ErrorFlowCollector(val fragment: OpenTradesFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.displayError(value)
    }

}
