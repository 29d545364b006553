/*
 * Keeps the user's open deals and pending orders in state flows keyed by deal id, merges snapshots
 * from trade requests and live updates into them, and publishes per-deal events and account totals
 * to collectors. Each write goes through StateFlow.update and puts a fresh HashMap copy in place,
 * so collectors get a new map value rather than a mutated one. After most open-deal writes,
 * updateAccountVariables re-sums profit/loss, margin and swaps on the IO scope. Ids in
 * _idsToDelete are filtered out of snapshot merges, and every new value of _deletedDeals is
 * collected by OpenDealsRemovalCollector for as long as the scope lives.
 */
package beltanix.easymarkets.com.data.datamanagers

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonObject
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.models.CloseTradeDataObject
import beltanix.easymarkets.com.custom.ArrayListMap
import beltanix.easymarkets.com.data.signalr.hubs.positions.OpenTradeRateData
import beltanix.easymarkets.com.network.calls_em.CloseOpenTrades
import beltanix.easymarkets.com.data.listenermanagers.CloseRateListenerManager
import beltanix.easymarkets.com.network.calls_em.UpdateOpenAndPending
import beltanix.easymarkets.com.network.calls_ore.CloseMultipleOREPositions
import beltanix.easymarkets.com.newarch.networkmodules.EMCloseDayTradeModule
import beltanix.easymarkets.com.newarch.opentrades.DealEvent
import beltanix.easymarkets.com.newarch.opentrades.adapter.TradeType
import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal
import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOptionCloseProposal
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.ISummaryObject
import beltanix.easymarkets.com.screens.mainscreen.positions.models.BaseTradesDataObject
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedEasyTradeRequestData
import beltanix.easymarkets.com.screens.mainscreen.positions.models.EasyTradeDataObject
import beltanix.easymarkets.com.screens.mainscreen.positions.models.OpenTradesDataObject
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale
import java.util.Observer

/*
 * UserTradesManager
 *
 * 	a component that holds the logic and data of all open trades (legacy),
 * 	whether they come from the push notification service or from the regular get trade data request
 * */
class UserTradesManager {

    /**
     * IO scope with a SupervisorJob, so one failing child coroutine does not cancel the scope or
     * its other children. The scope is not cancelled anywhere in this class, so the collector
     * started in init runs for the life of the scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineName("UserTradesManager"))

    //open Deals are separated to be inserted and then emit each time it is updated
    internal val _openDeals = MutableStateFlow<Map<String, OpenDeal>>(mapOf())
    /**
     * Pending orders keyed by id. Writers replace the whole map with a copy rather than mutating
     * the held HashMap.
     */
    internal val _pendingTrades = MutableStateFlow<HashMap<String, OpenDeal>>(HashMap())


