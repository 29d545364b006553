/*
 * Shows the trading tickets for one instrument pair. It takes the pair name from the launching
 * intent, the saved state or a deep link, puts up to four ticket fragments into a view pager, and
 * adds a top tab layout that chooses the visible ticket. A bottom bar of buttons slides web panels
 * and a wallet panel in over the ticket. Tab clicks and bottom-button clicks meet in
 * handleBottomButtonClick and switchTicketType, which share currentBottomButtonHandler, the
 * current page index and currentlyDisplayedTicketType. An open panel is closed before a ticket
 * switch, which then runs after a delay. Delayed steps go through mainThreadHandler, and most of
 * them check tradingTicketActivityResumed before they act.
 */
package beltanix.easymarkets.com.newarch.tradingticket

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.github.signalr4j.client.WebsocketErrorObservable
import com.github.signalr4j.client.WebsocketReadyObservable

import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity
import beltanix.easymarkets.com.baseclasses.enums.Dir
import beltanix.easymarkets.com.baseclasses.enums.WebScreens
import beltanix.easymarkets.com.baseclasses.models.TradingData
import beltanix.easymarkets.com.constants.AppConstants
import beltanix.easymarkets.com.custom.customviews.AccordionTabLayout
import beltanix.easymarkets.com.custom.customviews.CustomWebViewClient
import beltanix.easymarkets.com.data.database.entities.CurrencyPairUserData
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager
import beltanix.easymarkets.com.data.datamanagers.TradeAllowingManager
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager
import beltanix.easymarkets.com.data.datamanagers.UserBalanceAndBonusManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.datamanagers.totalriskmanager.TotalRiskManager
import beltanix.easymarkets.com.data.helpercasses.midrate.MidRateAmountConverter
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.databinding.ActivityTradingTicketBinding
import beltanix.easymarkets.com.databinding.WalletSectionNewDesignBinding
import beltanix.easymarkets.com.extensions.dp2px
import beltanix.easymarkets.com.network.calls_em.RequestUserInfo
import beltanix.easymarkets.com.newarch.enums.UserCulture
import beltanix.easymarkets.com.newarch.features.welcome.WelcomeActivity
import beltanix.easymarkets.com.newarch.persistence.LastTradedTypeHelper
import beltanix.easymarkets.com.newarch.tradingticket.adapters.TradingTicketsViewPagerAdapter
import beltanix.easymarkets.com.newarch.tradingticket.fragments.DayTradeFragment
import beltanix.easymarkets.com.newarch.tradingticket.fragments.EasyTradeFragment
import beltanix.easymarkets.com.newarch.tradingticket.fragments.PendingOrderFragment
import beltanix.easymarkets.com.newarch.tradingticket.observables.CurrentTradingTicketObservable
import beltanix.easymarkets.com.newarch.tradingticket.observables.CurrentTradingTicketObservable.type
import beltanix.easymarkets.com.newarch.tradingticket.observables.TradeEngagedObservable
import beltanix.easymarkets.com.newarch.tradingticket.options.VanillaOptionsFragment
import beltanix.easymarkets.com.newarch.util.SoftKeyboardUtil
import beltanix.easymarkets.com.screens.tradingticket.BaseTicketFragment
import beltanix.easymarkets.com.screens.tradingticket.ContractExpirationToolTipHandler
import beltanix.easymarkets.com.screens.tradingticket.CorporateActionAlertToolTipHandler
import beltanix.easymarkets.com.screens.tradingticket.TradingTicketBottomButtonHandler
import beltanix.easymarkets.com.screens.tradingticket.TradingTicketBottomChartButtonHandler
import beltanix.easymarkets.com.screens.tradingticket.animations.BottomViewAnimator
import beltanix.easymarkets.com.screens.tradingticket.interfaces.ProgressBarController
import beltanix.easymarkets.com.screens.tradingticket.view.TabLayoutCreator
import beltanix.easymarkets.com.screens.tradingticket.wallet.BottomWalletHandlerLeverageUser
import beltanix.easymarkets.com.screens.tradingticket.wallet.BottomWalletHandlerNonLeverage
import beltanix.easymarkets.com.screens.tradingticket.wallet.WalletHandler
import beltanix.easymarkets.com.screens.tutorials.TutorialsManager
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys
import beltanix.easymarkets.com.utilityclasses.LoaderHandler
import beltanix.easymarkets.com.utilityclasses.WebViewCreator

import java.net.URLEncoder
import java.util.Locale
import java.util.Observable
import java.util.Observer
import beltanix.easymarkets.com.newmargin.NewTradingTicketActivity.CustomWebClient

/**
 * The activity is its own listener for tabs, bottom buttons, pager pages, loader, total risk,
 * balance, add-funds and web view loads. It is also the Observer given to three observables and
 * the Runnable that mainThreadHandler posts after a websocket error.
 */
@Suppress("DEPRECATION")

