/*
 * Keeps the app's catalogue of tradable instruments and feeds live quote updates into it. A
 * network callback delivers the instrument list: the trading list for a logged-in user, or the
 * market info settings for a guest. setCurrencyPairsAndProceed then builds a map of TradingData
 * keyed by full name, fills per-Dir lists, picks the list for the current Dir and hands a window
 * of pair names to the quotes hub. Socket messages enter through onHubProxyInvokeReceived on the
 * disk IO executor, update rows of currentTradingDataList, and hop to the main thread to notify
 * the list, ticket or data-ready listeners. Search, favorites and category screens replace
 * currentTradingDataList, and firstPosition and lastPosition bound the subscribed window;
 * everything is reached through one shared instance from getInstance.
 */
package beltanix.easymarkets.com.data.datamanagers

import android.app.Application
import android.content.Context

import com.google.android.gms.tasks.OnSuccessListener
import com.google.gson.internal.LinkedTreeMap

import beltanix.easymarkets.com.EasyMarketsInit
import beltanix.easymarkets.com.application.AppExecutors
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.enums.Dir
import beltanix.easymarkets.com.baseclasses.enums.MethodName
import beltanix.easymarkets.com.baseclasses.models.ApiGetMarketInfoSettings
import beltanix.easymarkets.com.baseclasses.models.ApiGetTrading
import beltanix.easymarkets.com.baseclasses.models.Currency
import beltanix.easymarkets.com.baseclasses.models.ErrorObject
import beltanix.easymarkets.com.baseclasses.models.PendingOrderBuyAndSellRange
import beltanix.easymarkets.com.baseclasses.models.TradeableQuotesObject
import beltanix.easymarkets.com.baseclasses.models.TradingData
import beltanix.easymarkets.com.baseclasses.models.currencypair.AllowedCurrencyPair
import beltanix.easymarkets.com.baseclasses.models.currencypair.RestrictedCurrencyPair
import beltanix.easymarkets.com.data.helpercasses.SignalRHelper
import beltanix.easymarkets.com.data.helpercasses.TradingDataListsHelper
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.network.calls_em.GetMarketInfoSettings
import beltanix.easymarkets.com.network.calls_em.GetStaticProposal
import beltanix.easymarkets.com.network.calls_em.GetTradingRequest
import beltanix.easymarkets.com.network.calls_em.RequestUserInfo
import beltanix.easymarkets.com.newarch.models.ResponseVanillaOptions
import beltanix.easymarkets.com.newarch.network.EasyMarketsApiFactory
import beltanix.easymarkets.com.newarch.network.OreApiFactory
import beltanix.easymarkets.com.newarch.networkmodules.EMAdditionalUserInfoModule
import beltanix.easymarkets.com.newarch.roomdb.RoomDbInteractor
import beltanix.easymarkets.com.utilityclasses.SharedPreferencesHelper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import timber.log.Timber

class TradingDataManager : OnSuccessListener<Any?> {

    /**
     * Set to true once a trading or market info response arrives with usable data.
     */
    private var mDidFinishNetworkCalls: Boolean = false

    /**
     * The list the visible screen shows; the indices passed to updateListListener.updateList are
     * positions in this list. Category, search and favorites loads each replace it.
     */
    var currentTradingDataList: ArrayList<TradingData>? = null
    /**
     * Every accepted instrument keyed by its full name, rebuilt on each load by
     * createTradingDataLists. It is null until the first load unless the totalDataCollection
     * getter has installed an empty map.
     */
    private var _totalDataCollection: LinkedTreeMap<String, TradingData>? = null
    /**
     * Padding added to each side of the visible range by setFirstPosition and setLastPosition, so
     * rows just off screen stay subscribed.
     */
    private val delta = 5
    /**
     * Pair names that run parallel to currentTradingDataList; slices of this array are what the
     * quotes hub subscribes to.
     */
    private var currentCurrencyPairs: Array<String> = arrayOf()
    /**
     * Exclusive end of the subscribed window, starting at 11 on a fresh instance. It is reset to
     * min(12, size) by the category, search-initial and favorites loads.
     */
    private var lastPosition: Int = 11
    private var firstPosition: Int = 0
    /**
     * Lets only one follow-up snapshot run after a SUBSCRIBE_WITH_SNAPSHOT message;
     * getTradingDataAndSubscribeToData sets it back to true.
     */
    private var isGetSnapShot = true
    /**
     * Gates delivery of mid updates to ticket listeners. It is set by prepareForTradingTicket and
     * cleared by declareTradingTicketStop.
     */
    private var isInTradingTicket = false
    private var isInSearch: Boolean = false
    /**
     * Makes dataReady(true) fire once per startGettingTradingData call, on the first mid update
     * that arrives while no ticket listener is set.
     */
    private var isTradingDataReady = false

    /**
     * Becomes true on the first setCurrentDir call and is never reset within an instance;
     * clearData gives a fresh instance with it false.
     */
    private var didInitialize = false
    /**
     * A single shared quote holder that every SUBSCRIBE message overwrites in full.
     */
    private val mTradeableQuotesObject = TradeableQuotesObject()
    /**
     * May hold duplicates and nulls; addTradingTicketListener does not check for either.
     */
    private val tradingTicketListeners: MutableList<Interfaces.TradingTicketListener?> = ArrayList()
    private var tradingDataListener: Interfaces.TradingDataListener? = null
    private var tradingTicketListener: Interfaces.TradingTicketListener? = null
    /**
     * Public Java field, so callers assign it directly. It receives single row indices, ranges and
     * whole-list spread refreshes.
     */
    @JvmField
    var updateListListener: Interfaces.UpdateListListener? = null
    private var easyMarketsInitListener: EasyMarketsInit.Listener? = null
    private var onAllLoginActivityDataReadyListener: Interfaces.onAllLoginActivityDataReadyListener? = null
    /**
     * setInSearch and setIsInSearch both write the same flag.
     */
    fun setInSearch(inSearch: Boolean) {
        isInSearch = inSearch
    }