    /**
     * Returns the mutable flow itself, so callers outside the class can also write the open-deals
     * map.
     */
    val openDeals get() = _openDeals
    /**
     * These shared flows have no replay and no extra buffer. An event emitted while nothing
     * collects is dropped, and emit suspends on slow collectors, which is why every emit in this
     * class is launched on scope.
     */
    val dealUpdated = MutableSharedFlow<OpenDeal>()
    val onNewDeal = MutableSharedFlow<DealEvent>()
    val onNewPODeal = MutableSharedFlow<Pair<Int, OpenDeal>>()
    /**
     * Starts at null, unlike the other totals. updateAccountVariables also sets it to null
     * whenever the non-margin sum is exactly 0.0.
     */
    private val nonMarginProfitLossFlow = MutableStateFlow<Double?>(null)
    private val marginProfitLossFlow = MutableStateFlow<Double?>(0.0)
    private val totalProfitLossFlow = MutableStateFlow<Double?>(0.0)
    private val marginFlow = MutableStateFlow<Double?>(0.0)
    private val swapFlow = MutableStateFlow<Double?>(0.0)
    val pendingTrades get() = _pendingTrades
    val dealCloseRate = MutableSharedFlow<Pair<String, Double>>()
    /**
     * Number of entries in the open-deals map, refreshed at the start of each
     * updateAccountVariables run.
     */
    private val _dealsCount = MutableStateFlow(0)
    val dealsCount: Flow<Int> = _dealsCount
    /**
     * Same instance as dealUpdated, so an emit through either name reaches the same collectors.
     */
    internal val _dealUpdated: MutableSharedFlow<OpenDeal>
        get() = dealUpdated
    internal val _onNewDeal: MutableSharedFlow<DealEvent>
        get() = onNewDeal
    internal val _onNewPODeal: MutableSharedFlow<Pair<Int, OpenDeal>>
        get() = onNewPODeal
    /**
     * Replaced wholesale by setIdsToDelete. The snapshot merges and onNewEasyTradeDeal skip these
     * ids; deals already in the map are not removed by it.
     */
    internal val _idsToDelete = MutableStateFlow<Set<String>>(emptySet())
    /**
     * Filters setOpenTradesDataAndProfitLoss, and is collected in init, where each new set is
     * handed to OpenDealsRemovalCollector.
     */
    internal val _deletedDeals = MutableStateFlow<Set<String>>(emptySet())
    /**
     * Shared flow of pending-order ids, exposed as deletedPODeal.
     */
    internal val _deletedPODeal = MutableSharedFlow<String>()
    val deletedDealsIds get() = _deletedDeals
    val deletedPODeal get() = _deletedPODeal

    /**
     * Private alias of dealCloseRate, used by onOpenTradeCloseRateReceived.
     */
    private val _dealCloseRate: MutableSharedFlow<Pair<String, Double>>
        get() = dealCloseRate

    val marginData: Flow<Double?>
        get() = marginFlow
    val totalMarginPLData: Flow<Double?>
        get() = marginProfitLossFlow
    val swapData: Flow<Double?>
        get() = swapFlow
    val nonMarginPLData: Flow<Double?>
        get() = nonMarginProfitLossFlow
    val totalPLData: Flow<Double?>
        get() = totalProfitLossFlow


    /**
     * class fields
     */
    private var profitLossOpenTrades: Double = 0.0
    private var totalProfitLoss: Double = 0.0
    /**
     * Read only by getLegacyOrOREDealsAreOpened.
     */
    private var hasLegacyDealsOpened = false
    private var hasOREDealsOpened = false
    private var mTotalProfitLossString: String
    /**
     * Receives every close rate synchronously, alongside the asynchronous dealCloseRate emit.
     */
    private val mCloseRateListenerManager = CloseRateListenerManager()

    init {
        scope.launch {
            // Collection runs for the life of scope. Each new set of deleted ids goes to
            // OpenDealsRemovalCollector.
            _deletedDeals.collect(OpenDealsRemovalCollector(this@UserTradesManager))
        }
        // Declared without an initializer, so init has to assign it.
        mTotalProfitLossString = "0"
    }


    /**
     * Reads the current map snapshot; returns null for an id that is not held.
     */
    @Synchronized
    fun getOpenTradeForDealId(dealId: String): OpenDeal? {
        return _openDeals.value[dealId]
    }

    @Synchronized
    fun getQuoteIdForOpenTradeId(dealId: String): String {
        return ""
    }

    fun getPendingTradeInIndex(index: Int): OpenTradesDataObject? {
        return null
    }

    fun getCombinedTrades(): ArrayListMap<String, BaseTradesDataObject> {
        return ArrayListMap(BaseTradesDataObject.getBaseKeyFinder())
    }

    fun getCombinedTrades(index: Int): BaseTradesDataObject? {
        return null
    }

    /**
     * A copy of the keys at the time of the read; later map changes do not affect it.
     */
    val dealIdsArray: Array<String>
        get() = _openDeals.value.keys.toTypedArray()

    @Synchronized
    fun getTotalMarginFromObjects(): Double {
        return 0.0
    }

    @Synchronized
    fun getTotalPLFromObjectsForNonMarginTrading(isLeverageUser: Boolean): Double? = 0.0

