/*
 * Sends each emitted list of summaries to the fragment's close handlers, choosing the single or
 * batch path by list size.
 */
package beltanix.easymarkets.com.newarch.opentrades

import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.ISummaryObject
import kotlinx.coroutines.flow.FlowCollector

internal class CloseSelectionCollector(private val fragment: OpenTradesFragment) : FlowCollector<ArrayList<ISummaryObject>> {
    override suspend fun emit(value: ArrayList<ISummaryObject>) {
        // An empty emission closes nothing.
        if(value.isEmpty()) return
        if(value.size == 1){
            fragment.handleClose(value.first())
        }else {
            fragment.handleMultipleClosed(value)
        }
    }
}
