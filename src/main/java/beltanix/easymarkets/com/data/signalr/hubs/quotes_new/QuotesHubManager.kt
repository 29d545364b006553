/*
 * Implements IHub with empty start, unsubscribe and resubscribe hooks, and fetches the
 * TradingDataManager singleton when it is constructed.
 */
package beltanix.easymarkets.com.data.signalr.hubs.quotes_new

import beltanix.easymarkets.com.data.datamanagers.TradingDataManager
import beltanix.easymarkets.com.data.signalr.hubs.IHub

class QuotesHubManager : IHub {

    val tradingDataManager: TradingDataManager = TradingDataManager.getInstance()

    override fun initStartMethods() {

    }

    override fun unSubscribe() {

    }

    override fun reSubscribe() {
    }

}