    @Synchronized
    fun getTotalPLFromObjectsForMarginTrading(isLeverageUser: Boolean) = 0.0

    fun setProfitLossOpenTrades(profitLossOpenTradesD: Double) {
        profitLossOpenTrades = profitLossOpenTradesD
    }

    fun getTotalProfitLossString(): String {
        return ""
    }

    @Synchronized
    fun getTotalSwaps() = 0.0

    @Synchronized
    fun getLegacyOrOREDealsAreOpened(): Boolean {
        return hasOREDealsOpened || hasLegacyDealsOpened
    }

    /**
     * Converts each row with OpenDeal.fromDayTradeObject, drops ids found in _deletedDeals (not
     * _idsToDelete), and merges with putAll, so same-id entries are replaced and all others are
     * kept. Example: map {A, B}, input {B', C}, deleted {C} gives {A, B'}. Unlike the other
     * setters, no DealAdded events are sent.
     */
    @Synchronized
    fun setOpenTradesDataAndProfitLoss(openTradesData: ArrayListMap<String, OpenTradesDataObject>) {
        val newSet = openTradesData.map { OpenDeal.fromDayTradeObject(it) }.filterNot { _deletedDeals.value.contains(it.id) }
            .associateBy { it.id }
        _openDeals.update { HashMap(it).apply { putAll(newSet) } }
        updateAccountVariables()
    }

    /**
     * Each kept deal gets its own DealAdded(0, deal) coroutine, so those events have no fixed
     * order among themselves, and they may reach collectors before or after the map update below
     * runs on the caller's thread.
     */
    fun setDayTradesData(dt: HashMap<String, OpenDeal>) {
        val newSet = dt.filterNot { _idsToDelete.value.contains(it.key) }
        Timber.tag("open_deals").d("received: ${dt.size} set: ${newSet.size},idsToDelete: ${_idsToDelete.value}")
        newSet.values.forEach { scope.launch { _onNewDeal.emit(DealEvent.DealAdded(0, it)) } }
        _openDeals.update { HashMap(it).apply { putAll(newSet) } }
        updateAccountVariables()
    }

    /**
     * Same filter, event and merge steps as setDayTradesData, for easy trades.
     */
    fun setEasyTradesData(easyTrades: HashMap<String, OpenDeal>) {
        val newSet = easyTrades.filterNot { _idsToDelete.value.contains(it.key) }
        Timber.tag("open_deals").d("setEasyTradesData: ${newSet.size},idsToDelete: ${_idsToDelete.value}")
        newSet.values.forEach { scope.launch { _onNewDeal.emit(DealEvent.DealAdded(0, it)) } }
        _openDeals.update { HashMap(it).apply { putAll(newSet) } }
        updateAccountVariables()
    }

    /**
     * Same filter, event and merge steps as setDayTradesData, for vanilla options.
     */
    fun setVanillaOptionTrades(options: HashMap<String, OpenDeal>) {
        val newSet = options.filterNot { _idsToDelete.value.contains(it.key) }
        Timber.tag("open_deals").d("setVanillaOptionTrades: ${newSet.size},idsToDelete: ${_idsToDelete.value}")
        newSet.values.forEach { scope.launch { _onNewDeal.emit(DealEvent.DealAdded(0, it)) } }
        _openDeals.update { HashMap(it).apply { putAll(newSet) } }
        updateAccountVariables()
    }
    /**
     * Hands the row to the top-level onNewDayTrade on scope, passing this manager.
     */
    fun onNewDayTrade(dayTrade: OpenTradesDataObject) {
        // The catch covers only the launch call. Exceptions thrown inside onNewDayTrade
        // are not caught here.
        try {
            scope.launch {
                onNewDayTrade(this@UserTradesManager, dayTrade)
            }
        } catch (e: Exception) {
            Timber.tag("open_deals").e(e)
        }
    }

