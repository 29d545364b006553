/*
 * Merges the three result lists into one, publishes it, then deletes the successful deals' ids.
 */
package beltanix.easymarkets.com.newarch.opentrades

import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.ISummaryObject

class CloseMultipleDealsBlock(private val c: java.util.ArrayList<ISummaryObject>, private val d: java.util.ArrayList<ISummaryObject>, private val v: java.util.ArrayList<ISummaryObject>, private val viewModel: OpenTradesViewModel) {
    suspend operator fun invoke(){
        // The first list is mutated in place, and that same list is emitted.
        c.addAll(d)
        c.addAll(v)
        viewModel._closedDeals.emit(c)
        // only deals closed without an error are removed
        UserManager.getInstance().tradesManager.deleteDealsByIds(c.filter { it.error.isEmpty() }.map { it.id })
    }
}
