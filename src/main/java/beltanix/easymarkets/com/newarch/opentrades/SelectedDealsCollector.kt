/*
 * Enables the close-all button only while the emitted selection map holds at least one deal; only
 * whether it is empty is read.
 */
package beltanix.easymarkets.com.newarch.opentrades

import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedDealsCollector(private val fragment: OpenTradesFragment) : FlowCollector<HashMap<String, OpenDeal>> {
    override suspend fun emit(value: HashMap<String, OpenDeal>) {
        fragment.binding.closeAllButton.isEnabled = value.isNotEmpty()
    }
}
