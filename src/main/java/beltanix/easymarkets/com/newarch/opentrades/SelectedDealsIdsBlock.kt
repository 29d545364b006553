/*
 * Passes the ids of all entries marked selected in _selectedDeals to setIdsToDelete as a set, so
 * repeated ids collapse.
 */
package beltanix.easymarkets.com.newarch.opentrades

import beltanix.easymarkets.com.data.datamanagers.UserManager

class SelectedDealsIdsBlock(private val viewModel: OpenTradesViewModel) {
    suspend operator fun invoke(){
        UserManager.getInstance().tradesManager.setIdsToDelete(viewModel._selectedDeals.value.values.filter { it.selected }.map { it.id }.toSet())
    }
}
