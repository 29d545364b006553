/*
 * Shows the markets list: a RecyclerView of trading instruments for one Dir, taken from the shared
 * TradingDataManager, with tabs, a top bar, banners and social login around it. onCreate picks the
 * Dir, builds the displayed list and the adapter, and registers as the manager's update listener
 * and for socket reconnects. Scrolling reports the visible range to the manager so it can update
 * quote subscriptions, and the manager's callbacks refresh rows. Tapping a row looks up the stored
 * UserDeal, then opens a trading ticket after the login, cooling-off, onboarding and leverage
 * checks; the favorites control toggles the pair both on the server and in shared preferences. The
 * adapter and loginManager exist only if onCreate ran with a MainActivity host, and later
 * lifecycle callbacks use them with !!.
 */
package beltanix.easymarkets.com.screens.mainscreen.marketsexplorer

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.login.LoginResult
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.Interfaces
import beltanix.easymarkets.com.baseclasses.enums.Dir
import beltanix.easymarkets.com.baseclasses.models.TradingData
import beltanix.easymarkets.com.baseclasses.models.currencypair.AllowedCurrencyPair
import beltanix.easymarkets.com.constants.Constants
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.network.calls_em.GetUserLeverageRequest
import beltanix.easymarkets.com.network.calls_em.RequestUserInfo
import beltanix.easymarkets.com.network.calls_em.UpdateFavoritesRequest
import beltanix.easymarkets.com.newarch.easytablayout.EasyTabs
import beltanix.easymarkets.com.newarch.features.welcome.WelcomeActivity
import beltanix.easymarkets.com.newarch.onboarding.data.OnboardingManager
import beltanix.easymarkets.com.newarch.roomdb.RoomDbInteractor
import beltanix.easymarkets.com.newarch.roomdb.UserDeal
import beltanix.easymarkets.com.newmargin.NewTradingTicketActivity
import beltanix.easymarkets.com.receivers.EasyMarketsSocketConnectedReceiver
import beltanix.easymarkets.com.receivers.SocketConnectedReceiver
import beltanix.easymarkets.com.screens.authentication.social_manager.SocialLoginManager
import beltanix.easymarkets.com.screens.bonus.BonusActivity
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainAdapter
import beltanix.easymarkets.com.screens.tutorials.TutorialsManager
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsHelper
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager
import beltanix.easymarkets.com.utilityclasses.SharedPreferencesHelper
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils
import beltanix.easymarkets.com.utilityclasses.other.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Serves as the manager's list listener, as the navigation listener and social integrator for
 * TopBarNavigationHandler, and as the SocialLoginManager's listener; most social callbacks pass
 * straight through to loginManager.
 */