    /**
     * _idsToDelete is checked when the coroutine runs, not when the call is made. DealAdded is
     * emitted before the deal is put into the map. The totals are recomputed both right away on
     * the caller's thread and again inside the coroutine after the insert.
     */
    fun onNewEasyTradeDeal(openDeal: OpenDeal) {
        scope.launch {
            if (_idsToDelete.value.contains(openDeal.id)) return@launch
            _onNewDeal.emit(DealEvent.DealAdded(0, openDeal))
            _openDeals.update { HashMap(it).apply { this[openDeal.id] = openDeal } }
            updateAccountVariables()
        }
        Timber.tag("open_deals").d("onNewETData: id: ${openDeal.id}, quoteId: ${openDeal.quoteId}")
        updateAccountVariables()
    }

    fun onNewVanillaOptionTrade(voDeals: JsonObject) {
        scope.launch {
            onNewVanillaOptionTrade(this@UserTradesManager, voDeals)
        }

    }

    /**
     * The JsonObject is keyed by deal id. Each payload is turned into a JsonObject and parsed into
     * a VanillaOptionCloseProposal. Only ids already in the map are updated. An exception for one
     * id, such as a payload that is not an object, ends the loop before the batch write, so
     * updates gathered for earlier ids are not stored, although their dealUpdated emits were
     * already launched.
     */
    fun onVanillaOptionTradeUpdate(openDeals: JsonObject) {
        val idIterator = openDeals.keySet().iterator()
        try {
            val updatedDeals = mutableMapOf<String, OpenDeal>()
            while (idIterator.hasNext()) {
                val id = idIterator.next()
                val currentDeal = _openDeals.value[id]
                val dealPayload = openDeals.get(id)

                val payloadJsonElement = Gson().toJsonTree(dealPayload)
                val payloadJsonObject = payloadJsonElement.asJsonObject

                val voUpdateDataClassObject = Gson().fromJson(payloadJsonObject.toString(), VanillaOptionCloseProposal::class.java)
                // A missing key gives null here. profitLossDouble then falls back to 0.0 in the
                // copy below.
                val openRateDouble = payloadJsonObject.get("profitAmountAbc")?.asDouble
                val closeRateDouble = payloadJsonObject.get("bidPremiumAmount")?.asDouble


                // Formatted with Locale.US to two decimals, so the separator is a dot whatever the
                // device locale. For example, 12.5 becomes "12.50".
                val openRate = String.format(Locale.US, "%.2f", openRateDouble)
                closeRateDouble.let {
                    if(currentDeal == null) return@let
                    // For example, a bidPremiumAmount of 3.1 becomes "3.10 " followed by the
                    // deal's nonBaseCurrency.
                    val payout = String.format(Locale.US, "%.2f", it) + " ${currentDeal.nonBaseCurrency}"
                    val deal = currentDeal.copy(profitLoss = openRate, profitLossDouble = openRateDouble ?: 0.0, payout = payout, vanillaOptionCloseProposal = voUpdateDataClassObject)
                    updatedDeals[id] = deal
                    scope.launch {
                        _dealUpdated.emit(deal)
                    }
                }
            }
            // All updated ids go in with one write, so collectors see a single new map per call.
            if (updatedDeals.isNotEmpty()) {
                _openDeals.update { HashMap(it).apply { putAll(updatedDeals) } }
            }
            updateAccountVariables()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }



    //what happens when data is updated
    fun onUpdatedData(openTrade: OpenTradesDataObject) {
        // Type 3 puts the converted deal in unconditionally, adding it even when the id was
        // unknown. Type 4 goes to the pending map. Any other productType is ignored.
        if (openTrade.productType == 3) {
            _openDeals.update { HashMap(it).apply { this[openTrade.id] = OpenDeal.fromDayTradeObject(openTrade) } }
            updateAccountVariables()
        }
        // pending orders
        if (openTrade.productType == 4) {
            val newPo = OpenDeal.fromDayTradeObject(openTrade)
            // The pending map is replaced by a copy taken atomically when the coroutine runs.
            scope.launch { _pendingTrades.update { HashMap(it).apply { this[openTrade.id] = newPo } } }
        }
    }

    /**
     * Example: map {A, B} with deals {B', C} becomes {A, B'}, because C is not held. All of the
     * deals passed in, including C, are still handed to publishUpdatedDeals.
     */
    fun updateDealsState(deals: Map<String, OpenDeal>) {
        scope.launch {
            publishUpdatedDeals(deals)
        }
        // The open-deals map is updated right away, for the deals it still holds: a deal closed
        // and removed meanwhile is not put back. publishUpdatedDeals runs later, on scope.
        _openDeals.update { HashMap(it).apply { putAll(deals.filterKeys(it::containsKey)) } }
    }


    fun onUpdatedDayTradeData(updateObject: OpenTradeRateData) {
        // The totals are recomputed even for an unknown id.
        scope.launch {
            publishUpdatedDayTrade(this@UserTradesManager, updateObject)
        }
        updateAccountVariables()
    }

    /**
     * Copies only the rate, P/L and payout fields from the update onto the stored deal, keeping
     * its other fields such as quoteId and take-profit. An unknown id returns the old map, so
     * nothing changes and no event is sent. update can rerun its lambda when another writer
     * changes the map concurrently, and each run launches its own emit.
     */
    fun onUpdatedEasyTradeData(updateObject: OpenDeal) {
        _openDeals.update { old ->
            old[updateObject.id]?.let {
                val newDeal = it.copy(payoutAmountNonBase = updateObject.payoutAmountNonBase, currentRateDouble = updateObject.currentRateDouble,
                        profitLossDouble = updateObject.profitLossDouble, profitLoss = updateObject.profitLoss,
                        spotRate = updateObject.spotRate, conversionSymbol = updateObject.conversionSymbol,
                        conversionSpotRate = updateObject.conversionSpotRate,
                        payoutAmountAbc = updateObject.payoutAmountAbc,
                        profitAmountNonBase = updateObject.profitAmountNonBase,
                        profitAmountAbc = updateObject.profitAmountAbc,
                        payout = updateObject.payout)

                scope.launch { _dealUpdated.emit(newDeal) }
                HashMap(old).apply { this[updateObject.id] = newDeal }
            } ?: old
        }
        updateAccountVariables()

    }

    /**
     * The flow emit runs later on scope; the listener manager is notified right away on the
     * caller's thread.
     */
    fun onOpenTradeCloseRateReceived(id: String, closeRate: Double) {
        scope.launch { _dealCloseRate.emit(id to closeRate) }
        mCloseRateListenerManager.notifyCloseRateReceived(id, closeRate)
    }

    /**
     * Sets quoteId on the held deal and sends dealUpdated; a null quoteId clears it. An unknown id
     * leaves the map as it is.
     */
    fun onOpenDealNewQuoteReceived(quoteId: String?, currentIdToClose: String) {
        _openDeals.update {
            it[currentIdToClose]?.let { deal ->
                val newDeal = deal.copy(quoteId = quoteId)
                scope.launch { _dealUpdated.emit(newDeal) }
                HashMap(it).apply { this[currentIdToClose] = newDeal }
            } ?: it
        }
    }

    /**
     * Same steps as onOpenDealNewQuoteReceived.
     */
    fun prepareOpenDealForClosing(quoteId: String?, currentIdToClose: String) {
        _openDeals.update {
            it[currentIdToClose]?.let { deal ->
                val newDeal = deal.copy(quoteId = quoteId)
                scope.launch { _dealUpdated.emit(newDeal) }
                HashMap(it).apply { this[currentIdToClose] = newDeal }
            } ?: it
        }
    }

    /**
     * Replaces the set rather than adding to it. Only merges that run afterwards are filtered by
     * it.
     */
    fun setIdsToDelete(idsToDelete: Set<String>) {
        Timber.tag("open_deals").d("setIdsToDelete: $idsToDelete")
        _idsToDelete.value = idsToDelete
    }

    /**
     * Hands the ids, which may include nulls, to the top-level deleteDealsByIds on scope.
     */
    fun deleteDealsByIds(currentIdsToClose: List<String?>) {
        scope.launch {
            deleteDealsByIds(this@UserTradesManager, currentIdsToClose)
        }
    }

    /**
     * A null collection publishes an empty map. A null element fails the !! below before the
     * launch, so nothing is published.
     */
    @Synchronized
    fun setPendingTradesData(pendingTradesData: ArrayListMap<String, OpenTradesDataObject?>?) {
        Timber.tag("po_deals").d("set pending deals from get trading request")
        val pos = HashMap<String, OpenDeal> ()
        pendingTradesData?.forEach {
            pos[it!!.id] = OpenDeal.fromDayTradeObject(it)
        }
        scope.launch {
            publishPendingTrades(pos)
        }

    }

    /**
     * Copied into a new HashMap before the launch, so later changes to the caller's map do not
     * reach the coroutine.
     */
    fun setPendingTradesData(pendingOrders: Map<String, OpenDeal>) {
        Timber.tag("po_deals").d("set pending deals from get trading request")
        val pos = HashMap<String, OpenDeal>()
        pos.putAll(pendingOrders)
        scope.launch {
            publishPendingTrades(pos)
        }

    }

    @Deprecated("moved to coroutine")
    fun updateDayTradesAndPendingOnBackgroundReturn(listener: Interfaces.IOnDone) {
        // Both setters run only when the holder and both lists are non-null. listener.onDone is
        // called in every case, including a null holder.
        UpdateOpenAndPending.getOpenAndPendingTradesRetrofit { holder, _ ->
            if (holder != null && holder.openTrades != null && holder.pendingTrades != null) {
                setOpenTradesDataAndProfitLoss(holder.openTrades)
                setPendingTradesData(holder.pendingTrades)
            }
            listener.onDone()
        }
    }

    /**
     * Hands the id to the top-level onPendingTradeDeletedData on scope.
     */
    fun onPendingTradeDeletedData(id: String) {
        scope.launch {
            onPendingTradeDeletedData(this@UserTradesManager, id)
        }
    }

    fun getPendingTradesDataCollectionSize(): Int {
        return 0
    }

    /**
     * For leverage users and margin trades, the deal's full P/L counts as margin P/L; otherwise it
     * counts as 0.0.
     */
    private fun getMarginPL(openTrade: OpenDeal): Double {
        return if (UserManager.getInstance().isLeverageUser() || openTrade.marginTrade) {
            openTrade.profitLossDouble
        } else {
            0.0
        }
    }

    /**
     * For day trades, this is the complement of getMarginPL, so each day trade's P/L lands in
     * exactly one of the two sums. Trades of every other type always count here in full.
     */
    private fun getNonMarginPL(openTrade: OpenDeal): Double {
        return if (openTrade.tradeType == TradeType.dayTrade && (UserManager.getInstance().isLeverageUser() || openTrade.marginTrade)) {
            0.0
        } else {
            openTrade.profitLossDouble
        }
    }

    /**
     * Commas are stripped and the text "null" counts as 0.0. For example, "1,234.50" becomes
     * 1234.5. Other non-numeric text throws NumberFormatException, which updateAccountVariables
     * catches.
     */
    private fun getSwap(openTrade: OpenDeal): Double {
        return openTrade.swaps?.replace(",", "")?.let { if (it != "null") it.toDouble() else 0.0 } ?: 0.0
    }

    /**
     * Same parsing as getSwap, applied to the margin string.
     */
    private fun getMargin(openTrade: OpenDeal): Double {
        return openTrade.margin?.replace(",", "")?.let { if (it != "null") it.toDouble() else 0.0 } ?: 0.0
    }

    @Deprecated("Not used anymore")
    fun clearCombinedDealsPreparedForClosing() {
    }

    fun getCombinedIndex(index: Int): BaseTradesDataObject? {
        return null
    }

    fun getCombinedCollectionSize(): Int {
        return 0
    }

    /**
     * On a StateFlow, emit just sets the value and does not suspend.
     */
    private suspend fun updateDealsCount() {
        _dealsCount.emit(_openDeals.value.size)
    }

    /**
     * Each call launches a fresh recompute. Margin, margin P/L and swaps are summed over day
     * trades only, while total and non-margin P/L are summed over every deal. Example for a
     * non-leverage user: a margin day trade with P/L 10, margin "1,000" and swaps "-2", plus an
     * easy trade with P/L 5, gives total 15, non-margin 5, margin 1000, margin P/L 10 and swap -2.
     */
    internal fun updateAccountVariables() {
        scope.launch {
            updateDealsCount()
            try {
                var profitLossSum = 0.0
                var nonMarginPLSum = 0.0
                var swapSum = 0.0
                var marginPLSum = 0.0
                var marginSum = 0.0
                //get all sums synchronously
                _openDeals.value.forEach { (_, deal) ->
                    profitLossSum += deal.profitLossDouble
                    nonMarginPLSum += getNonMarginPL(deal)
                    if (deal.tradeType == TradeType.dayTrade) {
                        marginSum += getMargin(deal)
                        marginPLSum += getMarginPL(deal)
                        swapSum += getSwap(deal)
                    }
                }
                //reset if no more open trades
                if (_openDeals.value.isEmpty()) totalProfitLossFlow.emit(0.0)
                marginFlow.emit(marginSum)
                marginProfitLossFlow.emit(marginPLSum)
                swapFlow.emit(swapSum)
                // null when the sum is exactly 0.0, which includes the case where non-margin P/Ls
                // cancel each other out.
                nonMarginProfitLossFlow.emit(if (nonMarginPLSum == 0.0) null else nonMarginPLSum)
                totalProfitLossFlow.emit(profitLossSum)
            } catch (e: Exception) {
                Timber.e(e)
                // A parse failure inside the loop happens before any emit, so only the deal count
                // has been refreshed; the totals keep their previous values.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    @Deprecated("Not used anymore")
    fun closeDeals(closedDealListener: Interfaces.OnReceived<ArrayList<ISummaryObject>>, closeDayTradesModuleListener: EMCloseDayTradeModule.Listener?, easyTradesToClose: java.util.ArrayList<ClosedEasyTradeRequestData>, dayTrades2close: List<String>?) {
        val preparedDayTradeObjectList = java.util.ArrayList<CloseTradeDataObject>()

        //clear preparation collection
        clearCombinedDealsPreparedForClosing()

        // When both kinds are present, both close requests are sent with true. Otherwise a single
        // day trade goes through EMCloseDayTradeModule, several go through closeDealsRetrofit, and
        // easy trades on their own go through closeMultiPositions with false.
        when {
            preparedDayTradeObjectList.isNotEmpty() && easyTradesToClose.isNotEmpty() -> {
                CloseOpenTrades.closeDealsRetrofit(preparedDayTradeObjectList, closedDealListener, true)
                CloseMultipleOREPositions.closeMultiPositions(easyTradesToClose, closedDealListener, true)
            }

            preparedDayTradeObjectList.isNotEmpty() -> {
                if (preparedDayTradeObjectList.size > 1) {
                    CloseOpenTrades.closeDealsRetrofit(preparedDayTradeObjectList, closedDealListener, false)
                } else {
                    EMCloseDayTradeModule.post(preparedDayTradeObjectList, closeDayTradesModuleListener)
                }
            }

            easyTradesToClose.isNotEmpty() -> {
                CloseMultipleOREPositions.closeMultiPositions(easyTradesToClose, closedDealListener, false)
            }
        }
    }

    @Deprecated("Not used anymore")
    private fun createClosedETRequestObj(data: EasyTradeDataObject?): ClosedEasyTradeRequestData? {
        // A null input gives null. Numeric fields are sent as their toString() text, and the
        // session id is read from UserManager.
        return if (data == null) {
            null
        } else {
            val closeETReq = ClosedEasyTradeRequestData()
            closeETReq.usvDealId = data.dealId
            closeETReq.sessionId = UserManager.getInstance().oreSessionId
            closeETReq.closeSpotRate = data.rate.toString() + ""
            closeETReq.conversionSymbol = data.conversionSymbol
            closeETReq.conversionSpotRate = data.conversionSpotRate.toString() + ""
            closeETReq.payoutAmountAbc = data.payoutAmountAbc.toString() + ""
            closeETReq.payoutAmountNonBase = data.payoutAmountNonBase.toString() + ""
            closeETReq.profitAmountAbc = data.profitAmountAbc.toString() + ""
            closeETReq.profitAmountNonBase = data.profitAmountNonBase.toString() + ""
            closeETReq
        }
    }

    @Deprecated("Not used anymore")
    @Synchronized
    fun subscribeItemInIndexForProfitLossChanges(indexOfItem: Int) {
    }

    @Deprecated("Not used anymore")
    @Synchronized
    fun removeDealFromClosePreparation(dealId: String?) {
    }

    @Synchronized
    fun subscribeItemInIndexForPositionTQ(indexOfItem: Int) {
    }

    /* custom listeners */

    fun addProfitLossChangeListener(profitLossChangeListener: ProfitLossChangeListener) {}

    fun removeProfitLossListener(profitLossChangeListener: ProfitLossChangeListener) {}

    fun getDataListenersList(): ArrayList<Observer> {
        return ArrayList()
    }

    /**
     * Registered through addCloseRateListener. closeRateDealID names the deal whose close rate the
     * listener receives.
     */
    interface CloseRateChangeListener {
        val closeRateDealID: String?
        fun onCloseRateChanged(closeRate: Double)
    }

    private fun setTotalProfitLossString() {
        // Rounds totalProfitLoss to two decimals with StringFormatUtils and stores the result in
        // mTotalProfitLossString.
        mTotalProfitLossString = StringFormatUtils.formatForCustomDecimalPointDistanceAndCommasAndRound(totalProfitLoss, 2)
    }

    /* Custom CRUD Listeners */
    fun addCloseRateListener(closeRateChangeListener: CloseRateChangeListener) {
        mCloseRateListenerManager.addListener(closeRateChangeListener)
    }

    fun removeCloseRateListener(closeRateChangeListener: CloseRateChangeListener) {
        mCloseRateListenerManager.removeListener(closeRateChangeListener)
    }

    fun addCombinedTradesListener(listener: CombinedTradesListener) {}

    fun removeCombinedTradesListener(listener: CombinedTradesListener) {}

    fun addPendingTradesListener(listener: PendingTradesListener) {}

    fun removePendingTradesListener(listener: PendingTradesListener) {}

    /**
     * Replaces only the two take-profit fields; null values clear them. An unknown id leaves the
     * map unchanged. No dealUpdated is sent and the totals are not recomputed.
     */
    fun updateOpenTradeModified(dealId: String, takeProfitRate: String?, takeProfitAmount: String?) {
        _openDeals.update { old ->
            old[dealId]?.let { HashMap(old).apply { this[dealId] = it.copy(takeProfitRate = takeProfitRate, takeProfitAmount = takeProfitAmount) } } ?: old
        }
    }

    fun getTotalProfitLoss(): Double {
        return 0.0
    }

    interface BaseCRUDDataListener {
        fun onInitialDataLoaded()
        fun onNewData(index: Int)
        fun onDeletedData(index: Int)
    }

    interface IUserTradesDataListener {
        fun tradesDataChanged()
    }

    interface EasyTradeChartListener {
        fun onPLChanged(pl: Double, rate: Double, id: String?)
    }

    interface ProfitLossChangeListener {
        fun onProfitLossChanged(indexOfOpenTradeToUpdate: Int)
    }

    /**
     * Adds per-index updates and a full refresh on top of the base CRUD callbacks.
     */
    interface CombinedTradesListener : BaseCRUDDataListener {
        fun onUpdatedData(index: Int)
        fun updateAll()
    }

    interface PendingTradesListener : BaseCRUDDataListener
    interface TotalProfitLossChangeListener {
        fun onTotalProfitLossChanged(totalProfitLoss: String?)
    }
}