    fun isInSearch(): Boolean {
        return isInSearch
    }

    fun setEasyMarketsInitListener(easyMarketsInitListener: EasyMarketsInit.Listener?) {
        this.easyMarketsInitListener = easyMarketsInitListener
    }

    fun setIsInSearch(isInSearch: Boolean) {
        this.isInSearch = isInSearch
    }

    /**
     * Per-Dir lists holding only instruments that allow day trading. They are used for Dir
     * lookups, getRelevantDataCollection and initialPairsToSubscribeTo.
     */
    private val mTradingDataLists = HashMap<Dir, ArrayList<TradingData>>()
    /**
     * Its ordinal selects the list built in setCurrencyPairsAndProceed.
     */
    private var currentDir = Dir.CURRENCIES
    var restrictedCurrencyPairs: HashMap<String, RestrictedCurrencyPair>? = null

    /**
     * diskIO is used for parsing socket messages and building subscriptions; mainThread is used
     * for every listener call.
     */
    private val mAppExecutors: AppExecutors = EasyMarketsApplication.getInstance().appExecutors

    /**
     * getTrading or getMarketInfoSettings
     * @param tradingDataListener
     * @param applicationContext
     */

    fun startGettingTradingData(tradingDataListener: Interfaces.TradingDataListener?, applicationContext: Context) {
        // The listener is stored before any request starts, so a failed response can report
        // dataReady(false) to it.
        this.setTradingDataListener(tradingDataListener)
        // Cleared so that the next mid update reports dataReady(true) again for this new load.
        isTradingDataReady = false

        // The logged-in path starts the additional user info fetch, the user info request (whose
        // callback reloads the demo banner state) and the trading request. The guest path only
        // loads market info settings.
        if (UserManager.getInstance().isLoggedIn) {
            val mEMAdditionalUserInfoModule = EMAdditionalUserInfoModule()
            mEMAdditionalUserInfoModule.provideApiInterface(EasyMarketsApiFactory.api)
            mEMAdditionalUserInfoModule.fetch(StartGettingTradingDataListener())

            RequestUserInfo.requestWithRetrofit { _, _ ->
                this@TradingDataManager.checkDemoInteraction()
            }

            getTrading()

        } else {
            requestGetMarketInfoSettings()
        }

    }

    private fun getTrading() {

        // The socket connection is set up before the request. setCurrencyPairsAndProceed hands
        // pairs to the hub only if quotesHubManager exists by the time the response arrives.
        LiveUpdatesManager.getInstance().initializeEasyMarketsConnection()

        GetTradingRequest.getTradingRetrofit { apiGetTrading, _ ->
            if (apiGetTrading != null && apiGetTrading.currencyPairs != null) {
                this.mDidFinishNetworkCalls = true
                setCurrencyPairsFromGetTrading(apiGetTrading)
                restrictedCurrencyPairs = apiGetTrading.restrictedCurrencyPairs
            } else {
                tradingDataListener?.dataReady(false)
            }

        }

        // The option instruments request carries the ORE session id. Its result goes to
        // CurrencyPairManager through TradingCallback.
        val args: HashMap<String, Any> = HashMap()
        args.put("sessionId", UserManager.getInstance().getORESessionId())

        OreApiFactory.api.optionInstruments(args).enqueue(TradingCallback())

    }

    fun checkDemoInteraction() {

        // Copies the last demo mode and the banner-closed flag from the Room user record into
        // UserManager. This is skipped, with a log line, when no user id is known.
        if (UserManager.getInstance().getUserID() != null) {
            val db = RoomDbInteractor(EasyMarketsApplication.getInstance() as Application)
            db.queryForUser()
            val lastTradingMode = db.isLastModeDemo
            val userClosed = db.didUserClose
            UserManager.getInstance().setIsLastModeDemo(lastTradingMode)
            UserManager.getInstance().setDidUserCloseBanner(userClosed)
        } else {
            Timber.e("user ID is null in checkDemoInteraction()")
        }


    }

    fun setOnAllLoginActivityDataReadyListener(onAllLoginActivityDataReadyListener: Interfaces.onAllLoginActivityDataReadyListener?) {
        this.onAllLoginActivityDataReadyListener = onAllLoginActivityDataReadyListener
    }

    fun requestStaticProposal(
        baseCurrency: String,
        nonBaseCurrency: String,
        productId: Int,
        listener: Interfaces.OnReceived<PendingOrderBuyAndSellRange>
    ) {

        // The listener receives the pending order buy and sell range for the given pair and
        // product.
        GetStaticProposal.staticProposalRetrofit(baseCurrency, nonBaseCurrency, productId, listener)
    }

    private fun requestGetMarketInfoSettings() {

        // Guest counterpart of getTrading: it connects the socket, then builds the lists from
        // market info settings, or reports dataReady(false) when no response arrives.
        LiveUpdatesManager.getInstance().initializeEasyMarketsConnection()

        GetMarketInfoSettings.getInfoSettingsRetrofit { apiGetMarketInfoSettings, _ ->
            if (apiGetMarketInfoSettings != null) {
                setCurrencyPairsFromMarketInfo(apiGetMarketInfoSettings)
                this.mDidFinishNetworkCalls = true
            } else {
                tradingDataListener?.dataReady(false)
            }

        }
    }

    fun setCurrencyPairsFromMarketInfo(apiGetMarketInfoSettings: ApiGetMarketInfoSettings) {
        setCurrencyPairsAndProceed(
            apiGetMarketInfoSettings.currencyPairs,
            apiGetMarketInfoSettings.currencies
        )
    }

