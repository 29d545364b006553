/*
 * Applies each multi-select flag to the adapter first, then tells the fragment whether the mode
 * started or ended.
 */
package beltanix.easymarkets.com.newarch.opentrades

import kotlinx.coroutines.flow.FlowCollector

internal class MultiSelectCollector(private val fragment: OpenTradesFragment): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Skipped when the adapter is null.
        fragment.openTradesAdapter?.multiSelect(value)
        if(value){
            fragment.onMultiSelectStarted()
        } else {
            fragment.onMultiSelectCanceled()
        }
    }
}
