package beltanix.easymarkets.com.newmargin.wallet

import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.newmargin.TradingTicketActivityViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each launch is a child of this scope, so the call returns at once and cancelling the scope stops
 * every collector.
 */
suspend fun CoroutineScope.startTicketCollectors(
    viewModel: TradingTicketActivityViewModel,
    handler: TicketVariablesDataHandler
) {
    launch { viewModel.data1.observeData1(handler) }
    launch { viewModel.data2.observeData2(handler) }
    launch { viewModel.data3.observeData3(viewModel) }
    launch { viewModel.data4.observeData4(handler) }
    launch { viewModel.data5.observeData5(handler) }
    launch { viewModel.data6.observeData6(handler) }
    
    launch(Dispatchers.Default) {
        // This and the next collector both feed collectMarginPL, so the latest emission from
        // either source wins.
        UserManager.getInstance().tradesManager.marginData.collect { handler.collectMarginPL(it) }
    }
    
    launch(Dispatchers.Default) {
        UserManager.getInstance().tradesManager.totalMarginPLData.collect { handler.collectMarginPL(it) }
    }
    
    launch(Dispatchers.Default) {
        UserManager.getInstance().tradesManager.swapData.collect { handler.collectSwap(it) }
    }
    
    launch(Dispatchers.Default) { handler.observeData10() }
    launch(Dispatchers.Default) { handler.observeData11() }
}