    fun setCurrencyPairsFromGetTrading(apiGetTrading: ApiGetTrading) {
        setCurrencyPairsAndProceed(apiGetTrading.currencyPairs, apiGetTrading.currencies)
    }

    private fun setCurrencyPairsAndProceed(
        currencyPairs: List<AllowedCurrencyPair>,
        currencies: List<Currency>
    ) {
        // Personal pairs are saved twice: once as pair objects and once as concatenated symbols.
        // For example, base EUR with non-base USD is stored as "EURUSD".
        val personals = ArrayList<AllowedCurrencyPair>()
        val favorites = ArrayList<String>()
        for (pair in currencyPairs) {
            if (pair.isPersonal) {
                personals.add(pair)
                favorites.add(pair.baseCurrency + pair.nonBaseCurrency)
            }
        }

        SharedPreferencesHelper.putFavoriteAllowedCurrencyPairs(
            EasyMarketsApplication.getInstance() as Context,
            personals
        )
        SharedPreferencesHelper.putFavoriteCurrencyPairs(
            EasyMarketsApplication.getInstance() as Context,
            favorites
        )

        // Rebuilds the map and the per-Dir lists before anything below reads them.
        createTradingDataLists(currencyPairs, currencies)

        // Takes the helper's list for the current Dir's ordinal.
        currentTradingDataList = getListByType(currentDir.ordinal)

        // Then appends map entries whose Dir value minus one equals the current Dir ordinal,
        // skipping instruments where day, pending and easy trade are all disallowed. For example,
        // with ordinal 0 it takes entries whose value is 1.
        if (_totalDataCollection != null) {
            for (entry in _totalDataCollection!!.entries) {
                if ((entry.value.getType().value - 1) == currentDir.ordinal) {
                    if (entry.value.isDayTradeNotAllowed && entry.value.isPendingTradeNotAllowed && entry.value.isEasyTradeNotAllowed) {
                        continue
                    }
                    currentTradingDataList?.add(entry.value)
                }
            }
        }

        // The name array is rebuilt only after the list is final, so the two stay aligned.
        setCurrentCurrencyPairs()

        // The hub receives the names from 0 up to lastPosition (exclusive); on a fresh instance,
        // with lastPosition at 11, that is the first 11 names.
        if (LiveUpdatesManager.getInstance().easyMarketsSocketManager?.quotesHubManager != null) {
            LiveUpdatesManager.getInstance().easyMarketsSocketManager
                ?.quotesHubManager?.setCurrencyPairs(
                    getCurrentCurrencyPairsSubArray(
                        0,
                        lastPosition
                    )
                )
            LiveUpdatesManager.getInstance().easyMarketsSocketManager
                ?.GO()
        }

        // The login screen moves on only for a logged-in user, and only after the lists exist.
        if (onAllLoginActivityDataReadyListener != null && UserManager.getInstance().isLoggedIn) {
            onAllLoginActivityDataReadyListener?.goToNextScreen()
        }
    }

    fun getPairDirTitle(pair: String): String {
        var pair = pair
        // Removes the slash so that "EUR/USD" matches the symbol "EURUSD", ignoring case.
        if (pair.contains("/")) {
            pair = pair.replace("/".toRegex(), "")
        }
        // HashMap key order is unspecified, so a symbol listed under several Dirs may resolve to
        // any of them.
        for (dir in mTradingDataLists.keys) {
            val tdList = mTradingDataLists[dir]
            for (tradingData in tdList!!) {
                if (tradingData.symbol.equals(pair, ignoreCase = true)) {
                    // Title-cases the Dir's string form: a string CURRENCIES becomes "Currencies".
                    // An empty string is returned when nothing matches.
                    val title: String = dir.toString()
                    val lastIndex = title.length
                    return title.substring(0, 1)
                        .uppercase(Locale.getDefault()) + title.substring(
                        1,
                        lastIndex
                    ).lowercase(Locale.getDefault())
                }
            }
        }
        return ""
    }

    @Deprecated("")
    fun getPairDir(pair: String): Dir? {
        var pair = pair
        // Uses the same slash removal and case-insensitive symbol match as getPairDirTitle, but
        // returns the Dir itself, or null.
        if (pair.contains("/")) {
            pair = pair.replace("/".toRegex(), "")
        }
        for (dir in mTradingDataLists.keys) {
            val tdList = mTradingDataLists[dir]
            if (tdList != null) {
                for (tradingData in tdList) {
                    if (tradingData.symbol.equals(pair, ignoreCase = true)) {
                        return dir
                    }
                }
            }
        }
        return null
    }

