/*
 * Passes each emitted loading flag straight to the fragment's progress display.
 */
package beltanix.easymarkets.com.newarch.opentrades

import kotlinx.coroutines.flow.FlowCollector

internal class LoadingCollector(private val fragment: OpenTradesFragment) : FlowCollector<Boolean>{
    override suspend fun emit(value: Boolean) {
        fragment.displayProgress(value)
    }
}
