/*
 * Suspends while collecting the trades manager's totalPLData flow, skipping nulls, and passes each
 * value to the handler's collectTotalPL.
 */
package beltanix.easymarkets.com.newmargin.wallet

import beltanix.easymarkets.com.data.datamanagers.UserManager
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun TicketVariablesDataHandler.collectTotalPlData() {
    UserManager.getInstance().tradesManager.totalPLData.filterNotNull().collect(TotalPlCollector(this))
}