    private fun createTradingDataLists(
        currencyPairs: List<AllowedCurrencyPair>,
        currencies: List<Currency>
    ) {
        // A fresh map on each load drops the earlier TradingData objects, along with their spreads
        // and quotes.
        _totalDataCollection = LinkedTreeMap()


        // All seven Dir lists are recreated empty, so lookups by any of these Dirs find a list
        // even when it stays empty.
        mTradingDataLists.clear()
        mTradingDataLists[Dir.CURRENCIES] = ArrayList()
        mTradingDataLists[Dir.COMMODITIES] = ArrayList()
        mTradingDataLists[Dir.INDICES] = ArrayList()
        mTradingDataLists[Dir.METALS] = ArrayList()
        mTradingDataLists[Dir.CRYPTO] = ArrayList()
        mTradingDataLists[Dir.SHARES] = ArrayList()
        mTradingDataLists[Dir.TWENTY_FOUR_SEVEN] = ArrayList()
        for (pair in currencyPairs) {
            // A pair is kept when its dir is positive or when its base currency is BIT, regardless
            // of dir.
            if (pair.dir > 0 || pair.baseCurrency.equals("BIT", ignoreCase = true)) {
                val tradingData = TradingData(pair)
                // The first currency whose symbol equals the base currency supplies the display
                // name. Currency-type instruments override it with "BASE/NONBASE", for example
                // "EUR/USD".
                val currenciesIter: Iterator<Currency> = currencies.iterator()
                while (currenciesIter.hasNext()) {
                    val currency = currenciesIter.next()
                    if (currency.symbol == tradingData.baseCurrency) {
                        tradingData.displayName = currency.displayDescription

                        if (tradingData.getType().isCurrency()) {
                            tradingData.displayName = tradingData.baseCurrency + "/" + tradingData.nonBaseCurrency
                        }
                        // A non-empty expiry string is parsed as day/month/year with the root
                        // locale. A string that fails to parse leaves hasExpiry false and the
                        // expiry date null.
                        if (currency.contractExpiryDate != null && currency.contractExpiryDate.length > 0) {
                            try {
                                val sdf = SimpleDateFormat(
                                    "dd/MM/yyyy",
                                    Locale.ROOT
                                )
                                val expiryDate = sdf.parse(currency.contractExpiryDate)
                                tradingData.hasExpiry = true
                                tradingData.contractExpiryDate = expiryDate
                            } catch (e: ParseException) {
                                e.printStackTrace()
                                tradingData.hasExpiry = false
                                tradingData.contractExpiryDate = null
                            }
                        }
                        break
                    }
                }
                // Every kept pair enters the map, and a later pair with the same full name
                // replaces the earlier one. Only pairs that allow day trading also join their Dir
                // list.
                _totalDataCollection?.set(tradingData.fullName, tradingData)
                if (!tradingData.isDayTradeNotAllowed) {
                    val dataList = mTradingDataLists[tradingData.getType()]
                    dataList?.add(tradingData)
                }
            }
        }
    }

    private fun setTradeableQuotesObject(tradingTicketDataMap: LinkedTreeMap<*, *>?) {

        // Gson stores JSON numbers in such maps as Double, which these casts rely on. Missing or
        // null prices become 0.0, while id and symbol may become null.
        val ask: Double = (tradingTicketDataMap?.get("ask") as Double?) ?: 0.0
        val bid: Double = (tradingTicketDataMap?.get("bid") as Double?) ?: 0.0
        val fwdPoints: Double = (tradingTicketDataMap?.get("fwdPoints") as Double?) ?: 0.0
        val id: String? = tradingTicketDataMap?.get("id") as String?
        val symbol: String? = tradingTicketDataMap?.get("symbol") as String?

        mTradeableQuotesObject.apply {
            this.ask = ask
            this.bid = bid
            this.fwdPoints = fwdPoints
            this.quoteId = id
            this.symbol = symbol
        }

    }

    fun setSpreadsInTradingDataLists(spreadsMap: LinkedTreeMap<String?, Double?>) {
        // Keys are instrument full names; names not in the map are skipped, and nothing happens
        // before the first load.
        if (_totalDataCollection != null) {
            for (key in spreadsMap.entries) {
                val tradingData = _totalDataCollection?.get(key.key?.toString())

                if (tradingData != null) {

                    tradingData.setSpread(key.value!!)
                }
            }
        }
    }

    /**
     * Each value should be a nested map of fields for one instrument. A value of another type is
     * logged and skipped without stopping the loop.
     */
    private fun setTradingDataListsValues(tradingDataMap: LinkedTreeMap<*, *>?) {
        if (tradingDataMap != null) {
            if (_totalDataCollection != null) {
                for (key in tradingDataMap.entries) {
                    val tradingData = _totalDataCollection?.get(key.key.toString())
                    if (tradingData != null && key.value != null) {
                        try {
                            tradingData.setTradingData(key.value as LinkedTreeMap<String, Double?>)
                        } catch (e: ClassCastException) {
                            Timber.e(e)
                        }
                    }
                }
            }
        }
    }

    fun setGSLSpreadsInTradingDataLists(spreadsMap: LinkedTreeMap<String, LinkedTreeMap<String, LinkedTreeMap<String, Double?>>>) {

        // Reads the nested maps "Spreads", then each pair's entry, then "Value". The lookup goes
        // through the totalDataCollection getter, which installs an empty map when none exists, so
        // later null checks on _totalDataCollection then pass with an empty collection.
        val spreads = spreadsMap["Spreads"]
        if (spreads != null) {

            for (key in spreads) {
                val tradingData = totalDataCollection[key.key]

                if (tradingData != null) {
                    try {
                        tradingData.setGslSpread(key.value["Value"])
                    } catch (e: ClassCastException) {
                        Timber.e(e)
                    }
                }
            }
        }

    }

    /**
     * Returns the row of the pair in currentTradingDataList, or -1 when there is no load, no list,
     * or the pair is not on screen. Only the mid argument (third) is real; the other three are
     * passed as -1.0.
     */
    private fun updateMidRate(currencyPair: String, mid: Double): Int {

        if (_totalDataCollection == null)
            return -1
        val tradingData = _totalDataCollection?.get(currencyPair)
        if (currentTradingDataList == null)
            return -1
        // indexOf uses equality with the map's object, so an instrument filtered out of the
        // current list yields -1.
        val index = currentTradingDataList!!.indexOf(tradingData)
        if (index != -1 && index < currentTradingDataList!!.size) {
            currentTradingDataList!![index].calculateFields(-1.0, -1.0, mid, -1.0)
        }
        return index
    }

    private fun updateDailyVariable(
        currencyPair: String,
        tradingDataMap: LinkedTreeMap<*, *>?
    ): Int {
        // Returns the row only when the update changed the mid price. For example, a mid of 1.1
        // before and after gives -1, so no row is redrawn.
        if (_totalDataCollection == null)
            return -1
        val tradingData = _totalDataCollection?.get(currencyPair)
        if (currentTradingDataList == null)
            return -1
        val index =
            currentTradingDataList!!.indexOf(tradingData)
        var changed = false
        if (index != -1) {
            val originalMid: Double = currentTradingDataList!![index].mid
            val data = currentTradingDataList!![index]
            data.setTradingData(tradingDataMap as LinkedTreeMap<String, Double?>)
            changed = originalMid != currentTradingDataList!![index].mid
        }
        return if (index != -1 && changed) {
            index
        } else {
            -1
        }
    }


