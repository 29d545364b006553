/*
 * Launches each ticket data collector as its own child coroutine of the receiver scope, so they
 * run concurrently and are cancelled with it. Because launch returns at once, this function does
 * not wait for any of them. The view-model collectors use the scope's dispatcher.
 */
package beltanix.easymarkets.com.newmargin.wallet

import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newmargin.TradingTicketActivityViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

suspend fun CoroutineScope.startTicketCollectors(
    viewModel: TradingTicketActivityViewModel,
    handler: TicketVariablesDataHandler
) {
    launch { handler.collectEquity(viewModel) }
    launch { handler.collectFreeMargin(viewModel) }
    launch { viewModel.collectTotalProfitLoss() }
    launch { handler.collectMarginLevel(viewModel) }
    launch { handler.collectTotalRisk(viewModel) }
    launch { viewModel.marginFlow.collect(MarginCollector(handler)) }
    
    // The trades-manager flows and collectTotalPlData run on Dispatchers.Default. marginData and
    // totalMarginPLData both feed handler.collectMarginPL, with nulls filtered out first.
    launch(Dispatchers.Default) {
        UserManager.getInstance().tradesManager.marginData.filterNotNull().collect { handler.collectMarginPL(it) }
    }
    
    launch(Dispatchers.Default) {
        UserManager.getInstance().tradesManager.totalMarginPLData.filterNotNull().collect { handler.collectMarginPL(it) }
    }
    
    launch(Dispatchers.Default) {
        UserManager.getInstance().tradesManager.swapData.filterNotNull().collect { handler.collectSwap(it) }
    }
    
    launch(Dispatchers.Default) { handler.collectTotalPlData() }
}
