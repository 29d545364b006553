package beltanix.easymarkets.com.data.helpercasses

import beltanix.easymarkets.com.baseclasses.enums.Dir
import beltanix.easymarkets.com.baseclasses.models.TradingData
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager

object TradingDataHelper {
    /**
     * When a dir type is selected update all trading classes/flag and get the relevant list
     *
     * @param dir - the Display Array type to use
     *
     * @return - return whatever is the proper list for the given data type
     */
    @JvmStatic
    fun getListByTypeAndUpdateDataRequest(dir: Dir): ArrayList<TradingData> {
        // The dir and list are stored as current before data is fetched and quote subscriptions
        // are updated.
        TradingDataManager.getInstance().setCurrentDir(dir)
        val newTradingDataList = TradingDataManager.getInstance().getRelevantDataCollection(dir)
        TradingDataManager.getInstance().currentTradingDataList = newTradingDataList
        TradingDataManager.getInstance()
            .getTradingDataAndSubscribeToData(dir, newTradingDataList)
        TradingDataManager.getInstance().updateSubscriptionToQuotes()
        // A null collection is stored as null, but callers receive an empty list.
        return newTradingDataList ?: ArrayList<TradingData>()
    }
}