    fun onHubProxyInvokeReceived(methodName: MethodName, linkedTreeMap: LinkedTreeMap<*, *>?) {

        // A null message is dropped; all other work moves to the disk IO executor.
        if (linkedTreeMap == null) {
            return
        }
        mAppExecutors.diskIO()
            .execute {

                // Snapshot messages write per-instrument values into the map, while a SUBSCRIBE
                // message only refills the shared tradeable quote object.
                if (methodName == MethodName.SUBSCRIBE_WITH_SNAPSHOT || methodName == MethodName.GET_SNAPSHOT) {
                    setTradingDataListsValues(linkedTreeMap)
                } else if (methodName == MethodName.SUBSCRIBE) {
                    setTradeableQuotesObject(linkedTreeMap)
                }

                if (updateListListener != null) {
                    // Spread and first-snapshot messages refresh the whole list on the main
                    // thread. The first SUBSCRIBE_WITH_SNAPSHOT after a reset also asks for a
                    // snapshot of the rows past the window.
                    if (methodName == MethodName.SUBSCRIBE_WITH_SNAPSHOT || methodName == MethodName.GET_SPREADS) {

                        mAppExecutors.mainThread()
                            .execute {
                                updateListListener?.onSpreadsReceived(currentTradingDataList)

                            }

                        if (methodName == MethodName.SUBSCRIBE_WITH_SNAPSHOT) {

                            if (isGetSnapShot) {
                                isGetSnapShot = false
                                getSnapshot()
                            }
                        }
                    } else if (methodName == MethodName.GET_SNAPSHOT) {
                        // Reports the rows after the window as a range. For example, with 30 rows
                        // and lastPosition 12 it calls updateList(13, 17).
                        mAppExecutors.mainThread()
                            .execute {
                                updateListListener?.updateList(
                                    lastPosition + 1,
                                    currentTradingDataList!!.size - lastPosition - 1
                                )
                            }
                    }
                }

                // Each key is read as a pair name whose value map carries "mid". Rows update only
                // while no ticket listener is set. An exception for one key, such as a non-map
                // value, or a missing mid when no ticket listener is set, is logged and the loop
                // continues.
                if (linkedTreeMap.keys.iterator().hasNext()) {

                    for (key in linkedTreeMap.keys) {
                        try {


                            val subResult = linkedTreeMap[key]
                            val mid =
                                (subResult as LinkedTreeMap<*, *>)["mid"] as Double?


                            var index = -1;
                            if (this@TradingDataManager.tradingTicketListener == null) {
                                index = updateMidRate(key as String, mid!!)
                            }


                            val keyIndex = index
                            mAppExecutors.mainThread()
                                .execute { this@TradingDataManager.onMidRateUpdate(key as String, mid, keyIndex) }
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                    }
                }
            }
    }

    /**
     * Updates the row on the calling thread, then posts listener work to the main thread, using
     * the same branching as the private overload. The init listener is told that initialization
     * has finished on every call, not only the first.
     */
    fun onMidRateUpdate(currencyPair: String, mid: Double) {


        if (easyMarketsInitListener != null) {
            easyMarketsInitListener!!.initializationFinished()
        }
        var index = -1;

        if (this.tradingTicketListener == null) {
            index = updateMidRate(currencyPair, mid)
        }



        mAppExecutors.mainThread()
            .execute {

                // The ticket listener is read when the posted task runs, not when the row was
                // updated.
                if (this.tradingTicketListener == null)
                {
                    if (!isTradingDataReady) {
                        if (tradingDataListener != null) {
                            isTradingDataReady = true
                            tradingDataListener?.dataReady(true)
                        }
                    }

                    if (updateListListener != null && index != -1) {
                        if (index != -1) {
                            updateListListener?.updateList(index)
                        }
                    }
                } else if (isInTradingTicket) {
                    // Trading Ticket data
                    for (listener in tradingTicketListeners) {
                        listener?.onMidRateUpdate(mid, currencyPair)
                    }
                    tradingTicketListener?.onMidRateUpdate(mid, currencyPair)
                }
            }
    }

    /**
     * Runs on the main thread. Without a ticket listener it fires dataReady(true) once and redraws
     * the row. With one, it forwards the mid only while isInTradingTicket is set and the mid is
     * present; otherwise the update is dropped.
     */
    private fun onMidRateUpdate(currencyPair: String, mid: Double?, index: Int) {
        if (easyMarketsInitListener != null) {
            easyMarketsInitListener!!.initializationFinished()
        }

        if (this.tradingTicketListener == null)
        {
            if (!isTradingDataReady) {
                if (tradingDataListener != null) {
                    isTradingDataReady = true
                    tradingDataListener?.dataReady(true)
                }
            }

            if (updateListListener != null && index != -1) {
                if (index != -1) {
                    updateListListener?.updateList(index)
                }
            }
        } else if (isInTradingTicket && mid != null) {
            // Trading Ticket data
            for (listener in tradingTicketListeners) {
                listener?.onMidRateUpdate(mid, currencyPair)
            }
            tradingTicketListener?.onMidRateUpdate(mid, currencyPair)
        }
    }

    fun onDailyVariableUpdate(currencyPair: String, linkedTreeMap: LinkedTreeMap<*, *>) {

        // Runs on the caller's thread. Only the row redraw is posted to the main thread, and only
        // when the mid changed.
        val index = updateDailyVariable(currencyPair, linkedTreeMap)

        if (updateListListener != null && index != -1) {
            mAppExecutors.mainThread()
                .execute { updateListListener?.updateList(index) }
        }
    }

    private fun getListByType(dir: Int): ArrayList<TradingData> {
        // The helper filters the full map by the Dir ordinal given as an Int.
        return TradingDataListsHelper.filterByDir(_totalDataCollection, dir)
    }

    private fun setCurrentCurrencyPairs() {
        // A null list leaves the previous names in place.
        if (currentTradingDataList == null) {
            return
        }
        currentCurrencyPairs =
            TradingDataListsHelper.getCurrentCurrencyPairsByList(currentTradingDataList!!)
    }

    /**
     * Returns an empty array unless fromIndex < toIndex <= size. With 20 pairs, (0, 12) gives 12 names and
     * (13, 20) gives 7.
     */
    private fun getCurrentCurrencyPairsSubArray(fromIndex: Int, toIndex: Int): Array<String> {
        var subArray: Array<String> = arrayOf()
        if (currentCurrencyPairs.isNotEmpty() && fromIndex < toIndex && toIndex <= currentCurrencyPairs.size) {
            subArray = currentCurrencyPairs.copyOfRange(fromIndex, toIndex)
        }
        return subArray
    }

    fun didInitializeForMainActivity(): Boolean {
        return didInitialize
    }

    fun getCurrentDir(): Dir {
        return currentDir
    }

    fun setCurrentDir(currentDir: Dir) {
        // Marks the main screen as initialized. It does not rebuild currentTradingDataList; that
        // happens in getTradingDataAndSubscribeToData or on the next load.
        if (!didInitialize) {
            didInitialize = true
        }
        this.currentDir = currentDir
    }

    fun getTradingDataAndSubscribeToData(dir: Dir?, tradingData: ArrayList<TradingData>?) {
        var tradingData = tradingData
        // A null Dir or null list keeps the current list, creating an empty one if needed.
        if (dir == null || tradingData == null) {
            if (currentTradingDataList == null) {
                currentTradingDataList = ArrayList()
            }
            tradingData = currentTradingDataList
        }

        // The window covers the first 12 rows, or all rows when there are fewer: 30 rows give 0 to
        // 12, and 7 rows give 0 to 7.
        lastPosition = if (tradingData!!.size >= 12) 12 else tradingData.size
        firstPosition = 0
        // Re-arms the one follow-up snapshot for this list.
        isGetSnapShot = true

        currentTradingDataList = tradingData

        setCurrentCurrencyPairs()

        try {

            // Sends the window's names to the hub and asks for their snapshot; a null pointer
            // raised inside the hub calls is logged.
            if (LiveUpdatesManager.getInstance().easyMarketsSocketManager
                    ?.quotesHubManager != null
            ) {
                LiveUpdatesManager.getInstance().easyMarketsSocketManager
                    ?.quotesHubManager
                    ?.setCurrencyPairs(getCurrentCurrencyPairsSubArray(firstPosition, lastPosition))
                LiveUpdatesManager.getInstance().easyMarketsSocketManager
                    ?.quotesHubManager
                    ?.invokeGetSnapshot()
            }

        } catch (npe: NullPointerException) {
            Timber.e(npe)
        }
        // Also posts the subscription update for the same window to the disk IO executor.
        updateSubscriptionToQuotes()

    }

    fun updateSubscriptionToQuotes() {
        // The window bounds are read when the task runs, so a setFirstPosition or setLastPosition
        // call made before then changes what gets subscribed.
        mAppExecutors.diskIO().execute {

            val subArray = getCurrentCurrencyPairsSubArray(firstPosition, lastPosition)

            SignalRHelper.updateSubscriptionToQuotes(subArray)
        }
    }

    fun resubscribeSubscriptionToQuotes() {
        // Re-subscribes through the helper and asks the hub for fresh snapshot data.
        SignalRHelper.resubscribeToQuotes()
        LiveUpdatesManager.getInstance().easyMarketsSocketManager
            ?.quotesHubManager?.invokeSubscribeWithSnapshot()
    }

    fun filterDataByText(stringFilter: String): ArrayList<TradingData>? {

        if (_totalDataCollection != null) {

            val filteredList = ArrayList<TradingData>()
            val lowerCaseFilter = stringFilter.lowercase(Locale.getDefault())
            val currencyPairsList = ArrayList<String>()

            // Unsubscribes from every current pair before the list is replaced by the matches.
            LiveUpdatesManager.getInstance().easyMarketsSocketManager
                ?.quotesHubManager?.invokeUnSubscribe(
                    currentCurrencyPairs
                )

            // Skips instruments where all three trade kinds are disallowed. A match is then tried
            // on the full name, then on "base/nonbase", then on alternative names, all lowercased;
            // for example "eur/u" matches base EUR with non-base USD through the second test.
            for (entry in _totalDataCollection!!.entries) {
                if (entry.value.isDayTradeNotAllowed && entry.value.isPendingTradeNotAllowed && entry.value.isEasyTradeNotAllowed) {
                    continue
                }

                val fullName = entry.value.fullName.lowercase(Locale.getDefault())
                if (!fullName.contains(lowerCaseFilter)) {
                    var baseNonBaseFullName =
                        entry.value.baseCurrency.lowercase(Locale.getDefault())
                    baseNonBaseFullName += "/" + entry.value.nonBaseCurrency
                        .lowercase(Locale.getDefault())
                    if (!baseNonBaseFullName.contains(lowerCaseFilter.lowercase(Locale.getDefault()))) {
                        // fall back to the alternative names only when neither name matches
                        var isAlternativeName = false
                        for (alternativeName in entry.value.alternativeNames!!) {
                            if (alternativeName.lowercase(Locale.getDefault()).contains(lowerCaseFilter)) {
                                isAlternativeName = true
                                break
                            }
                        }
                        if (!isAlternativeName) {
                            continue
                        }
                    }
                }

                filteredList.add(entry.value)
                currencyPairsList.add(entry.key)
            }
            // The names come from the map keys, which are the full names, in map order.
            currentCurrencyPairs = currencyPairsList.toTypedArray()

            currentTradingDataList = filteredList
            // With at least 9 matches the window keeps its end, capped at the match count; with
            // fewer it covers all matches. For example, lastPosition 25 with 10 matches gives 10,
            // and 5 matches give 5.
            lastPosition =
                if (currentTradingDataList!!.size >= 9) minOf(lastPosition, currentTradingDataList!!.size) else currentTradingDataList!!.size
            firstPosition = 0

            LiveUpdatesManager.getInstance().easyMarketsSocketManager
                ?.quotesHubManager
                ?.setCurrencyPairs(getCurrentCurrencyPairsSubArray(firstPosition, lastPosition))
            LiveUpdatesManager.getInstance().easyMarketsSocketManager
                ?.quotesHubManager
                ?.invokeSubscribeWithSnapshot()
        }

        // Without a loaded map, no hub call is made and the existing list is returned after
        // sorting.
        if (currentTradingDataList != null) {
            currentTradingDataList!!.sort()
        }
        return currentTradingDataList
    }

    fun setSearchInitialDataCollection(): ArrayList<TradingData> {

        // The initial search list holds every instrument that allows day trading, unlike
        // filterDataByText, which excludes only instruments with all three trade kinds disallowed.
        if (_totalDataCollection != null) {
            val dataList = java.util.ArrayList<TradingData>()
            for (entry in _totalDataCollection!!.entries) {
                if (!entry.value.isDayTradeNotAllowed) {
                    dataList.add(entry.value)
                }
            }
            currentTradingDataList = dataList
        }

        if (currentTradingDataList == null) {
            currentTradingDataList = ArrayList()
        }

        // First-12 window as in getTradingDataAndSubscribeToData, but no snapshot is requested
        // here. The result is never null.
        lastPosition = if (currentTradingDataList!!.size >= 12) 12 else currentTradingDataList!!.size
        firstPosition = 0

        setCurrentCurrencyPairs()

        if (LiveUpdatesManager.getInstance().easyMarketsSocketManager
                ?.quotesHubManager != null
        ) {
            LiveUpdatesManager.getInstance().easyMarketsSocketManager
                ?.quotesHubManager
                ?.setCurrencyPairs(getCurrentCurrencyPairsSubArray(firstPosition, lastPosition))
        }
        updateSubscriptionToQuotes()

        if (currentTradingDataList != null) {
            currentTradingDataList!!.sort()
        }
        return if (currentTradingDataList != null) {
            currentTradingDataList!!
        } else ArrayList()
    }

    fun getFavoritesDataCollectionAndSubscribeToSignalRChanges(): ArrayList<TradingData>? {
        if (_totalDataCollection != null) {


            val dataList = ArrayList<TradingData>()
            // Favorites are personal instruments that allow day trading; a guest gets an empty
            // list whenever the map exists.
            if (UserManager.getInstance().isLoggedIn) {
                for (entry in _totalDataCollection!!.entries) {
                    if (entry.value.isPersonal && !entry.value.isDayTradeNotAllowed) {
                        dataList.add(entry.value)
                    }
                }
            }

            currentTradingDataList = dataList
        }

        if (currentTradingDataList != null) {

            // Uses the same first-12 window and subscription update as the other list loads.
            lastPosition =
                if (currentTradingDataList!!.size >= 12) 12 else currentTradingDataList!!.size
            firstPosition = 0

            setCurrentCurrencyPairs()

            if (LiveUpdatesManager.getInstance().easyMarketsSocketManager
                    ?.quotesHubManager != null
            ) {
                LiveUpdatesManager.getInstance().easyMarketsSocketManager
                    ?.quotesHubManager
                    ?.setCurrencyPairs(
                        getCurrentCurrencyPairsSubArray(
                            firstPosition,
                            lastPosition
                        )
                    )
            }
            updateSubscriptionToQuotes()
        }

        if (currentTradingDataList != null) {
            currentTradingDataList!!.sort()
        }
        return currentTradingDataList
    }


    private fun getSnapshot() {

        // Temporarily points the hub at the rows after the window, requests their snapshot, then
        // restores the first window. For example, with 30 rows and lastPosition 12 the snapshot
        // covers names 13 through 29, and the pairs go back to 0 through 11.
        if (LiveUpdatesManager.getInstance().easyMarketsSocketManager
                ?.quotesHubManager != null
        ) {
            if (currentTradingDataList != null) {
                LiveUpdatesManager.getInstance().easyMarketsSocketManager
                    ?.quotesHubManager?.setCurrencyPairs(
                        getCurrentCurrencyPairsSubArray(lastPosition + 1, currentTradingDataList!!.size)
                    )
                LiveUpdatesManager.getInstance().easyMarketsSocketManager
                    ?.quotesHubManager?.invokeGetSnapshot()
                LiveUpdatesManager.getInstance().easyMarketsSocketManager
                    ?.quotesHubManager?.setCurrencyPairs(
                        getCurrentCurrencyPairsSubArray(0, lastPosition)
                    )
            }

        } else {
            Timber.e("getQuotesHubManager() is null in getSnapshot()")
        }
    }


    fun setFirstPosition(firstPosition: Int) {
        // Pads the first visible row by delta and clamps the result at zero: a first row of 3
        // gives 0, and 10 gives 5.
        this.firstPosition = firstPosition - delta
        this.firstPosition = if (this.firstPosition < 0) 0 else this.firstPosition
    }

    fun setLastPosition(lastPosition: Int) {
        // Pads the last visible row by delta and caps it at the list size: 20 gives 25 on a 40-row
        // list, or 30 on a 30-row list.
        this.lastPosition = lastPosition + delta
        val size = currentTradingDataList?.size ?: 0
        this.lastPosition = if (this.lastPosition < size) this.lastPosition else size
    }

    private fun setTradingDataListener(tradingDataListener: Interfaces.TradingDataListener?) {
        this.tradingDataListener = tradingDataListener
    }

    fun setTradingTicketListener(tradingTicketListener: Interfaces.TradingTicketListener?) {
        // While this is set, list rows stop receiving mid updates and updates are routed to the
        // ticket instead.
        this.tradingTicketListener = tradingTicketListener
    }

    fun addTradingTicketListener(tradingTicketListener: Interfaces.TradingTicketListener?) {
        // Does not check for duplicates, so repeated adds deliver each update that many times.
        tradingTicketListeners.add(tradingTicketListener)
    }

    /**
     * The ticket view model adds itself on every resume, so a listener may be in the list more
     * than once; every entry of it is removed.
     */
    fun removeTradingTicketListener(tradingTicketListener: Interfaces.TradingTicketListener?) {
        tradingTicketListeners.removeAll { it == tradingTicketListener }
    }

    fun prepareForTradingTicket() {
        // Must be called for ticket listeners to receive mid updates, even after a listener has
        // been set.
        isInTradingTicket = true
    }

    fun declareTradingTicketStop() {
        // Drops the single ticket listener and every added one, so mid updates go back to list
        // rows.
        isInTradingTicket = false
        tradingTicketListener = null
        tradingTicketListeners.clear()
    }

    val totalDataCollection: LinkedTreeMap<String, TradingData>
        get() = _totalDataCollection ?: run {
            val res = LinkedTreeMap<String, TradingData>()
            _totalDataCollection = res
            res
        }


    fun isInTradingTicket(): Boolean {
        // Depends on whether a ticket listener is set, not on the isInTradingTicket flag.
        return tradingTicketListener != null
    }

    fun getRelevantDataCollection(dir: Dir?): ArrayList<TradingData>? {
        // Falls back to the current list when the Dir is null or has no list.
        val relevantDataCollection: ArrayList<TradingData>? = mTradingDataLists[dir]
        return relevantDataCollection ?: currentTradingDataList
    }

    val initialPairsToSubscribeTo: Array<String?>
        get() {
            // Nine slots, filled from the first nine currency full names when that list exists.
            // The list may still be filling (the socket's start callback reads it while the main
            // thread builds it): slots past its end stay empty.
            val internalCount = 9
            val pairs = arrayOfNulls<String>(internalCount)
            for (i in 0 until internalCount) {
                pairs[i] = String()
            }
            if (mTradingDataLists.containsKey(Dir.CURRENCIES)) {
                val list = mTradingDataLists[Dir.CURRENCIES]
                if (list != null) {
                    for (i in 0 until minOf(internalCount, list.size)) {
                        pairs[i] = list[i].fullName
                    }
                }
            }
            return pairs
        }

    fun getTradingDataForCurrencyPairName(currencyPairName: String?): TradingData? {
        // Returns null for a null name, for a name that is not found, or when nothing has been
        // loaded yet.
        return if (_totalDataCollection != null && currencyPairName != null) {
            _totalDataCollection!![currencyPairName]
        } else null
    }

    override fun onSuccess(o: Any?) {}

    /**
     * Keeps the KYC approval date and phone verification of a logged-in load; an error is only
     * logged.
     */
    private class StartGettingTradingDataListener : EMAdditionalUserInfoModule.Listener {
        /**
         * A null phone verification is stored as false; the last traded date, region and risk
         * level are ignored.
         */
        override fun onAdditionalUserInfo(kycApprovalDate: String?, isPhoneVerified: Boolean?, lastTradedDate: String?, geoRegionName: String?, countryRiskLevel: Int?) =
            UserManager.getInstance().updateAdditionalUserInfoData(kycApprovalDate, isPhoneVerified ?: false)

        override fun onAdditionalUserInfoError(errorObject: ErrorObject) = Timber.e("Additional user info failed: %s", errorObject.errorText)
    }

    /**
     * Keeps the vanilla option groups of a logged-in load; a failure leaves the earlier groups.
     */
    private class TradingCallback : Callback<ResponseVanillaOptions> {
        /**
         * Retrofit delivers an unsuccessful HTTP status to onResponse with a null body, so null is
         * then passed to the setter.
         */
        override fun onResponse(call: Call<ResponseVanillaOptions>, response: Response<ResponseVanillaOptions>) =
            CurrencyPairManager.getInstance().setVanillaOptionsGroupMap(response.body()?.optionInstrumentGroups)

        override fun onFailure(call: Call<ResponseVanillaOptions>, t: Throwable) = Timber.e(t)
    }

    companion object {

        /**
         * Created on the first getInstance call and replaced by clearData.
         */
        private var instance: TradingDataManager? = null

        @JvmStatic
        fun getInstance(): TradingDataManager {
            if (instance == null) {
                instance = TradingDataManager()
            }
            return instance!!
        }

        /**
         * Only replaces an existing instance, discarding its lists, listeners and window. Callers
         * that keep a reference to the old instance still see the old data.
         */
        fun clearData() {
            if (instance != null) {
                instance =
                    TradingDataManager()
            }
        }

        @JvmStatic
        fun getDirForPositionInUI(position: Int): Dir? {
            when (position) {
                0 -> return Dir.CURRENCIES
                1 -> return Dir.CRYPTO
                2 -> return Dir.COMMODITIES
                3 -> return Dir.INDICES
                4 -> return Dir.METALS
                5 -> return Dir.SHARES
                6 -> return Dir.TWENTY_FOUR_SEVEN
            }
            return null
        }
    }
}