class TradingTicketActivity : BaseActivity(), AccordionTabLayout.Listener,
    TradingTicketBottomButtonHandler.OnClickListener, Observer, Runnable,
    ViewPager.OnPageChangeListener, ProgressBarController,
    LoaderHandler.LoaderListener, TotalRiskManager.TotalRiskListener,
    UserBalanceAndBonusManager.BalanceChangeListener, BottomWalletHandlerNonLeverage.AddFundsListener,
    CustomWebViewClient.WebViewLoadListener {

    /**
     * Inflated in onCreate before any view access. Touching it earlier throws, because it is
     * lateinit.
     */
    private lateinit var binding: ActivityTradingTicketBinding

    //region sections
    private var currentFragmentId = 0
    /**
     * Built when the activity is constructed, with no pages. initializeTickets hands it the
     * fragment list through update.
     */
    private val tradingTicketsViewPagerAdapter = TradingTicketsViewPagerAdapter(supportFragmentManager)
    /**
     * Holds one animator per pager position, keyed by currentFragmentId.
     * handleSlideUpOrDownAnimation creates each animator on first use and reuses it afterwards, so
     * its offset is computed from the view heights at that first use.
     */
    private val fragmentAnimators = SparseArray<BottomViewAnimator>()
    /**
     * Created in onCreate. The progress bar methods check it for null so they do nothing if called
     * before then.
     */
    private var mLoaderHandler: LoaderHandler? = null
    //endregion

    //region vars
    private var tabLayout: AccordionTabLayout? = null
    /**
     * Starts as INT until initializeTickets copies the user's culture when it is non-null.
     * onCreate passes this field to LastTradedTypeHelper before initializeTickets runs, so the
     * helper gets the value held at that moment.
     */
    private var currentUserCulture: UserCulture = UserCulture.INT
    /**
     * Every bottom-bar handler, including charts and wallet, in the order initializeBottomButtons
     * adds them. setAllBottomBarButtonsClickable walks this list to lock or unlock them all
     * together.
     */
    private val bottomButtonHandlers = arrayListOf<TradingTicketBottomButtonHandler>()
    /**
     * Read from the intent only for leverage users. For everyone else it stays 0.0 and reaches the
     * new fragments as 0.0.
     */
    private var dealRequiredMargin = 0.0
    /**
     * Index into tradingTicketFragments used by currentFragment. onPageSelected keeps it equal to
     * the pager position and to currentFragmentId.
     */
    private var currentFragmentIndex = 0
    private var currentCurrencyPairName: String? = null
    private var currentCurrencyPairData: CurrencyPairUserData? = null
    /**
     * The pager pages, in the order day, easy, pending, vanilla, with null fragments skipped. The
     * ticket lookup getters scan this list.
     */
    private val tradingTicketFragments = arrayListOf<Fragment>()
    private var currentTradingData: TradingData? = null
    private var isTouchBlocked = false
    private var openedFromDeepLink = false
    /**
     * Raw "ticket" query value from a deep link. It is passed to TabLayoutCreator after the
     * last-traded choice.
     */
    private var deepLinkRequestedTicket: String? = null
    /**
     * True between onResume and onPause. The delayed posts for the tutorial start, delayed clicks,
     * ticket switches and the websocket restart read it, so they do nothing once the activity is
     * paused.
     */
    private var tradingTicketActivityResumed = false
    private var walletHandler: WalletHandler? = null
    private var tradableBalance = 0.0
    /**
     * The bottom-bar handler whose panel is open or opening, or null when no panel is shown. After
     * a close it becomes null only when the hide animation ends, or straight away when the
     * fragment lacks its top or bottom view.
     */
    private var currentBottomButtonHandler: TradingTicketBottomButtonHandler? = null
    /**
     * Assigned in initializeTickets before the tab layout is built. TabLayoutCreator receives it
     * there.
     */
    private lateinit var tradeAllowingManager: TradeAllowingManager
    /**
     * Kept separately from bottomButtonHandlers so onResume and onPause can forward lifecycle
     * calls to the charts panel.
     */
    private var chartsHandler: TradingTicketBottomChartButtonHandler? = null
    /**
     * Once set to true, the easy trade tutorial is not requested again for this activity instance.
     * The flag is never reset.
     */
    private var showingEasyTradeTutorial = false
    /**
     * Same rule as the easy trade flag, for the day trade tutorial.
     */
    private var showingDayTradeTutorial = false
    /**
     * Created only when trading data exists for the pair, so it stays null otherwise. Other code
     * can read it; only this class sets it.
     */
    var converterFromNonBaseToABC: MidRateAmountConverter? = null
        private set
    /**
     * Chooses which fragment fragmentToAnimate returns. switchTicketType sets it, and so do
     * CurrentTradingTicketObservable notifications.
     */
    var currentlyDisplayedTicketType = type.ticketEasyTrade
    /**
     * The four ticket fragment fields are either built fresh or restored from the fragment
     * manager. onSaveInstanceState stores each non-null one under its own key.
     */
    private var dayTradeFragment: Fragment? = null
    private var easyTradeFragment: Fragment? = null
    private var pendingTradeFragment: Fragment? = null
    private var vanillaOptionFragment: Fragment? = null
    private var lastTradedTicketType = ""
    private var lastTradedTicketTypeInt = -1
    /**
     * The no-argument Handler uses the Looper of the thread that constructs the activity, which is
     * the main thread, so every posted block runs on the UI thread.
     */
    private val mainThreadHandler = Handler()
    //endregion

    //region life cycle
    override fun onStart() {
        super.onStart()
    }

    @Suppress("DEPRECATION")
    protected override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }

    @Suppress("DEPRECATION")
    override fun onSaveInstanceState(outState: Bundle) {
        // Saved even when null. On recreation, onCreate reads this value back in place of the
        // intent extra.
        outState.putString("pair", currentCurrencyPairName)
        if (dayTradeFragment != null) {
            // putFragment records a reference to the fragment so that getFragment in
            // initializeTickets returns the same instance after recreation. The keys here must
            // match the keys read there.
            supportFragmentManager.putFragment(outState, "dayTradeState", dayTradeFragment!!)
        }
        if (easyTradeFragment != null) {
            supportFragmentManager.putFragment(outState, "easyTradeState", easyTradeFragment!!)
        }
        if (pendingTradeFragment != null) {
            supportFragmentManager.putFragment(outState, "pendingTradeState", pendingTradeFragment!!)
        }
        if (vanillaOptionFragment != null) {
            supportFragmentManager.putFragment(outState, "vanillaOptionState", vanillaOptionFragment!!)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTradingTicketBinding.inflate(layoutInflater)
        setContentView(binding.root)
        RequestUserInfo.requestWithRetrofit(null)
        // These three registrations route notifications into update(). onDestroy removes each of
        // them.
        CurrentTradingTicketObservable.getInstance().addObserver(this)
        TradeEngagedObservable.instance.addObserver(this)
        WebsocketErrorObservable.get().addObserver(this)
        // Total risk values arrive in onTotalRiskReceived and are forwarded to the wallet handler.
        UserManager.getInstance().totalRiskManager.addListener(this)
        mLoaderHandler = LoaderHandler(
            binding.generalLoader,
            binding.moduleGeneralLoader.moduleLoaderProgressBarOverlay,
            this
        )
        // The close button just finishes the activity; nothing else is cleaned up here beyond
        // onDestroy.
        binding.activityTradingTicketClose.setOnClickListener { finish() }
        binding.activityTradingTicketViewPager.setAdapter(tradingTicketsViewPagerAdapter)
        // In the shown code, page changes come from switchTicketType calling setCurrentItem, not
        // from the user swiping.
        binding.activityTradingTicketViewPager.setEnabled(false)
        // With four pages, a limit of 3 keeps every page alive from any position. From page 0 the
        // farthest page is 3, which is still within the limit.
        binding.activityTradingTicketViewPager.setOffscreenPageLimit(3)
        // The page listener drives the index bookkeeping, panel closing and tutorials in
        // onPageSelected.
        binding.activityTradingTicketViewPager.addOnPageChangeListener(this)
        LastTradedTypeHelper.setCulture(currentUserCulture)

        //getting saved data
        currentCurrencyPairName = intent.getStringExtra(keyCurrencyPairName)
        // Precedence of the pair name: the intent extra first, then saved state, then a deep link
        // "pair" query, which wins and is uppercased independently of the device locale.
        if (savedInstanceState != null) {
            // Bundle.getString returns null for a missing key. A saved null therefore replaces a
            // pair name that came from the intent extra.
            currentCurrencyPairName = savedInstanceState.getString("pair")
        }
        if (intent != null) {
            val data = intent.data
            if (data != null) {
                if (data.getQueryParameter("pair") != null) {
                    currentCurrencyPairName = data.getQueryParameter("pair")!!.uppercase(Locale.ROOT)
                    openedFromDeepLink = true
                }
                if (data.getQueryParameter("ticket") != null) {
                    // Stored as given, without changing case, unlike the pair value above.
                    deepLinkRequestedTicket = data.getQueryParameter("ticket")
                }
            }
        }
        if (intent.hasExtra(keyCurrencyPairData)) {
            // Optional per-user pair data. It is passed unchanged to three of the ticket
            // fragments.
            currentCurrencyPairData = intent.getParcelableExtra(keyCurrencyPairData)
        }
        if (UserManager.getInstance().isLeverageUser) {
            // Both amounts default to 0.0 when the extra is missing.
            tradableBalance = intent.getDoubleExtra(keyTradableBalance, 0.0)
            dealRequiredMargin = intent.getDoubleExtra(keyDealRequiredMargin, 0.0)
        }

        //setting general values
        currentTradingData =
            TradingDataManager.getInstance().getTradingDataForCurrencyPairName(currentCurrencyPairName)
        // With no trading data for the pair, there is no converter and initialize skips the chart,
        // title, favorites and expiry setup.
        if (currentTradingData != null) {
            converterFromNonBaseToABC = MidRateAmountConverter(
                currentTradingData!!.nonBaseCurrency,
                UserManager.getInstance().userCurrency
            )
        }

        //creating and setting the viewpager with the tickets
        initializeTickets(savedInstanceState)
        // Picks the demo or live account summary string for the balance panel title.
        val accountSummaryWebViewTitleTv =
            findViewById<TextView>(R.id.activity_trading_ticket_balance_webview_title)
        accountSummaryWebViewTitleTv
            .setText(
                resources.getString(
                    if (UserManager.getInstance().isDemoUser()) R.string.account_summary_demo
                    else R.string.account_summary
                )
            )
    }
    //endregion

    //region helper methods
    private fun initializeTickets(savedInstanceState: Bundle?) {
        //instantiate needed values and objects
        if (savedInstanceState == null) {
            // A fresh start builds all four fragments with the pair name. Day, easy and pending
            // tickets also get the pair data and the two amounts.
            dayTradeFragment = DayTradeFragment(
                currentCurrencyPairName,
                currentCurrencyPairData, tradableBalance, dealRequiredMargin
            )
            easyTradeFragment =
                EasyTradeFragment(
                    currentCurrencyPairName,
                    currentCurrencyPairData, tradableBalance, dealRequiredMargin
                )
            pendingTradeFragment = PendingOrderFragment(
                currentCurrencyPairName,
                currentCurrencyPairData, tradableBalance, dealRequiredMargin
            )
            vanillaOptionFragment =
                VanillaOptionsFragment(currentCurrencyPairName)
        } else {
            // On recreation each fragment comes from the fragment manager by the key used in
            // onSaveInstanceState. A key that was not saved yields null, and that page is then
            // left out.
            dayTradeFragment = supportFragmentManager.getFragment(savedInstanceState, "dayTradeState")
            easyTradeFragment =
                supportFragmentManager.getFragment(savedInstanceState, "easyTradeState")
            pendingTradeFragment = supportFragmentManager.getFragment(savedInstanceState, "pendingTradeState")
            vanillaOptionFragment =
                supportFragmentManager.getFragment(savedInstanceState, "vanillaOptionState")
        }

        //setting up and updating view pager
        tradingTicketFragments.clear()
        // The adding order gives positions day 0, easy 1, pending 2 and vanilla 3.
        // switchTicketType relies on these fixed positions.
        if (dayTradeFragment != null) {
            tradingTicketFragments.add(dayTradeFragment!!)
        }
        if (easyTradeFragment != null) {
            tradingTicketFragments.add(easyTradeFragment!!)
        }
        if (pendingTradeFragment != null) {
            tradingTicketFragments.add(pendingTradeFragment!!)
        }
        if (vanillaOptionFragment != null) {
            tradingTicketFragments.add(vanillaOptionFragment!!)
        }
        tradingTicketsViewPagerAdapter.update(tradingTicketFragments)
        // Built from the pair name, the trading data and the two manager singletons.
        // TabLayoutCreator uses it below.
        tradeAllowingManager = TradeAllowingManager(
            currentCurrencyPairName,
            currentTradingData, UserManager.getInstance(), CurrencyPairManager.getInstance()
        )

        //building the top tab layout
        val userCulture = UserManager.getInstance().userCulture
        // A null culture keeps the previous value, INT on a new instance.
        if (userCulture != null) {
            currentUserCulture = userCulture
        }
        val tabLayoutCreator =
            TabLayoutCreator(this, tradeAllowingManager)
        // Looks up the ticket type last traded for this pair.
        val lastTraded: Int = LastTradedTypeHelper.retrieveForInstrumentPair(
            applicationContext, currentCurrencyPairName
        )
        // -1 means no ticket type was saved for this pair
        if (lastTraded != -1) {
            // Maps the stored type constant to the string key TabLayoutCreator expects. A value
            // matching none of the four constants sets nothing.
            if (lastTraded == LastTradedTypeHelper.lastTradedTypePending) {
                tabLayoutCreator.setRequestedTicket("pending")
            } else if (lastTraded == LastTradedTypeHelper.lastTradedTypeDay) {
                tabLayoutCreator.setRequestedTicket("day")
            } else if (lastTraded == LastTradedTypeHelper.lastTradedTypeEasy) {
                tabLayoutCreator.setRequestedTicket("easy")
            } else if (lastTraded == LastTradedTypeHelper.lastTradedTypeVanilla) {
                tabLayoutCreator.setRequestedTicket("vanilla")
            }
        }
        // Called after the last-traded choice, so when both exist the deep-link value is the one
        // passed last.
        if (deepLinkRequestedTicket != null) {
            tabLayoutCreator.setRequestedTicket(deepLinkRequestedTicket)
        }
        // createTabLayout may return null. In that case no tabs or indicator are added and
        // onButtonClicked is never wired.
        val newTabLayout = tabLayoutCreator.createTabLayout(currentUserCulture)
        tabLayout = newTabLayout
        if (newTabLayout != null) {
            newTabLayout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // tabLayout was just set to newTabLayout, so this adds the same view.
            binding.tradingTicketButtonsLayoutContainer.addView(tabLayout)
            val indicator = tabLayoutCreator.createTabLayoutIndicator()
            binding.tradingTicketButtonsLayoutContainer2.addView(indicator)
            // The indicator goes into a second container and is linked to the tab layout so it can
            // follow the selected tab.
            newTabLayout.setIndicatorView(indicator)
            // Tab clicks arrive in onButtonClicked.
            newTabLayout.setOnButtonClickObserver(this@TradingTicketActivity)
        }

        //initialize the rest of the views
        initialize()
    }

    /**
     * Resume sets the flag first, so that the delayed tutorial check below sees it.
     */
    override fun onResume() {
        super.onResume()
        tradingTicketActivityResumed = true
        // The 1600 ms wait adds to the 500 ms inside showDayTradeTutorial or
        // showEasyTradeTutorial. A tutorial is therefore requested about 2100 ms after resume.
        mainThreadHandler.postDelayed({
            if (tradingTicketActivityResumed) {
                tutorialFlow()
            }
        }, 1600)
        // Lets the charts panel react to the activity's lifecycle.
        if (chartsHandler != null) {
            chartsHandler!!.onActivityResumed()
        }
    }

    override fun onPause() {
        if (chartsHandler != null) {
            chartsHandler!!.onActivityPaused()
        }
        // Cleared before super.onPause, so any posted block that checks the flag from now on does
        // nothing.
        tradingTicketActivityResumed = false
        super.onPause()
    }

    /**
     * Removes the observers and the listener registered in onCreate, and the balance listener
     * added in initializeBottomButtons.
     */
    override fun onDestroy() {
        super.onDestroy()
        UserManager.getInstance().totalRiskManager.removeListener(this)
        UserManager.getInstance().getBalanceAndBonusManager().removeOnBalanceChangeListener(this)
        TradingDataManager.getInstance().declareTradingTicketStop()
        CurrentTradingTicketObservable.getInstance().deleteObserver(this)
        TradeEngagedObservable.instance.deleteObserver(this)
        WebsocketErrorObservable.get().deleteObserver(this)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPageSelected(position: Int) {
        // Passing the open handler itself takes the same-button path in handleBottomButtonClick.
        // That path starts the hide animation for the panel before the new page settles.
        if (currentBottomButtonHandler != null) {
            handleBottomButtonClick(currentBottomButtonHandler!!)
        }
        val keyboardView = binding.topbarLayout
        // Hides the soft keyboard only when the top bar is attached to a window, that is, when it
        // has a token.
        if (keyboardView.windowToken != null) {
            val windowToken = keyboardView.windowToken
            SoftKeyboardUtil.hide(this, windowToken)
        }
        // Both position fields are kept equal. The animator map uses currentFragmentId and
        // currentFragment uses currentFragmentIndex.
        currentFragmentId = position
        currentFragmentIndex = position
        tutorialFlow()
        // The bounds check keeps a position outside the fragment list from being indexed.
        if (currentFragmentIndex > -1 && currentFragmentIndex < tradingTicketFragments.size
            && tradingTicketFragments[currentFragmentIndex] is EasyTradeFragment
        ) {
            (tradingTicketFragments[currentFragmentIndex] as EasyTradeFragment).onPageSelected()
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
    /**
     * There are three cases. The open button clicked again closes its panel with an animation.
     * Another button clicked while a panel is open swaps handlers with no animator call. A click
     * with nothing open starts the show animation.
     */
    private fun handleBottomButtonClick(clickedButton: TradingTicketBottomButtonHandler) {
        if (currentBottomButtonHandler != null && currentBottomButtonHandler === clickedButton) {
            handleWebViewIsVisibleAndThisWebViewButtonIsClicked(clickedButton)
        } else if (currentBottomButtonHandler != null) {
            handleWebViewIsVisibleAndAnotherButtonIsClicked(clickedButton)
        } else {
            handleWebViewIsNotVisibleAndAButtonIsClicked(clickedButton)
        }
    }

    /**
     * Hides the keyboard first. The click is handled 20 ms later, and only if the activity is
     * still resumed.
     */
    private fun handleBottomButtonClickDelayed(clickedButton: TradingTicketBottomButtonHandler) {
        val keyboardView = binding.topbarLayout
        SoftKeyboardUtil.hide(this, keyboardView.windowToken)
        mainThreadHandler.postDelayed({
            if (tradingTicketActivityResumed) {
                handleBottomButtonClick(clickedButton)
            }
        }, 20)
    }

    /**
     * No animator call is made here: the bottom area stays shown and only the active handler
     * changes.
     */
    private fun handleWebViewIsVisibleAndAnotherButtonIsClicked(clickedButton: TradingTicketBottomButtonHandler) {
        currentBottomButtonHandler?.setButtonOffWithViewHide()
        clickedButton.setButtonOn()
        currentBottomButtonHandler = clickedButton
    }

    /**
     * currentBottomButtonHandler stays set until onHideBottomViewAnimationEnded clears it. Until
     * then, the next click still counts as "panel open".
     */
    private fun handleWebViewIsVisibleAndThisWebViewButtonIsClicked(clickedButton: TradingTicketBottomButtonHandler) {
        clickedButton.setButtonOff()
        handleSlideUpOrDownAnimation(true, clickedButton)
    }

    /**
     * The handler is recorded before the animation starts, so the animation observer and later
     * clicks see it.
     */
    private fun handleWebViewIsNotVisibleAndAButtonIsClicked(clickedButton: TradingTicketBottomButtonHandler) {
        clickedButton.setButtonOn()
        currentBottomButtonHandler = clickedButton
        handleSlideUpOrDownAnimation(false, clickedButton)
    }

    private fun handleSlideUpOrDownAnimation(
        isWebViewOpen: Boolean,
        clickedButton: TradingTicketBottomButtonHandler
    ) {
        // Ends quietly when there is no fragment for currentlyDisplayedTicketType.
        if (fragmentToAnimate == null) {
            return
        }
        // The offset is the pager height minus the fragment's visible view height minus 24 dp
        // converted by dp2px. For example, a 1200 px pager, a 500 px visible view and 48 px from
        // the conversion give 652 px.
        val animator: BottomViewAnimator? = if (fragmentAnimators[currentFragmentId] == null) {
            val animator = BottomViewAnimator(
                binding.activityTradingTicketWebviewContainer, fragmentToAnimate!!.getContainerBetweenTopAndBottomView(), binding.activityTradingTicketViewPager.height - fragmentToAnimate!!.getVisibleViewHeight() - 24.0.dp2px(
                    this
                ), 0,
                object : BottomViewAnimator.BottomViewAnimationObserver {
                    // All bottom buttons are locked while a panel animates, so that clicks cannot
                    // start a second animation partway through.
                    override fun onDisplayBottomViewAnimationStarted() {
                        setAllBottomBarButtonsClickable(false)
                    }

                    override fun onDisplayBottomViewAnimationEnded() {
                        setAllBottomBarButtonsClickable(true)
                    }

                    override fun onHideBottomViewAnimationStarted() {
                        setAllBottomBarButtonsClickable(false)
                    }

                    // Only here, at the end of a hide, is the open handler told to hide its view
                    // and then cleared, before the buttons unlock again.
                    override fun onHideBottomViewAnimationEnded() {
                        if (currentBottomButtonHandler != null) {
                            currentBottomButtonHandler!!.onHideView()
                        }
                        currentBottomButtonHandler = null
                        setAllBottomBarButtonsClickable(true)
                    }
                })
            // Stored under the current page so later clicks on the same page reuse this animator.
            fragmentAnimators.put(currentFragmentId, animator)
            animator
        } else {
            fragmentAnimators[currentFragmentId]
        }
        // If the fragment lacks either view, the panel state is reset without animating: the open
        // handler hides its view, the clicked button is turned off, and the field is cleared.
        if (fragmentToAnimate!!.getTopView() == null || fragmentToAnimate!!.getBottomView() == null || animator == null) {
            if (currentBottomButtonHandler != null) {
                currentBottomButtonHandler!!.onHideView()
                clickedButton.setButtonOff()
            }
            currentBottomButtonHandler = null
            return
        }
        // isWebViewOpen true means close, so the bottom view is hidden. Otherwise it is shown with
        // the top view as its anchor.
        if (isWebViewOpen) {
            animator.hideBottomView(fragmentToAnimate!!.getBottomView())
        } else {
            animator.showBottomView(fragmentToAnimate!!.getBottomView(), fragmentToAnimate!!.getTopView())
        }
    }

    /**
     * Public so the animation observer and other shown code can lock or unlock every bottom-bar
     * handler at once.
     */
    fun setAllBottomBarButtonsClickable(shouldBeClickable: Boolean) {
        for (handler in bottomButtonHandlers) {
            handler.setClickable(shouldBeClickable)
        }
    }

    /**
     * The when has no else branch, so it compiles only because these four cases cover type. A new
     * value of type needs a branch here.
     */
    private val fragmentToAnimate: BaseTicketFragment?
        private get() {
            return when (currentlyDisplayedTicketType) {
                type.ticketDayTrade -> dayTradeTicket
                type.ticketVo -> voTicket
                type.ticketEasyTrade -> easyTradeTicket
                type.ticketPendingTrade -> pendingOrderTicket
            }
        }
    /**
     * Each of these four getters returns the first fragment of its class in
     * tradingTicketFragments, or null when that page was not created or restored.
     */
    private val voTicket: BaseTicketFragment?
        private get() {
            for (fragment in tradingTicketFragments) {
                if (fragment is VanillaOptionsFragment) {
                    return fragment
                }
            }
            return null
        }
    private val dayTradeTicket: BaseTicketFragment?
        private get() {
            for (fragment in tradingTicketFragments) {
                if (fragment is DayTradeFragment) {
                    return fragment
                }
            }
            return null
        }
    private val pendingOrderTicket: BaseTicketFragment?
        private get() {
            for (fragment in tradingTicketFragments) {
                if (fragment is PendingOrderFragment) {
                    return fragment
                }
            }
            return null
        }
    private val easyTradeTicket: BaseTicketFragment?
        private get() {
            for (fragment in tradingTicketFragments) {
                if (fragment is EasyTradeFragment) {
                    return fragment
                }
            }
            return null
        }
    /**
     * Returns null only for an empty list. Otherwise it indexes with currentFragmentIndex, which
     * onPageSelected keeps at the pager position.
     */
    private val currentFragment: Fragment?
        private get() {
            if (tradingTicketFragments.isEmpty()) {
                return null
            }
            return tradingTicketFragments[currentFragmentIndex]
        }

    /**
     * Only day and easy trade pages have tutorials. Other pages do nothing.
     */
    private fun tutorialFlow() {
        if (currentFragment == null) return
        if (currentFragment is DayTradeFragment) {
            showDayTradeTutorial()
        } else if (currentFragment is EasyTradeFragment) {
            showEasyTradeTutorial()
        }
    }

    /**
     * The outer check avoids posting once the tutorial has been shown. The inner check matters
     * because onResume and onPageSelected can each queue a block before the flag is set, and only
     * the first block to run may show it.
     */
    private fun showDayTradeTutorial() {
        if (!showingDayTradeTutorial) {
            mainThreadHandler.postDelayed({
                if (!showingDayTradeTutorial) {
                    showingDayTradeTutorial = true
                    TutorialsManager.showTutorialIfNecessary(2)
                }
            }, 500)
        }
    }

    private fun showEasyTradeTutorial() {
        if (!showingEasyTradeTutorial) {
            mainThreadHandler.postDelayed({
                if (!showingEasyTradeTutorial) {
                    showingEasyTradeTutorial = true
                    TutorialsManager.showTutorialIfNecessary(4)
                }
            }, 500)
        }
    }

    /**
     * Actual handling is delayed through handleBottomButtonClickDelayed, so the keyboard can hide
     * first. The analytics call happens immediately.
     */
    override fun onClick(bottomButton: TradingTicketBottomButtonHandler?) {
        if (bottomButton != null) {
            handleBottomButtonClickDelayed(bottomButton)
            handleBottomButtonAnalytics(bottomButton)
            if (bottomButton.getName() == "aa") {
            }
        }
    }

    private fun handleBottomButtonAnalytics(clickedButton: TradingTicketBottomButtonHandler) {
    }

    /**
     * For the ticket observable, args must be a type value, because any other argument fails the
     * cast.
     */
    override fun update(observable: Observable, args: Any?) {
        if (observable is CurrentTradingTicketObservable) {
            currentlyDisplayedTicketType = args as type
        } else if (observable is TradeEngagedObservable) {
            // no handling needed for trade engagement changes
        } else if (observable is WebsocketErrorObservable) {
            // Each error cancels the pending restart and schedules a new one. Errors at 0, 400 and
            // 900 ms therefore give a single run at 1900 ms.
            mainThreadHandler.removeCallbacks(this)
            mainThreadHandler.postDelayed(this, 1000) //the gap will avoid duplicates
        }
    }

    /**
     * If the activity is paused when the timer fires, the restart is skipped and not scheduled
     * again.
     */
    override fun run() {
        //runs after a websocket disconnection
        if (tradingTicketActivityResumed) {
            restartSignalR()
        }
    }

    /**
     * The order is to clean the live updates manager, open both connections, and then notify
     * through WebsocketReadyObservable. The ORE callback ignores its result code and exception.
     */
    private fun restartSignalR() {
        LiveUpdatesManager.getInstance().clean()
        LiveUpdatesManager.getInstance().initializeEasyMarketsConnection()
        LiveUpdatesManager.getInstance().initializeOREConnection { resultCode, e -> }
        WebsocketReadyObservable.get().delegate()
    }

    /**
     * Reached from initializeTickets, after the tickets and tab layout exist. It sets up the chart
     * web view, pair title, favorites and tooltip, then cookies and the bottom bar.
     */
    private fun initialize() {
        // An anonymous subclass carrying this activity as load listener, so a finished chart load
        // calls onPageFinishedLoading.
        val initializeCustomWebViewClient = object : CustomWebViewClient() {}
        initializeCustomWebViewClient.setWebViewLoadListener(this)
        if (currentTradingData != null) {
            //setting webview for charts
            WebViewCreator.setWebViewWithDirectUrl(
                binding.activityTradingTicketChartsWebview,
                WebViewCreator.getChartsWebViewUrl(
                    currentTradingData!!.baseCurrency + currentTradingData!!.nonBaseCurrency,
                    this
                ), initializeCustomWebViewClient
            )
            binding.viewTicketCurrencyViewPairTitle.setText(currentTradingData!!.baseCurrency + "/" + currentTradingData!!.nonBaseCurrency)
            setFavDrawable()
            // A logged-in user toggles the favorite and redraws the star in the completion
            // callback. Otherwise WelcomeActivity is started for a result with request code 41.
            binding.mainItemFavorites.setOnClickListener(View.OnClickListener {
                if (UserManager.getInstance().isLoggedIn()) {
                    if (currentTradingData != null) {
                        currentTradingData!!.favoriteClicked(applicationContext) {
                            setFavDrawable()
                        }
                    }
                } else {
                    val i = Intent(applicationContext, WelcomeActivity::class.java)
                    i.putExtra("key_from_main", true)
                    startActivityForResult(i, 41)
                }
            })
            // There are three cases. Shares hide the expiration control and set a corporate-action
            // tooltip on it. Pairs with an expiry get the expiration tooltip. Everything else just
            // hides the control.
            if (currentTradingData!!.currencyPair.dir == Dir.SHARES.value) {
                binding.actionShowExpirationDates.setVisibility(View.GONE)
                CorporateActionAlertToolTipHandler.Ini.tToolTip(
                    this,
                    binding.actionShowExpirationDates,
                    binding.actionShowExpirationDatesIv,
                    currentTradingData!!.baseCurrency,
                    currentTradingData!!.displayName,
                    currentTradingData!!.getType().value,
                    applicationContext
                )
            } else if (currentTradingData!!.hasExpiry) {
                // Falls back to the base currency so the tooltip always receives a display name.
                if (currentTradingData!!.displayName == null) {
                    currentTradingData!!.displayName = currentTradingData!!.baseCurrency
                }
                ContractExpirationToolTipHandler.Ini.tToolTip(
                    this,
                    binding.actionShowExpirationDates,
                    binding.actionShowExpirationDatesIv,
                    currentTradingData!!.baseCurrency,
                    currentTradingData!!.displayName,
                    currentTradingData!!.getType(),
                    applicationContext
                )
            } else {
                binding.actionShowExpirationDates.setVisibility(View.GONE)
            }
        }
        // Cookies are removed, the auth cookie is set, and only then are the bottom-bar web panels
        // created.
        deleteCookies()
        setAuthCookies()
        initUiAfterCookieDeletion()
    }

    /**
     * Requires currentTradingData to be non-null. It is only called inside blocks that have
     * already checked this.
     */
    private fun setFavDrawable() {
        binding.mainItemFavorites!!.setImageDrawable(
            this@TradingTicketActivity.getResources().getDrawable(
                if (currentTradingData!!.isPersonal) R.drawable.icn_fav_on else R.drawable.icn_fav_off
            )
        )
        binding.mainItemFavorites!!.setColorFilter(
            this@TradingTicketActivity.getResources().getColor(
                if (currentTradingData!!.isPersonal) R.color.cl_green else R.color.cl_divider
            )
        )
    }

    //region interfaces
    override fun onPageFinishedLoading() {
        // Runs on every finished load, but only the first one with the bar visible hides it and
        // makes the chart fully opaque.
        if (binding.activityTradingTicketChartWebviewProgressBar.getVisibility() == View.VISIBLE) {
            binding.activityTradingTicketChartWebviewProgressBar.setVisibility(View.GONE)
            binding.activityTradingTicketChartsWebview.setAlpha(1f)
        }
    }

    private fun setAuthCookies() {
        //sync cookies with websites urls
        try {
            // For session id "abc" this gives
            // "auth=%7B%22sessionId%22%3A%22abc%22%2C%22isAuthenticated%22%3Atrue%7D; path=/", the
            // JSON URL-encoded as UTF-8.
            val session =
                "auth=" + URLEncoder.encode("{\"sessionId\":\"" + UserManager.getInstance().getSessionId() + "\",\"isAuthenticated\":true}",
                    "utf-8") + "; path=/"
            val cookieManager: CookieManager = CookieManager.getInstance()
            // Set on the base URL prefixed with a dot, so the cookie is sent for its subdomains
            // too.
            cookieManager.setCookie("." + AppConstants.ServerUrls.BASE_URL, session)
        } catch (e: Exception) {
            // Any failure is only printed, and the ticket carries on without the auth cookie.
            e.printStackTrace()
        }
    }

    private fun deleteCookies() {
        val cookieManager: CookieManager = CookieManager.getInstance()
        // The completion callback is empty, so nothing waits for the removal to finish.
        cookieManager.removeAllCookies {  }
    }

    private fun initUiAfterCookieDeletion() {
        initializeBottomButtons()
        // For non-leverage users the balance title includes the formatted user currency, and the
        // wallet container's margins are set to zero.
        if (!UserManager.getInstance().isLeverageUser()) {
            val accountSummaryWebViewTitleTv: TextView =
                findViewById(R.id.activity_trading_ticket_balance_webview_title)
            accountSummaryWebViewTitleTv.text = EasyMarketsApplication.getInstance()
                .getString(
                    R.string.webview_balance_title_container,
                    UserManager.getInstance().formattedUserCurrency
                )
            val layoutParams: RelativeLayout.LayoutParams =
                binding.rlOpenWallet.getLayoutParams() as RelativeLayout.LayoutParams
            layoutParams.setMargins(0, 0, 0, 0)
            binding.rlOpenWallet.setLayoutParams(layoutParams)
        }
    }

    /**
     * Handlers are added in the order charts, calendar, trading signals, news and wallet. Each one
     * receives this activity as its click listener.
     */
    private fun initializeBottomButtons() {
        chartsHandler =
            TradingTicketBottomChartButtonHandler(
                R.drawable.icn_tab_graph_on,
                R.drawable.icn_tab_graph,
                binding.activityTradingTicketChartsContainer,
                binding.bottomBarCharts,
                findViewById(R.id.activity_trading_ticket_charts_webview_down_button),
                this,
                binding.activityTradingTicketChartsWebview,
                binding.activityTradingTicketFullscreenChartsLayout,
                this
            )
        bottomButtonHandlers.add(chartsHandler!!)
        bottomButtonHandlers.add(
            TradingTicketBottomButtonHandler(
                R.drawable.icn_calendar_on, R.drawable.icn_calendar,
                binding.activityTradingTicketCalendarContainer,
                binding.bottomBarCalendar, binding.activityTradingTicketCalendarWebviewDownButton,
                this, AnalyticsKeys.openDayTrading.CALENDAR, currentCurrencyPairName,
                WebScreens.FINANCIAL_CALENDER, binding.activityTradingTicketCalendarWebview
            )
        )
        bottomButtonHandlers.add(
            TradingTicketBottomButtonHandler(
                R.drawable.icn_tab_trading_signals_on, R.drawable.icn_tab_trading_signals,
                binding.activityTradingTicketTechnicalsWebviewContainer, binding.bottomBarTradingSignals,
                binding.activityTradingTicketTechnicalsWebviewDownButton, this,
                AnalyticsKeys.openDayTrading.TECH_ANALYSIS, currentCurrencyPairName,
                WebScreens.TRADING_SIGNALS, binding.activityTradingTicketTechnicalsWebview
            )
        )
        // The trading signals web view gets a wide viewport and a CustomWebClient built with this
        // activity.
        binding.activityTradingTicketTechnicalsWebview.getSettings().setUseWideViewPort(true)
        val initializeCustomWebViewClient = CustomWebClient(this)
        binding.activityTradingTicketTechnicalsWebview
            .setWebViewClient(initializeCustomWebViewClient)
        bottomButtonHandlers.add(
            TradingTicketBottomButtonHandler(
                R.drawable.icn_tab_news_on, R.drawable.icn_tab_news,
                binding.activityTradingTicketNewsContainer, binding.bottomBarNews,
                binding.activityTradingTicketNewsWebviewDownButton, this, AnalyticsKeys.openDayTrading.NEWS,
                currentCurrencyPairName, WebScreens.MARKET_NEWS_TRADE_ZONE, binding.activityTradingTicketNewsWebview
            )
        )

        // The wallet section is inflated without a parent, so it gets full-width, wrap-height
        // parameters before being added to rlOpenWallet.
        val walletSectionBinding = WalletSectionNewDesignBinding.inflate(LayoutInflater.from(this))
        walletSectionBinding.getRoot().setLayoutParams(
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        )
        binding.rlOpenWallet.addView(walletSectionBinding.getRoot())

        // Receives the wallet text and views from the inflated section. This activity is passed as
        // the add-funds listener and the progress bar controller.
        walletHandler = BottomWalletHandlerLeverageUser(
            R.drawable.icn_tab_wallet_on,
            R.drawable.icn_tab_wallet,
            binding.activityTradingTicketBalanceContainer,
            binding.bottomBarBalanceStatus,
            binding.activityTradingTicketBalanceWebviewDownButton,
            walletSectionBinding.scrollViewWallet,
            this,
            walletSectionBinding.accountDetailsTicketArea.ticketTvWalletBalance,
            walletSectionBinding.accountDetailsTicketArea.ticketTvWalletFreeMargin,
            walletSectionBinding.accountDetailsTicketArea.ticketTvWalletEquity,
            walletSectionBinding.accountDetailsTicketArea.ticketTvWalletMargin,
            walletSectionBinding.accountDetailsTicketArea.ticketTvWalletMarginLevel,
            walletSectionBinding.accountDetailsTicketArea.ticketIvTooltipMarginLevelWarning,
            walletSectionBinding.accountDetailsTicketArea.ticketTvWalletTotalPl,
            walletSectionBinding.accountDetailsTicketArea.ticketTvWalletTotalMarginPl,
            walletSectionBinding.accountDetailsTicketArea.ticketTvWalletTotalAmountAtRisk,
            walletSectionBinding.accountDetailsTicketArea.ticketTvWalletTotalSwaps,
            walletSectionBinding.accountDetailsTicketArea.ticketTvWalletTotalNonMargin,
            walletSectionBinding.accountDetailsTicketArea.ticketWalletTotalAmountAtRiskView,
            walletSectionBinding.accountDetailsTicketArea.ticketTotalNonMarginView,
            walletSectionBinding.accountDetailsTicketArea.ticketWalletTotalOpenPlView,
            walletSectionBinding.walletAddFundsButton,
            AnalyticsKeys.openDayTrading.BALANCE,
            this,
            this,
            binding.generalLoader
        )
        bottomButtonHandlers.add(walletHandler!!)

        // Balance updates then reach onBalanceChanged. onDestroy removes this listener.
        UserManager.getInstance().getBalanceAndBonusManager()
            .addOnBalanceChangeListener(this)
    }

    /**
     * Total risk and balance updates are forwarded only after initializeBottomButtons has built
     * the wallet handler.
     */
    override fun onTotalRiskReceived(totalRisk: Double) {
        if (walletHandler != null) {
            walletHandler!!.onTotalRiskReceived(totalRisk)
        }
    }

    override fun onBalanceChanged(balance: String) {
        if (walletHandler != null) {
            walletHandler!!.onBalanceChanged(balance)
        }
    }

    override fun onAddFundsClicked() {
    }
    //endregion

    //region progress bar controller
    override fun hideProgressbar() {
        // All three progress bar methods delegate to the loader and do nothing before onCreate has
        // created it.
        if (mLoaderHandler != null) {
            mLoaderHandler!!.hideProgressBar()
        }
    }

    override fun hideProgressbarWithDelay(runnable: Runnable?) {
        if (mLoaderHandler != null) {
            mLoaderHandler!!.hideProgressBarWithRequiredDelay(runnable)
        }
    }

    override fun showProgressbar() {
        if (mLoaderHandler != null) {
            mLoaderHandler!!.showProgressBar()
        }
    }
    //endregion

    override fun onButtonClicked(tradingTicketType: BaseTradingTicketType?) {
        // The cast is to a non-null type, so a null argument or another subtype throws here. With
        // no panel open, the switch happens at once. Otherwise the open panel is closed first and
        // the switch runs 290 ms later, if still resumed.
        if (currentBottomButtonHandler == null) {
            switchTicketType(tradingTicketType as TradingTicketType)
        } else {
            handleBottomButtonClick(currentBottomButtonHandler!!)
            mainThreadHandler.postDelayed({
                if (tradingTicketActivityResumed) {
                    switchTicketType(tradingTicketType as TradingTicketType)
                }
            }, 290)
        }
    }

    /**
     * Each ticket type maps to a fixed pager position from initializeTickets. setCurrentItem fires
     * onPageSelected when the position changes, and the type field is updated after that.
     */
    private fun switchTicketType(tradingTicketType: TradingTicketType?) {
        if (tradingTicketType != null) {
            when (tradingTicketType) {
                TradingTicketType.day -> {
                    binding.activityTradingTicketViewPager.setCurrentItem(0)
                    currentlyDisplayedTicketType = type.ticketDayTrade
                }
                TradingTicketType.easy -> {
                    binding.activityTradingTicketViewPager.setCurrentItem(1)
                    currentlyDisplayedTicketType = type.ticketEasyTrade
                }
                TradingTicketType.pending -> {
                    binding.activityTradingTicketViewPager.setCurrentItem(2)
                    currentlyDisplayedTicketType = type.ticketPendingTrade
                }
                TradingTicketType.vanilla -> {
                    binding.activityTradingTicketViewPager.setCurrentItem(3)
                    currentlyDisplayedTicketType = type.ticketVo
                }
            }
        }
    }

    override fun onBlockTouch() {
        isTouchBlocked = true
    }

    override fun onUnblockTouch() {
        isTouchBlocked = false
    }

    /**
     * Intent extra keys. The pair name is a String and the pair data is parcelable. The two Double
     * amounts are read only for leverage users.
     */
    companion object {
        const val keyCurrencyPairName = "key_currency_pair_name"
        const val keyCurrencyPairData = "key_currency_pair_data"
        const val keyTradableBalance = "key_tradable_balance"
        const val keyDealRequiredMargin = "key_deal_required_margin"
    }
}
