package beltanix.easymarkets.com.newmargin.wallet

import kotlinx.coroutines.flow.FlowCollector

// Consumes emitted values without acting on them.
internal object IgnoringStringCollector : FlowCollector<String> {
    /**
     * Returning Unit drops the value, so nothing is stored or forwarded.
     */
    override suspend fun emit(value: String) = Unit

}
