/*
 * Loads open day trades, pending trades, easy trades and vanilla options from the repository into
 * the shared trades manager, and exposes that state to the screen as flows and one LiveData of
 * deal events. The init block starts collectors that turn deal updates into events as long as the
 * ViewModel lives. fetchAndMonitorTrades then does the loading and starts the selection monitors.
 * Selection is held in _selectedDeals, a map keyed by deal id, which selection, close and
 * profit/loss code all replace as a whole. subscribeToDataProviders registers the total risk
 * listener, and onCleared removes it.
 */
package beltanix.easymarkets.com.newarch.opentrades

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.datamanagers.totalriskmanager.TotalRiskManager
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.network.Result
import beltanix.easymarkets.com.newarch.models.ClosedOptionDeal
import beltanix.easymarkets.com.newarch.opentrades.adapter.TradeType
import beltanix.easymarkets.com.newarch.opentrades.data.PositionsRepository
import beltanix.easymarkets.com.newarch.opentrades.data.models.OpenDeal
import beltanix.easymarkets.com.newarch.tradingticket.options.models.VanillaOptionCloseProposal
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.ISummaryObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class OpenTradesViewModel : ViewModel(), TotalRiskManager.TotalRiskListener {

    private val repo = PositionsRepository()

    /**
     * Set through value, so writers must run on the main thread. The collectors in init and the UI
     * methods below post here.
     */
    internal val _dealEvents = MutableLiveData<DealEvent>()
    /**
     * The getter reads the trades manager on every access, so it always returns the manager's
     * current flow instead of a cached one.
     */
    private val _openDeals: MutableStateFlow<Map<String, OpenDeal>>
        get() = UserManager.getInstance().tradesManager.openDeals

    internal val _selectedDeals = MutableStateFlow<HashMap<String, OpenDeal>>(hashMapOf())
    private val _dealToCharts: MutableSharedFlow<OpenDeal> = MutableSharedFlow()
    /**
     * Shared with the trades manager, so anything emitted here reaches every collector of the
     * manager's flow, including the init collector and the profit/loss monitor.
     */
    private val _dealUpdated: MutableSharedFlow<OpenDeal> = UserManager.getInstance().tradesManager.dealUpdated
    /**
     * These shared flows have no replay, so a value emitted while nothing collects is dropped.
     */
    internal val _closedDeals: MutableSharedFlow<ArrayList<ISummaryObject>> = MutableSharedFlow()
    private val _closedVODeal: MutableSharedFlow<ClosedOptionDeal> = MutableSharedFlow()
    private val _isMultiselectEnabled = MutableStateFlow(false)
    private val _totalRisk: MutableSharedFlow<Double> = MutableSharedFlow()
    private val _selectedDealsPL: MutableSharedFlow<Double> = MutableSharedFlow()
    private val _loading = MutableStateFlow<Boolean>(false)
    private val _error = MutableSharedFlow<String>()
    /**
     * Holds the selection monitors so that later refreshes can see they are still running and skip
     * starting a second copy.
     */
    private var monitorJob: Job? = null

    val dealEvents: MutableLiveData<DealEvent>
        get() = _dealEvents
    val dealToCharts: SharedFlow<OpenDeal>
        get() = _dealToCharts
    val closedVODeal: SharedFlow<ClosedOptionDeal>
        get() = _closedVODeal
    val closedDeals: Flow<ArrayList<ISummaryObject>>
        get() = _closedDeals
    val selectedDeals: StateFlow<HashMap<String, OpenDeal>>
        get() = _selectedDeals
    val selectedDealsPL: SharedFlow<Double>
        get() = _selectedDealsPL
    val error: SharedFlow<String>
        get() = _error
    val totalRisk: SharedFlow<Double>
        get() = _totalRisk
    val dealCount: Flow<Int>
        get() = UserManager.getInstance().tradesManager.dealsCount
    val totalProfitLoss: Flow<Double>
        get() = UserManager.getInstance().tradesManager.totalPLData.filterNotNull()
    val multiSelectEnabled: StateFlow<Boolean>
        get() = _isMultiselectEnabled
    val loading: StateFlow<Boolean>
        get() = _loading

    /**
     * All collectors are children of one coroutine in viewModelScope, so they run until the
     * ViewModel is cleared.
     */
    init {
        viewModelScope.launch {

            launch {
                _dealToCharts.collect { _dealEvents.value = DealEvent.DealCharts(it) }
            }

            launch {
                // Each positions-hub update of a deal redraws its row.
                _dealUpdated.collect { _dealEvents.value = DealEvent.DealUpdated(it) }
            }

            launch {
                // Deals that reach the trades manager after the list was seeded are added as rows.
                NewDealObserver(this@OpenTradesViewModel)()
            }

            launch {
                // Deals closed or deleted in the trades manager leave the list.
                DeletedDealsObserver(this@OpenTradesViewModel)()
            }

            launch {
                // A StateFlow hands its current value to a new collector, so this also emits 0.0
                // once at startup, while multi-select is still false.
                _isMultiselectEnabled.collect { enabled ->
                    if (!enabled) _selectedDealsPL.emit(0.0)
                }
            }
        }
    }

    /**
     * Runs four fetches at the same time. Each one sets loading back to false when it finishes, so
     * the spinner clears when the first of them completes, not the last.
     */
    fun fetchAndMonitorTrades(){
        viewModelScope.launch {
            _loading.value = true

            launch {
                fetchDayTrades()
            }
            launch {
                fetchEasyTrades()
            }
            launch {
                saveVOConfig()
            }
            launch {
                fetchVanillaOptions()
            }
            // The monitors are started once and keep running across later refreshes.
            if (monitorJob?.isActive != true) {
                monitorJob = launch {
                    launch {
                        // Drop selections whose deals are no longer open
                        _openDeals.collect { deals ->
                            _selectedDeals.value = HashMap(_selectedDeals.value.filterKeys { deals.containsKey(it) })
                        }
                    }

                    // Collects forever, so it keeps running beside the selection filter above for
                    // as long as monitorJob lives.
                    calculateSelectedDealsProfitLoss()
                }
            }
        }
    }

    /**
     * On error, only the message is emitted and the manager keeps its previous day and pending
     * data.
     */
    private suspend fun fetchDayTrades() {
        when (val result = repo.fetchOpenAndPendingDayTrades()) {
            is Result.Success -> {
                val dayTrades = hashMapOf<String, OpenDeal>()
                // The map call is used only for its side effect. Entries with productType 3 become
                // day trades, 4 become pending, and all others are dropped. For a duplicate id the
                // later entry wins, as it also does with associateBy.
                result.data.filter { it.productType == 3 }.map { dayTrades[it.id] = OpenDeal.fromDayTradeObject(it) }

                val pendingTrades =
                    result.data.filter { it.productType == 4 }.map { OpenDeal.fromDayTradeObject(it) }
                        .associateBy { it.id }

                UserManager.getInstance().tradesManager.setDayTradesData(dayTrades)
                UserManager.getInstance().tradesManager.setPendingTradesData(pendingTrades)
            }
            is Result.Error -> _error.emit(result.error)
        }

        _loading.emit(false)
    }

    /**
     * Unlike the day trade fetch, a failure here replaces the easy trades with an empty map.
     */
    private suspend fun fetchEasyTrades() {
        when (val result = repo.fetchEasyTrades()) {
            is Result.Success -> {
                val easyTrades = hashMapOf<String, OpenDeal>()
                result.data.map { OpenDeal.fromUsvWrapperObject(it) }
                    .map { easyTrades[it.id] = it }

                UserManager.getInstance().tradesManager.setEasyTradesData(easyTrades)
            }
            is Result.Error -> {
                UserManager.getInstance().tradesManager.setEasyTradesData(hashMapOf())
            }
        }

        _loading.emit(false)
    }

    /**
     * Every option subscribes to close proposals on the trading hub before it is stored. On
     * failure the stored options are emptied.
     */
    private suspend fun fetchVanillaOptions() {
        when (val result = repo.fetchVanillaOptionsTrades()) {
            is Result.Success -> {
                val vos = hashMapOf<String, OpenDeal>()
                result.data.map { OpenDeal.fromVODealWrapper(it) }
                    .map {
                        subscribeToCloseDealProposals(it.id)
                        vos[it.id] = it
                    }

                UserManager.getInstance().tradesManager.setVanillaOptionTrades(vos)
            }
            is Result.Error -> {
                UserManager.getInstance().tradesManager.setVanillaOptionTrades(hashMapOf())
            }
        }

        _loading.emit(false)
    }

    /**
     * A failure is ignored, and the existing option group map stays in place.
     */
    private suspend fun saveVOConfig() {
        when (val result = repo.getOptionsInstrument()) {
            is Result.Success -> {
                CurrencyPairManager.getInstance()
                    .setVanillaOptionsGroupMap(result.data.optionInstrumentGroups)
            }
            is Result.Error -> {}
        }

        _loading.emit(false)
    }

    fun closeMultipleDeals() {
        // Only deals whose selected flag is set when the user taps close are closed (the parent's
        // echo clears the selection right after). Trade types other than these three are never
        // closed here.
        val selectedDeals = _selectedDeals.value.values.filter { it.selected }
        // The selection is captured before this coroutine starts, so later taps do not change
        // which deals are closed.
        viewModelScope.launch(Dispatchers.IO) {
            _loading.value = true
            // Turning multi-select off also makes the init collector emit a selected profit/loss
            // of 0.0.
            _isMultiselectEnabled.value = false

            val easyDeals = selectedDeals.filter { it.tradeType == TradeType.easyTrade }
            val dayDeals = selectedDeals.filter { it.tradeType == TradeType.dayTrade }
            val vos = selectedDeals.filter { it.tradeType == TradeType.vanillaOption }

            launch {
                UserManager.getInstance().tradesManager.updateDealsState(_selectedDeals.value)
            }

            // A close request counts as multiple when more than one deal is closed in total
            val isMultiple = easyDeals.size + dayDeals.size + vos.size > 1

            // The three close requests run in parallel. Each returns an empty list for empty input
            // or on error, and the results come back in argument order, which the indexes below
            // rely on. For example, two easy deals and nothing else give isMultiple true and
            // results of [closed, empty, empty].
            val results = awaitAll(
                async { closeEasyDeals(easyDeals, isMultiple) },
                async { closeDayTradeDeals(dayDeals, isMultiple) },
                async { closeMultipleVanillaOptions(vos, isMultiple) }
            )

            val closedEasy = results[0]
            val closedDay = results[1]
            val closedVanilla = results[2]
            _loading.value = false
            // Emitting to a flow without a buffer waits for its collectors, so the emission runs
            // in its own child and the selection cleanup below is not held up.
            launch {
                val allClosed = ArrayList<ISummaryObject>()
                allClosed.addAll(closedEasy)
                allClosed.addAll(closedDay)
                allClosed.addAll(closedVanilla)
                _closedDeals.emit(allClosed)
            }

            val newData = HashMap(_selectedDeals.value)
            if (newData.isNotEmpty()) {
                newData.values.removeAll { !it.selected }
            }
            // The cast holds because filterValues builds a LinkedHashMap, which is a subclass of
            // HashMap.
            _selectedDeals.value = newData.filterValues { it.selected } as HashMap<String, OpenDeal>
        }
    }

    /**
     * Toggles the deal by id: an id already in the map is removed, and a missing id is added.
     */
    fun selectDeal(deal: OpenDeal) {
        viewModelScope.launch(Dispatchers.IO) {
            launch {
                // The row has already set the deal's selected flag. The deal goes into the shared
                // trades manager, as in selectAll, so the live updates copied from it keep the flag;
                // its dealUpdated emission triggers the selected profit/loss recalculation. The map
                // update below does not wait for it.
                UserManager.getInstance().tradesManager.updateDealsState(mapOf(deal.id to deal))
            }

            // update applies the change atomically and retries it if another coroutine replaced
            // the map in the meantime.
            _selectedDeals.update { current ->
            val selected = current.toMutableMap()
            if (selected.containsKey(deal.id)) {
                selected.remove(deal.id)
            } else {
                selected[deal.id] = deal
            }
            HashMap(selected)
            }
        }
    }

    /**
     * Easy trades and day trades are closed as single requests. Any other type closes only if it
     * has a close proposal, and its result arrives through closedVODeal rather than closedDeals,
     * so nothing is emitted here for it.
     */
    fun closeDeal(deal: OpenDeal) {
        viewModelScope.launch {
            val closedDeals: ArrayList<ISummaryObject> = when (deal.tradeType) {
                TradeType.easyTrade -> closeEasyDeals(listOf(deal))
                TradeType.dayTrade -> closeDayTradeDeals(listOf(deal))
                else -> {
                    deal.vanillaOptionCloseProposal?.let { closeVanillaOptionDeal(it) }
                    arrayListOf()
                }
            }
            if (closedDeals.isNotEmpty()) _closedDeals.emit(closedDeals)
        }
    }

    fun modifyDeal(deal: OpenDeal) {
        _dealEvents.value = DealEvent.DealModify(deal)
    }

    fun showChartsForDeal(deal: OpenDeal) {
        _dealEvents.value = DealEvent.DealCharts(deal)
    }

    /**
     * Reruns the full fetch. The monitors are not duplicated because monitorJob is still active.
     */
    fun onTimerFinished() {
        fetchAndMonitorTrades()
    }

    /**
     * When disabling, the init collector emits another 0.0, so the profit/loss observers receive
     * zero twice.
     */
    fun setMultiSelectEnabled(isEnabled: Boolean) {
        viewModelScope.launch {
            _isMultiselectEnabled.emit(isEnabled)
            _selectedDealsPL.emit(0.0)
        }
    }

    /**
     * The selected flag is written onto the deal objects taken from the manager, and the manager
     * is then updated with them. When selecting, day trades are also subscribed to live TQ and
     * profit/loss updates.
     */
    fun selectAll(shouldSelect: Boolean) {
        viewModelScope.launch {
            val openDeals = mutableListOf<OpenDeal>()

            // The values are copied first, so the loops below work on a snapshot of the open
            // deals.
            openDeals.addAll(ArrayList(_openDeals.value.values))
            openDeals.forEach {
                it.selected = shouldSelect
            }

            UserManager.getInstance().tradesManager.updateDealsState(openDeals.associateBy { it.id }.toMutableMap())

            if (shouldSelect) {
                val dayDeals = openDeals.filter { it.tradeType == TradeType.dayTrade }.map { it.id }
                prepareToCloseMultipleTrades(dayDeals.toTypedArray())
                // The cast holds because toMutableMap returns a LinkedHashMap.
                _selectedDeals.emit(openDeals.associateBy { it.id }.toMutableMap() as HashMap<String, OpenDeal>)
            } else {
                _selectedDeals.emit(hashMapOf())
            }

            // Each emission runs the profit/loss collector after the selection map is replaced.
            openDeals.forEach { _dealUpdated.emit(it) }
        }
    }

    /**
     * Skipped in multi-select mode. In that mode selectAll subscribes the day trades through
     * prepareToCloseMultipleTrades.
     */
    fun subscribeDealToPLUpdate(deals: Array<String>) {
        if (!_isMultiselectEnabled.value
        ) LiveUpdatesManager.getInstance().easyMarketsSocketManager?.positionsHubManager?.invokeSubscribeToPL(deals)
    }

    fun subscribeDealToTQUpdate(deals: Array<String>) {
        if (!_isMultiselectEnabled.value
        ) LiveUpdatesManager.getInstance().easyMarketsSocketManager?.positionsHubManager
            ?.invokeSubscribeToPositionTQ(deals)
    }

    /**
     * Empty input returns without calling the repository. Deals for which dealToClose gives null
     * are left out of the request. On error the message is emitted, loading is cleared and an
     * empty list is returned.
     */
    internal suspend fun closeEasyDeals(deals: List<OpenDeal>, multipleDeals: Boolean = false): ArrayList<ISummaryObject> {
        if (deals.isEmpty()) return arrayListOf()

        val dealsToClose = deals.mapNotNull { OpenDeal.dealToClose(it) }

        return when (val result = repo.closeEasyTradeDeals(dealsToClose, multipleDeals)) {
            is Result.Success -> result.data
            is Result.Error -> {
                _error.emit(result.error)
                _loading.emit(false)

                arrayListOf()
            }
        }
    }

    internal suspend fun closeDayTradeDeals(deals: List<OpenDeal>, multipleDeals: Boolean = false): ArrayList<ISummaryObject> {

        if (deals.isEmpty()) return arrayListOf()

        val dealsToClose = deals.mapNotNull { OpenDeal.dealToClose(it) }

        return when (val result = repo.closeDayTradeDeals(dealsToClose, multipleDeals)) {
            is Result.Success -> result.data
            is Result.Error -> {
                _error.emit(result.error)
                _loading.emit(false)

                arrayListOf()
            }
        }
    }

    /**
     * When the success result carries no closed deal, nothing is emitted or deleted. The closed
     * deal is removed from the manager by its optionDealId converted to a string. Loading is
     * cleared in every case.
     */
    internal suspend fun closeVanillaOptionDeal(proposal: VanillaOptionCloseProposal) {
        when (val result = repo.closeVanillaOption(proposal)) {
            is Result.Success -> {
                result.data.closedOptionDeal?.let {
                    _closedVODeal.emit(it)
                    UserManager.getInstance().tradesManager.deleteDealsByIds(listOf(it.optionDealId.toString()))
                }
            }
            is Result.Error -> _error.emit(result.error)
        }

        _loading.emit(false)
    }

    /**
     * Deals without a close proposal are left out of the request. Errors are handled as in
     * closeEasyDeals.
     */
    private suspend fun closeMultipleVanillaOptions(
        list: List<OpenDeal>,
        isMultiple: Boolean
    ): ArrayList<ISummaryObject> {
        val optionDeals = list.mapNotNull { it.vanillaOptionCloseProposal }

        return when (val result = repo.closeMultipleVanillaOptions(ArrayList(optionDeals))) {
            is Result.Success -> {
                result.data
            }
            is Result.Error -> {
                _error.emit(result.error)
                _loading.emit(false)

                arrayListOf()
            }
        }
    }

    /**
     * A selected deal's stored copy is replaced with the updated one, so the sum uses its latest
     * value. For example, with A at 10.0 and B at -3.0 selected, an update setting A to 12.0 emits
     * 9.0. An update for an unselected deal re-emits the current sum. The empty check comes before
     * reduce, which would throw on an empty list.
     */
    private suspend fun calculateSelectedDealsProfitLoss() {
        _dealUpdated.collect { deal ->
            val openDeals = HashMap(_selectedDeals.value)
            if (openDeals.containsKey(deal.id)) {
                openDeals[deal.id] = deal
                _selectedDeals.value = openDeals
            }

            if (openDeals.isEmpty()) {
                _selectedDealsPL.emit(0.0)
                return@collect
            }

            val pl = openDeals.values.map { it.profitLossDouble }.reduce { sum, element -> sum + element }

            _selectedDealsPL.emit(pl)
        }
    }

    /**
     * The TQ call takes a list, while the profit/loss call takes the array itself.
     */
    private fun prepareToCloseMultipleTrades(dealIds: Array<String>) {
        LiveUpdatesManager.getInstance().easyMarketsSocketManager?.positionsHubManager
            ?.invokeSubscribeToPositionTQ(dealIds.toList())

        LiveUpdatesManager.getInstance().easyMarketsSocketManager?.positionsHubManager?.invokeSubscribeToPL(dealIds)
    }

    /**
     * Pairs with onCleared, which removes this listener again.
     */
    fun subscribeToDataProviders() {
        LiveUpdatesManager.getInstance().oreSocketManager.tradingHub
            ?.invokeSubscribeOpenPosition()

        UserManager.getInstance().totalRiskManager.addListener(this)
    }

    private fun subscribeToCloseDealProposals(id: String) {
        LiveUpdatesManager.getInstance().oreSocketManager.tradingHub
            ?.invokeSubscribeCloseTradeProposals(id)
    }

    /**
     * Each callback starts its own coroutine. cancel here ends only that coroutine, right after
     * its one emission, and leaves viewModelScope untouched.
     */
    override fun onTotalRiskReceived(totalRisk: Double) {
        viewModelScope.launch {
            _totalRisk.emit(totalRisk)

            if (isActive) {
                cancel()
            }
        }
    }

    /**
     * Removes the listener so the risk manager stops calling back into this cleared ViewModel. The
     * framework cancels viewModelScope, which stops the collectors and monitorJob.
     */
    override fun onCleared() {
        UserManager.getInstance().totalRiskManager.removeListener(this)

        super.onCleared()
    }
}