class MainFragment : Fragment(), AdapterView.OnItemClickListener, Interfaces.UpdateListListener,
    TopBarNavigationHandler.NavigationEventListener, TopBarNavigationHandler.SocialIntegrator,
    SocialLoginManager.SocialListener {

    // VIEWS
    private var mainFragmentView: View? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Built once in onCreate from the filtered list; onCreateView passes it to
     * TopBarNavigationHandler, so the view cannot be built without it.
     */
    private var mainAdapter: MainAdapter? = null
    private var easyTabs: EasyTabs? = null

    // HELPERS
    private var mTopBarNavigationHandler: TopBarNavigationHandler? = null

    /**
     * Created and registered in onCreate, its data flag is reset in onPause, and it is
     * unregistered in onDestroy.
     */
    private var mSignalRReconnectedReceiver: SocketConnectedReceiver? = null
    private lateinit var demoBanner: ViewGroup
    private var xBanner: ImageView? = null
    private var pbSocial: View? = null

    /**
     * Set by the Room lookup in getDataFromDB, possibly to null, and attached to every ticket
     * intent; it keeps the last lookup's value until the next lookup replaces it.
     */
    private var userDeal: UserDeal? = null

    private var loginManager: SocialLoginManager? = null
    /**
     * True between onNavigationChangeEventStart and onNavigationChangeEventEnd; while it is set,
     * single-row updates from the manager are ignored.
     */
    private var mIsNavigating: Boolean = false

    /**
     * True from onResume to onPause; setUserVisibleHint sends the tab analytics only while it is
     * set.
     */
    private var mainFragmentResumed = false
    /**
     * Row from the last valid tap; getDataFromDB builds the pair name from it.
     */
    private var tradingData: TradingData? = null

    /**
     * Unfiltered collection for the Dir, or the list restored from the bundle; the adapter
     * receives the filtered copy built in onCreate.
     */
    private var tradingDataList: ArrayList<TradingData>? = null
    /**
     * Set on the first onScrolled call and never cleared here, so only that first event stores a
     * last position before the scroll settles.
     */
    private var mIsScrolled: Boolean = false
    /**
     * True from DRAGGING until IDLE; SETTLING is not handled, so it stays true through a fling
     * until the list stops.
     */
    private var mIsScrolling: Boolean = false

    private var lastKnownDir: Dir? = null

    /**
     * The listener is registered before any data is chosen, so the manager can reach this fragment
     * as soon as its Dir and list are set below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val manager = TradingDataManager.getInstance()
        manager.updateListListener = this

        // A directory string from the host wins and is mapped through mapCategoryToDirIndex, e.g.
        // "favourites" becomes FAVORITES. Otherwise the manager's current Dir is reused only once
        // it has been initialised for MainActivity, and CURRENCIES is the fallback.
        val mainActivity = activity as MainActivity?
        lastKnownDir = mainActivity?.directory?.let { directoryName ->
            Timber.tag(TAG).d("dir name is not null")
            mapCategoryToDirIndex(directoryName)
        } ?: run {
            Timber.tag(TAG).d("dir name is null")
            if (manager.didInitializeForMainActivity()) {
                manager.getCurrentDir()
            } else {
                Dir.CURRENCIES
            }
        }

        // The manager is given the chosen Dir first, and the collection for that same Dir is then
        // read from it.
        manager.setCurrentDir(lastKnownDir!!)
        tradingDataList = manager.getRelevantDataCollection(lastKnownDir!!)

        // When restoring, the list saved under "pairs" replaces the fresh collection. Elements
        // that are not TradingData are dropped, and a missing key leaves the list null.
        if (savedInstanceState != null) {
            tradingDataList = savedInstanceState.getParcelableArrayList<Parcelable>("pairs")
                ?.mapNotNull { it as? TradingData }?.toCollection(ArrayList())
        }

        UserManager.getInstance().takeIf { it.isLoggedIn }?.run {
            OnboardingManager.getInstance().fetchOnboardingInfo {}
        }

        // With isGSLRequired, only items whose getGslSpread() is non-null are kept; for example,
        // 10 pairs of which 3 lack it give a new 7-item ArrayList, separate from tradingDataList.
        val dataList = if (UserManager.getInstance().isGSLRequired) {
            tradingDataList?.filter { it.getGslSpread() != null }?.toCollection(ArrayList())
        } else {
            tradingDataList
        }
        // The manager keeps the displayed, filtered list; onSaveInstanceState and
        // onSpreadsReceived read it back from there.
        manager.currentTradingDataList = dataList

        // Without a MainActivity host the adapter stays null, and the !! uses in onCreateView and
        // later callbacks would throw.
        mainAdapter = mainActivity?.let { MainAdapter(it, this@MainFragment, dataList, resources.displayMetrics) }

        // After a socket reconnect, the receiver asks the manager to resubscribe to quotes.
        setSignalRReconnectingState()
        loginManager = mainActivity?.let { SocialLoginManager(it, this) }
        loginManager!!.onCreateSetup()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_main, container, false)
        mainFragmentView = view

        // For a logged-in user this already creates a TopBarNavigationHandler, which the next
        // assignment replaces with a new one; for a guest it makes the favorites view open
        // WelcomeActivity.
        addFavoriteHandler()

        EasyMarketsApplication.getInstance().cachedLogger.bindPublicationLongPress(view.findViewById(R.id.logo))
        mTopBarNavigationHandler = TopBarNavigationHandler(view, mainAdapter!!, this@MainFragment, this)

        // The bonus screen opens only on the first creation, not after a restore, and only when
        // the activity intent carries KEY_SHOW_BONUS_SCREEN set to true.
        showBonusScreenIfNeeded(savedInstanceState)

        recyclerView = view.findViewById(R.id.rvMain)

        xBanner = view.findViewById(R.id.x_banner)
        pbSocial = view.findViewById(R.id.pb_social)
        demoBanner = view.findViewById(R.id.banner)
        easyTabs = view.findViewById(R.id.easy_tab_layout)


        val demoBannerText: TextView = view.findViewById(R.id.tv_banner_text)


        setRecyclerView()

        // Real (non-demo) logged-in accounts in the cooling-off period get the confirm popup every
        // time the view is created.
        if (UserManager.getInstance().isLoggedIn
            && !UserManager.getInstance().isDemoUser
            && UserManager.getInstance().isCoolingOffPeriod
        ) {
            context?.let {
                BannerConfirmPopup(it, true, null, "My_account_menu", true).show()
            }
        }

        // The handler is not kept in a field; everything it does is set up in its constructor from
        // these views and the fragment's lifecycleScope.
        TopBannerHandler(
            banner = demoBanner,
            tvTitle = demoBannerText,
            xBtn = xBanner,
            progress = pbSocial,
            lifecycleCoroutineScope = lifecycleScope
        )

        return view
    }

    /**
     * This only refreshes tradingDataList. The adapter keeps the list it was built with in
     * onCreate, and getLastVisiblePosition uses the adapter's list for its size.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            tradingDataList = savedInstanceState.getParcelableArrayList<Parcelable>("pairs")
                ?.mapNotNull { it as? TradingData }?.toCollection(ArrayList())
        }
        super.onViewStateRestored(savedInstanceState)
    }

    /**
     * Only a non-empty displayed list is saved. A null or empty list leaves "pairs" absent, so a
     * restore keeps the collection fetched from the manager.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        TradingDataManager.getInstance().currentTradingDataList?.let { dataList ->
            if (dataList.isNotEmpty()) {
                outState.putParcelableArrayList("pairs", dataList)
            }
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Request code 41 results arrive in onActivityResult, which hands every result to
     * loginManager.
     */
    private fun addFavoriteHandler() {
        if (UserManager.getInstance().isLoggedIn) {
            mTopBarNavigationHandler = TopBarNavigationHandler(mainFragmentView!!, mainAdapter!!, this@MainFragment, this)
        } else {
            mainFragmentView!!.findViewById<View>(R.id.favorites)
                .setOnClickListener {
                    val intent = Intent(activity, WelcomeActivity::class.java)
                    intent.putExtra("key_from_main", true)
                    startActivityForResult(intent, 41)
                }
        }
    }


    /**
     * The tab order follows from these numbers: CURRENCIES, FAVORITES and a null Dir all select
     * tab 0, SHARES 1, CRYPTO 2, COMMODITIES 3, INDICES 4 and METALS 5.
     */
    private fun preselectDir() {
        val index: Int = when (lastKnownDir) {
            Dir.METALS -> 5
            Dir.INDICES -> 4
            Dir.SHARES -> 1
            Dir.COMMODITIES -> 3
            Dir.CRYPTO -> 2
            else -> 0
        }
        easyTabs!!.preselectTab(index)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        preselectDir()

        // After one second, an instrument name from the host longer than 5 characters opens a
        // ticket directly. For example "EURUSD" (6 characters) opens one and "EUR" does not. This
        // path skips the checks in openTicketIfUserLoggedIn and the Room lookup, so userDeal is
        // whatever is already set.
        Handler().postDelayed({
            if (activity is MainActivity) {
                val instrumentName = (activity as MainActivity).widgetInstrument
                if (instrumentName != null && instrumentName.length > 5) {
                    startTradingTicket(instrumentName)
                }
            }
        }, 1000)
    }

    /**
     * Returns a Dir. Matching is case-sensitive: both spellings of favorites give FAVORITES, and
     * "forex", "currencies" and any unknown string, including "Crypto", give CURRENCIES.
     */
    private fun mapCategoryToDirIndex(category: String) = when (category) {
        "crypto" -> Dir.CRYPTO
        "forex" -> Dir.CURRENCIES
        "favorites" -> Dir.FAVORITES
        "favourites" -> Dir.FAVORITES
        "commodities" -> Dir.COMMODITIES
        "metals" -> Dir.METALS
        "indices" -> Dir.INDICES
        "shares" -> Dir.SHARES
        "currencies" -> Dir.CURRENCIES
        else -> Dir.CURRENCIES
    }

    private fun setRecyclerView() {
        recyclerView!!.layoutManager = LinearLayoutManager(activity)
        // With no item animator, the frequent notifyItemChanged calls from quote updates redraw
        // rows without change animations.
        recyclerView!!.itemAnimator = null
        recyclerView!!.setHasFixedSize(true)
        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A downward scroll while searching hides the keyboard.
                if (mTopBarNavigationHandler!!.isInSearch() && dy > 0) {
                    Utils.hideSoftKeyboard(activity)
                }
                if (!mIsScrolled) {
                    mIsScrolled = true
                    val lastVisette = getLastVisiblePosition()
                    TradingDataManager.getInstance().setLastPosition(lastVisette)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                //  get positions
                when (newState) {
                    // When the list stops, and the top bar is not in type mode, the visible range
                    // is stored in the manager before it is asked to update quote subscriptions.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        mIsScrolling = false
                        if (!mTopBarNavigationHandler!!.isInTypeMode()) {
                            val firsttt = getFirstVisiblePosition()
                            val lastVisette = getLastVisiblePosition()
                            val manager = TradingDataManager.getInstance()
                            manager.setFirstPosition(firsttt)
                            manager.setLastPosition(lastVisette)

                            manager.updateSubscriptionToQuotes()
                        }
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> mIsScrolling = true
                }
            }
        })
        // The adapter is attached only after the layout manager and scroll listener are set.
        recyclerView!!.adapter = mainAdapter
    }

    override fun onStart() {
        super.onStart()

        loginManager!!.onStartSetup()
    }

    override fun onResume() {
        super.onResume()


        AnalyticsHelper.handleMainActivityBottomTabsScreens(R.id.RelTrade, 0)
        mainFragmentResumed = true
        // User info is requested again on every resume.
        RequestUserInfo.requestWithRetrofit(null)
        // Takes the manager's listener slot only when it is empty; a listener set elsewhere is
        // left in place.
        if (TradingDataManager.getInstance().updateListListener == null) {
            TradingDataManager.getInstance().updateListListener = this
        }
        // Repeats the addFavoriteHandler logic, but creates a handler only if none exists.
        if (mainFragmentView != null) {
            if (UserManager.getInstance().isLoggedIn) {
                if (mTopBarNavigationHandler == null) {
                    mTopBarNavigationHandler = TopBarNavigationHandler(mainFragmentView!!, mainAdapter!!, this, this)
                }
            } else {
                mainFragmentView!!.findViewById<View>(R.id.favorites)
                    .setOnClickListener {
                        val intent = Intent(activity, WelcomeActivity::class.java)
                        intent.putExtra("key_from_main", true)
                        startActivityForResult(intent, 41)
                    }
            }
        }
        // The favorites flag is cleared at once, so favorites mode is entered once per request,
        // one second later; staying on the FAVORITES Dir enters it again on every resume.
        if (MainActivity.isFavorite || lastKnownDir == Dir.FAVORITES) {
            MainActivity.isFavorite = false

            Handler().postDelayed({ mTopBarNavigationHandler!!.putInFavoritesMode() }, 1000)


        }
        // onCreateView creates the handler for guests too, so it is already set here.
        if (mTopBarNavigationHandler!!.isFavoriteModeActive()) {
            mTopBarNavigationHandler!!.reSelectFavoriteOnResume()
        }
        mainAdapter!!.notifyDataSetChanged()

    }

    override fun onPause() {
        // Leaving while searching closes the search and resets the tabs to index 0.
        if (mTopBarNavigationHandler!!.isInSearchMode) {
            mTopBarNavigationHandler!!.hideSearchLayout()
            easyTabs!!.preselectTab(0)
        }

        mainFragmentResumed = false

        mSignalRReconnectedReceiver!!.resetDidReceiveDataFlag()

        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()

        mSignalRReconnectedReceiver!!.unregisterFromSocketReconnectMessage()

        // The slot is cleared only if it still points at this instance, so a listener that took
        // over later stays connected.
        if (TradingDataManager.getInstance().updateListListener === this) {
            TradingDataManager.getInstance().updateListListener = null
        }

        loginManager!!.onDestroy()
    }

    private fun setSignalRReconnectingState() {
        mSignalRReconnectedReceiver = object : EasyMarketsSocketConnectedReceiver() {
            override fun onSocketReconnected() {
                TradingDataManager.getInstance().resubscribeSubscriptionToQuotes()
            }
        }
        mSignalRReconnectedReceiver!!.registerForSocketReconnect()
    }

    /**
     * Every result, including request code 41 from WelcomeActivity, is handed to loginManager
     * before the base class sees it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        loginManager!!.activityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun getFirstVisiblePosition() =
        (recyclerView!!.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

    /**
     * Uses the layout manager's counts, but the adapter's list size for the end case; the scroll
     * handlers store the result as the manager's last position.
     */
    private fun getLastVisiblePosition() =
        (recyclerView!!.layoutManager as LinearLayoutManager).let { layoutManager ->
            val visibleItemCount = layoutManager.childCount
            val totalCount = layoutManager.itemCount
            // When the last item is on screen, this returns the displayed list size (one past the
            // last index), or 0 if there is no list. Example: 20 items, first visible 12, 8
            // children; 12 + 8 >= 20, so the result is the adapter's list size.
            if (visibleItemCount + layoutManager.findFirstVisibleItemPosition() >= totalCount) {
                mainAdapter?.tradingDataList()?.let {
                    it.size
                } ?: 0
            } else {
                // Otherwise returns the index of the last visible row, e.g. 11 when rows 3 to 11
                // are on screen out of 40.
                layoutManager.findLastVisibleItemPosition()
            }
        }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // Negative positions are ignored, as are taps while the top bar is not showing the stock
        // list.
        if (position >= 0 && mTopBarNavigationHandler!!.isDisplayingStockFragment()) {
            // The tapped row is kept in a field because getDataFromDB reads it after this method
            // returns.
            tradingData = mainAdapter!!.tradingDataList()?.get(position)
            when (view.id) {
                R.id.main_item_favorites -> {
                    if (UserManager.getInstance().isLoggedIn) {
                        onFavoritesClicked(position, tradingData)
                    } else {
                        val intent = Intent(activity, WelcomeActivity::class.java)
                        intent.putExtra("key_from_main", true)
                        startActivityForResult(intent, 41)
                    }
                }
                else -> {
                    getDataFromDB()
                }
            }
        }
    }

    /**
     * Checks run in order: logged in, cooling-off popup, onboarding banner, then the special
     * regulation case. A true result from handleSpanishRegulationIfNeeded opens nothing.
     */
    private fun openTicketIfUserLoggedIn(currencyPairName: String) {
        mTopBarNavigationHandler?.handleSearchAnalytics()
        if (UserManager.getInstance().isLoggedIn) {

            if (!UserManager.getInstance().isDemoUser && UserManager.getInstance().isCoolingOffPeriod) {
                context?.let {
                    lifecycleScope.launch(Dispatchers.Main) {
                        BannerConfirmPopup(it, true, null, "My_account_menu", true).show()
                    }
                    // This return leaves the whole method, so the OPEN_PAIR analytics event below
                    // is not sent; with a null context the checks go on.
                    return
                }
            }

            if (UserManager.getInstance().shouldDisplayOnboardingBanner()) {
                OnboardingManager.getInstance().openOnboardingFlowScreenIfRequired()
            } else if (!UserManager.getInstance().specialCaseManager.handleSpanishRegulationIfNeeded()) {

                // leverage users get their tradable balance and required margin passed to the ticket
                if (UserManager.getInstance().isLeverageUser()) {

                    // An unknown pair name gives null and nothing opens. The ticket opens only
                    // when the leverage request reports no error, and then carries the response's
                    // balance and margin.
                    val pair = TradingDataManager.getInstance().getTradingDataForCurrencyPairName(currencyPairName)
                    pair?.let {
                        GetUserLeverageRequest.getLeverageRetrofit(0.0,
                                it.baseCurrency,
                                it.baseCurrency,
                                it.nonBaseCurrency) { response, error ->

                            if (error == null) {
                                startTradingTicket(currencyPairName, response!!.tradableBalance, response.dealRequiredMargin)
                            }
                        }
                    }


                } else {
                    startTradingTicket(currencyPairName)
                }
            }
        } else {
            // Guests are sent to WelcomeActivity, and the analytics event below is still sent for
            // them.
            val intent = Intent(activity, WelcomeActivity::class.java)
            intent.putExtra("key_from_main", true)
            startActivityForResult(intent, 41)
        }
        AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.MarketExplorer.MARKET_EXPLORER,
                AnalyticsKeys.MarketExplorer.OPEN_PAIR,
                StringFormatUtils.insertSlashIntoSymbol(currencyPairName))

    }

    /**
     * Differs from the overload below only by the two leverage extras; userDeal may be a null
     * extra.
     */
    private fun startTradingTicket(currencyPairName: String, tradableBalance: Double, dealRequiredMargin: Double) {
        AnalyticsManager.getInstance().startMetricEvent("Open Ticket", "Open ticket")

        val intent = Intent(activity, NewTradingTicketActivity::class.java)
        intent.putExtra("key_currency_pair_name", currencyPairName)
        intent.putExtra("key_currency_pair_data", userDeal)
        intent.putExtra("key_tradable_balance", tradableBalance)
        intent.putExtra("key_deal_required_margin", dealRequiredMargin)
        startActivity(intent)
    }

    private fun startTradingTicket(currencyPairName: String) {
        AnalyticsManager.getInstance().startMetricEvent("Open Ticket", "Open ticket")

        val intent = Intent(activity, NewTradingTicketActivity::class.java)
        intent.putExtra("key_currency_pair_name", currencyPairName)
        intent.putExtra("key_currency_pair_data", userDeal)
        startActivity(intent)
    }

    /**
     * The pair name is the two currencies joined, e.g. "EUR" + "USD" gives "EURUSD". The ticket
     * flow starts in the lifecycle scope only if the fragment is still resumed when the coroutine
     * runs; otherwise the tap is dropped.
     */
    private fun getDataFromDB() {
        val currencyPairName = tradingData!!.baseCurrency +
                tradingData!!.nonBaseCurrency
        RoomDbInteractor(EasyMarketsApplication.getInstance()).getUserDeal(UserManager.getInstance().userID, currencyPairName) { data: UserDeal? ->
            userDeal = data
            lifecycleScope.launch { if (isResumed) openTicketIfUserLoggedIn(currencyPairName) }
        }
    }

    /**
     * The server request is asynchronous, while preferences and the row flag are toggled locally
     * right away. On failure the callback only redraws the list and does not undo the local
     * change.
     */
    private fun onFavoritesClicked(position: Int, tradingData: TradingData?) {
        val currencyPairName = tradingData!!.baseCurrency +
                tradingData.nonBaseCurrency
        UpdateFavoritesRequest.updateFavoritesRetrofit(currencyPairName,
                tradingData.isPersonal, position) { success: Boolean, modifiedPosition: Int ->
            if (!success && mainAdapter != null && mainAdapter!!.tradingDataList()?.get(modifiedPosition) != null) {
                mainAdapter!!.notifyDataSetChanged()
            }
        }
        val favoriteList: MutableList<String> = SharedPreferencesHelper.getFavoriteCurrencyPairs(requireActivity()).toMutableList()
        val allowedFavoritePairsList: MutableList<AllowedCurrencyPair> = SharedPreferencesHelper
                .getFavoriteAllowedCurrencyPairs(requireActivity()).toMutableList()

        // isPersonal marks a favorite here: a favorite is removed, matching the allowed pair
        // without regard to case, and any other pair is appended to both stored lists.
        if (tradingData.isPersonal) {
            favoriteList.remove(currencyPairName)
            val allowedDataForCurrencyPair = allowedFavoritePairsList.firstOrNull {
                currencyPairName.equals(it.baseCurrency + it.nonBaseCurrency, ignoreCase = true)
            }

            allowedDataForCurrencyPair?.let {
                allowedFavoritePairsList.remove(allowedDataForCurrencyPair)
            }
        } else {
            favoriteList.add(currencyPairName)
            allowedFavoritePairsList.add(tradingData.currencyPair)
        }
        SharedPreferencesHelper.putFavoriteCurrencyPairs(requireActivity(), favoriteList)
        SharedPreferencesHelper.putFavoriteAllowedCurrencyPairs(requireActivity(), allowedFavoritePairsList)

        // If the list is unchanged since the tap, this row is the same object as tradingData, so
        // the analytics call below sees the toggled value.
        if (mainAdapter != null && mainAdapter!!.tradingDataList() != null && mainAdapter!!.tradingDataList()!!.get(position) != null) {
            mainAdapter!!.tradingDataList()!![position].setPersonal(!tradingData.isPersonal)
        }
        mainAdapter!!.notifyDataSetChanged()

        AnalyticsHelper.addOrRemoveFavoritesHelper(tradingData)
    }

    /**
     * The argument is not used: the adapter gets the manager's current list, or an empty one.
     * Nothing is refreshed during a search or in favorites mode.
     */
    override fun onSpreadsReceived(currentTradingDataList: ArrayList<TradingData>) {
        if (mainAdapter != null && !mTopBarNavigationHandler!!.isInSearch()) {
            if (!mTopBarNavigationHandler!!.isInFavorites()) {
                mainAdapter!!.setTradingDataListAndRefresh(TradingDataManager.getInstance().currentTradingDataList ?: ArrayList())
                mainAdapter!!.notifyDataSetChanged()
            }
        }

    }

    /**
     * Single-row updates are dropped while the user drags or flings and during navigation; range
     * and full updates below are always applied.
     */
    override fun updateList(position: Int) {
        if (mainAdapter != null) {
            if (!mIsScrolling && !mIsNavigating) {
                mainAdapter!!.notifyItemChanged(position)
            }
        }
    }

    override fun updateList(position: Int, count: Int) {
        if (mainAdapter != null) {
            mainAdapter!!.notifyItemRangeChanged(position, count)
        }
    }

    override fun updateList() {
        if (mainAdapter != null) {
            mainAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Every startActivity from this fragment, including tickets and the bonus screen, goes through
     * the application's current activity with the up/stay transition; with no current activity
     * nothing opens.
     */
    override fun startActivity(intent: Intent) {
        EasyMarketsApplication.getInstance().currentActivity?.startActivity(intent)

        EasyMarketsApplication.getInstance().currentActivity?.overridePendingTransition(R.anim.up_transition, R.anim.stay_transition)
    }

    private fun showBonusScreenIfNeeded(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            val bundle = requireActivity().intent.extras
            if (bundle != null && requireActivity().intent.getBooleanExtra("KEY_SHOW_BONUS_SCREEN", false)) {
                startActivity(Intent(activity, BonusActivity::class.java))
            }
        }
    }

    override fun onNavigationChangeEventStart() {
        mIsNavigating = true
    }

    override fun onNavigationChangeEventEnd() {
        mIsNavigating = false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Hiding folds the tabs; each time the tab becomes visible the tutorial check runs, but
        // the analytics are sent only while the fragment is resumed.
        if (!isVisibleToUser) easyTabs?.fold(context)
        if (isVisibleToUser && mainFragmentResumed) {
            AnalyticsHelper.handleMainActivityBottomTabsScreens(R.id.RelTrade, 0)
        }
        if (isVisibleToUser) TutorialsManager.showTutorialIfNecessary(Constants.Tutorials.MARKETS)
    }

    override fun onShouldDismiss() = Unit

    override fun googleClick() {
        loginManager!!.googleClick()
    }

    override fun facebookClick() {
        loginManager!!.facebookClicked(true)
    }

    override fun googleLoginSuccessful(token: String?, email: String?) {
        loginManager!!.performLoginWithGoogle(token, email)
    }

    /**
     * The token comes from loginManager, not from loginResult, and name is not used.
     */
    override fun facebookLoginSuccessful(loginResult: LoginResult?, name: String?, email: String?) {
        val token = loginManager!!.getFacebookToken()
        loginManager!!.performLoginWithFacebook(token, email)
    }

    override fun facebookLoginFailLoginResult(code: Int) {
        loginManager!!.errorManager.handleFacebookError(code, null)
    }

    override fun startProgress() {
        pbSocial!!.visibility = View.VISIBLE
    }

    override fun endProgress() {
        // INVISIBLE hides the progress view but keeps its space in the layout.
        pbSocial!!.visibility = View.INVISIBLE
    }

    companion object {
        /**
         * Tag for the Timber logs in onCreate.
         */
        const val TAG = "main_activity"
    }
}
