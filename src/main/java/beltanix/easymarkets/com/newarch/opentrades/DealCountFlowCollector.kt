/*
 * Shows or hides the empty-state label for each emitted deal count.
 */
package beltanix.easymarkets.com.newarch.opentrades

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class DealCountFlowCollector(private val fragment: OpenTradesFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Any positive count hides the label; zero or negative shows it, so 3 hides and 0 shows.
        if (value > 0) {
            fragment.binding.emptyLabel.visibility = View.GONE
        } else {
            fragment.binding.emptyLabel.visibility = View.VISIBLE

        }
    }
}
