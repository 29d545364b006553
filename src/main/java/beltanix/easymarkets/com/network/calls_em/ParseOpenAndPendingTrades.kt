/*
 * Parses a trading response: it takes the first entry of "results", reads its "GetTrading" object,
 * turns it into open and pending trades with TradesParseUtils, and gives the optional integer list
 * "uncompletedActions" to UserManager's actions handler. parseJson2 runs these steps on
 * Dispatchers.IO and does not return the holder. getHolder runs the same steps through parseJson
 * and returns the holder. asyncExecutor runs any block on one shared background thread and passes
 * its result to a callback on the main dispatcher. Every coroutine launched on an instance's scope
 * is a child of that instance's single SupervisorJob.
 */
package beltanix.easymarkets.com.network.calls_em

import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.screens.mainscreen.positions.helperclasses.TradesParseUtils
import beltanix.easymarkets.com.screens.mainscreen.positions.models.PositionsOpenAndPendingTradeDataHolder
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.newSingleThreadContext
import org.json.JSONObject
import timber.log.Timber

class ParseOpenAndPendingTrades {

    /**
     * Parent of every coroutine started on scope, so cancelling it would cancel all of them.
     */
    private val job: CompletableJob = SupervisorJob()
    /**
     * The scope's parent is a SupervisorJob, so one failed child does not cancel it or later
     * launches on this scope.
     */
    private fun getCoroutineContext() = job + Dispatchers.Main
    private val scope = CoroutineScope(getCoroutineContext())

    private companion object {
        // The companion holds one thread shared by all instances, so blocks given to asyncExecutor
        // by any instance run one at a time, in the order they were queued.
        @OptIn(ExperimentalCoroutinesApi::class)
        val singleThreadDispatcher =  newSingleThreadContext("singleThreadDispatcher")
    }


    suspend fun parseJson2(json: JSONObject?){
            withContext(Dispatchers.IO) {
                innerParsing(json)
            }
    }

    private fun innerParsing(json: JSONObject?) {
        // A null json throws NullPointerException here, and a missing "results" or "GetTrading"
        // throws JSONException; both reach the caller.
        val resultsArray = json!!.getJSONArray("results")
        val getTradingObject = resultsArray.getJSONObject(0)
        val getTradingResults = getTradingObject.getJSONObject("GetTrading")
        TradesParseUtils().parseGetTradingJSONToOpenAndPendingTrades(getTradingResults)
        // If "uncompletedActions" is missing or holds a non-integer, the error is only logged and
        // the list keeps what was read so far. For example, [3, "x"] yields [3] and a missing key
        // yields [], and that list is still handed on.
        val uncompletedActionsList = arrayListOf<Int>()
        try{
            val uncompletedActionsArray = getTradingResults.getJSONArray("uncompletedActions")
            for (i in 0 until uncompletedActionsArray.length()) {
                uncompletedActionsList.add(uncompletedActionsArray.getInt(i))
            }
        }
        catch (e: Exception){
            Timber.e("no uncompletedActions")
        }
        // This runs only after the trades parse has succeeded, because an earlier exception skips
        // it.
        UserManager.getInstance().setUserActionsHandler(uncompletedActionsList)
    }

    private suspend fun parseJson(json: JSONObject?): Deferred<PositionsOpenAndPendingTradeDataHolder> {
        // The coroutine belongs to scope, but its body runs on IO. Any exception is held in the
        // Deferred and rethrown at await().
        return scope.async(Dispatchers.IO){
                val resultsArray = json!!.getJSONArray("results")
                val getTradingObject = resultsArray.getJSONObject(0)
                val getTradingResults = getTradingObject.getJSONObject("GetTrading")
                val holder: PositionsOpenAndPendingTradeDataHolder = TradesParseUtils().parseGetTradingJSONToOpenAndPendingTrades(getTradingResults)
                val uncompletedActionsList = arrayListOf<Int>()
                try{
                    val uncompletedActionsArray = getTradingResults.getJSONArray("uncompletedActions")
                    for (i in 0 until uncompletedActionsArray.length()) {
                        uncompletedActionsList.add(uncompletedActionsArray.getInt(i))
                    }
                }
                catch (e: Exception){
                    Timber.e("no uncompletedActions")
                }
                        UserManager.getInstance().setUserActionsHandler(uncompletedActionsList)
                     holder
                }

    }

        @Throws(InterruptedException::class)
        suspend fun getHolder(json: JSONObject?): PositionsOpenAndPendingTradeDataHolder{
            // This suspends the caller until the parse finishes.
            return parseJson(json).await()
        }

        /**
         * launch starts on Main, async moves block() to the shared single thread, and await
         * suspends without blocking Main, so response(...) runs on Main with the block's value.
         */
        fun<T> asyncExecutor(block : () -> T, response : (T) -> Unit) : Job {
            return scope.launch(Dispatchers.Main) {
                val cachingDeferred = async(singleThreadDispatcher) {
                    block()
                }
                response(cachingDeferred.await())
            }
        }
}
