package beltanix.easymarkets.com.data.helpercasses

import com.google.gson.internal.LinkedTreeMap
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager
import beltanix.easymarkets.com.data.signalr.EasyMarketsSocketManager
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.data.signalr.hubs.quotes.QuotesHubManager
import timber.log.Timber
import java.util.Arrays

object SignalRHelper {

    /**
     * invokeUnSubscribe() takes no pairs, so it acts on whatever pairs the hub holds at the time
     * of the call.
     */
    private fun unSubscribeToQuotes(){
        if (LiveUpdatesManager.getInstance().easyMarketsSocketManager?.quotesHubManager !=null){
            LiveUpdatesManager.getInstance().easyMarketsSocketManager?.quotesHubManager?.invokeUnSubscribe()
        }
    }

    fun unSubscribeToAllQuotes() {
        Timber.d("unSubscribeToAllQuotes called ")
        val tempHashMap = TradingDataManager.getInstance().totalDataCollection
        // Without a data collection, nothing is unsubscribed.
        if (tempHashMap == null || tempHashMap.values == null)
            return
        if (LiveUpdatesManager.getInstance().easyMarketsSocketManager?.quotesHubManager !=null){
            LiveUpdatesManager.getInstance().easyMarketsSocketManager?.quotesHubManager?.invokeUnSubscribe(
                TradingDataListsHelper.getCurrentCurrencyPairsByList(
                    ArrayList(
                        tempHashMap.values
                    )
                )
            )
        }
    }

    fun updateSubscriptionToQuotes(newCurrencyPairs:Array<String>) {
        // The registration tracker is preferred. The hub's currency pairs are used when the
        // tracker is null (an empty tracker means nothing is subscribed: the hub's pairs are
        // already the new ones), and an empty array when both are null.
        var subscribedObjects = LiveUpdatesManager.getInstance().easyMarketsSocketManager?.quotesHubManager?.getCurrencyPairsRegistrationTracker()
        if (subscribedObjects == null){
            subscribedObjects = LiveUpdatesManager.getInstance().easyMarketsSocketManager?.quotesHubManager?.getCurrencyPairs()
            Timber.e ("RegistrationTracker is null ")
        }
        if (subscribedObjects == null)
            subscribedObjects= emptyArray()
        // Compared as sets, so order and duplicates do not count as a change.
        val subscribedPairs = HashSet(Arrays.asList(*subscribedObjects))
        val newPairs = HashSet(Arrays.asList(*newCurrencyPairs))
        // Do nothing if the sets are equal
        if (subscribedPairs == newPairs) {
            return
        } else {
            // pairsToDrop holds pairs to drop and pairsToAdd holds pairs to add. E.g. subscribed {A,B} and new
            // {B,C} unsubscribe A and subscribe C, leaving B untouched.
            val pairsToDrop = HashSet(subscribedPairs)
            pairsToDrop.removeAll(newPairs)
            val pairsToAdd = HashSet(newPairs)
            pairsToAdd.removeAll(subscribedPairs)
            //Set currency pairs to pairsToDrop, unsubscribe, and then reset currency pairs to pairsToAdd, and then subscribe
            LiveUpdatesManager.getInstance().easyMarketsSocketManager?.quotesHubManager?.setCurrencyPairs(pairsToDrop.toTypedArray())
            // Must run after pairsToDrop is set and before pairsToAdd is set. Afterwards the hub holds only the
            // added pairs, not the full new list.
            unSubscribeToQuotes()
            LiveUpdatesManager.getInstance().easyMarketsSocketManager?.quotesHubManager?.setCurrencyPairs(pairsToAdd.toTypedArray())
            LiveUpdatesManager.getInstance().easyMarketsSocketManager?.quotesHubManager?.invokeSubscribeWithSnapshot()
        }

    }

    @JvmStatic
    fun resubscribeToQuotes() {
        var subscribedObjects = LiveUpdatesManager.getInstance().easyMarketsSocketManager
            ?.quotesHubManager?.getCurrencyPairsRegistrationTracker()
        if (subscribedObjects == null || subscribedObjects.isEmpty()) {
            subscribedObjects = LiveUpdatesManager.getInstance().easyMarketsSocketManager
                ?.quotesHubManager?.getCurrencyPairs()
            Timber.e("RegistrationTracker is null")
        }
        // Throws NullPointerException when the tracker is empty and no socket manager, hub or hub
        // pairs exist.
        LiveUpdatesManager.getInstance().easyMarketsSocketManager?.quotesHubManager?.setCurrencyPairs(subscribedObjects!!)
    }



    /**
     * Returns the entries of arrayToFilter that are absent from the second array. Equal arrays in
     * the same order give an empty array. Otherwise duplicates and order are lost, e.g. [A,B,C]
     * minus [B] gives A and C in any order.
     */
    fun getFilteredArray(arrayToFilter:Array<String>, arrayOfObjectsToBeFiltered:Array<String>):Array<String>{
        if (arrayToFilter.contentEquals(arrayOfObjectsToBeFiltered))
            return emptyArray()
        val set = HashSet(Arrays.asList(*arrayToFilter))
        set.removeAll(HashSet(Arrays.asList(*arrayOfObjectsToBeFiltered)))
        return set.toTypedArray()
    }

}
