/*
 * Hosts a trading ticket with three pages (day trade, easy trade, vanilla options) in a ViewPager2
 * tied to a TabLayout, plus a bottom bar of panels (charts, calendar, trading signals, news,
 * wallet) that slide over the current page. onCreate settles the currency pair from the intent,
 * saved state or deep link, loads its trading data and styles each tab by what
 * TradeAllowingManager permits. It then calls initializeTickets, which builds the fragments, picks
 * the first page and calls initialize to set up the charts web view, the cookies and the bottom
 * buttons. Bottom-bar clicks flow through newOnClick into handleBottomButtonClick, which tracks
 * the open panel in currentBottomButtonHandler and drives a per-page BottomViewAnimator. Websocket
 * errors trigger a rebuild of the live-update connections, and onDestroy unregisters the observers
 * and drops the held views and handlers.
 */
package beltanix.easymarkets.com.newmargin

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.github.signalr4j.client.WebsocketErrorObservable
import com.github.signalr4j.client.WebsocketReadyObservable
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import beltanix.easymarkets.com.R
import beltanix.easymarkets.com.application.EasyMarketsApplication
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity
import beltanix.easymarkets.com.baseclasses.enums.WebScreens
import beltanix.easymarkets.com.constants.AppConstants
import beltanix.easymarkets.com.custom.EmWebView
import beltanix.easymarkets.com.custom.customviews.CustomWebViewClient
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager
import beltanix.easymarkets.com.data.datamanagers.TradeAllowingManager
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager
import beltanix.easymarkets.com.data.datamanagers.UserManager
import beltanix.easymarkets.com.data.helpercasses.midrate.MidRateAmountConverter
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager
import beltanix.easymarkets.com.databinding.NewActivityTradingTicketBinding
import beltanix.easymarkets.com.databinding.WalletSectionNewDesignBinding
import beltanix.easymarkets.com.extensions.dp2px
import beltanix.easymarkets.com.newarch.enums.UserCulture
import beltanix.easymarkets.com.newarch.persistence.LastTradedTypeHelper
import beltanix.easymarkets.com.newarch.roomdb.UserDeal
import beltanix.easymarkets.com.newarch.util.SoftKeyboardUtil
import beltanix.easymarkets.com.newmargin.adapters.NewTradingTicketsViewPagerAdapter
import beltanix.easymarkets.com.newmargin.fragments.NewDayTradeFragment
import beltanix.easymarkets.com.newmargin.fragments.NewEasyTradeFragment
import beltanix.easymarkets.com.newmargin.observables.NewCurrentTradingTicketObservable
import beltanix.easymarkets.com.newmargin.observables.NewTradeEngagedObservable
import beltanix.easymarkets.com.newmargin.options.NewVanillaOptionsFragment
import beltanix.easymarkets.com.newmargin.wallet.BottomWalletHandler
import beltanix.easymarkets.com.newmargin.wallet.WalletHandler
import beltanix.easymarkets.com.screens.tradingticket.BaseTicketFragment
import beltanix.easymarkets.com.screens.tradingticket.animations.BottomViewAnimator
import beltanix.easymarkets.com.screens.tradingticket.interfaces.ProgressBarController
import beltanix.easymarkets.com.screens.tutorials.TutorialsManager
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsHelper
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys
import beltanix.easymarkets.com.utilityclasses.LoaderHandler
import beltanix.easymarkets.com.utilityclasses.WebViewCreator
import kotlinx.coroutines.launch
import timber.log.Timber
import java.net.URLEncoder
import java.util.Observable
import java.util.Observer

/**
 * Serves as the click listener for the bottom-bar handlers, as a java.util.Observer of the
 * trade-engaged and websocket-error observables, as the progress controller for the loader
 * overlay, and as the load listener for the charts web view client.
 */
class NewTradingTicketActivity : BaseActivity(), NewTradingTicketBottomButtonHandler.NewOnClickListener, Observer,
    ProgressBarController,
    LoaderHandler.LoaderListener,
    CustomWebViewClient.WebViewLoadListener {
    /**
     * Assigned once in onCreate; the binding getter unwraps it with !!, so any access before
     * onCreate inflates the layout throws.
     */
    private var _binding: NewActivityTradingTicketBinding? = null
    /**
     * Activity-scoped view model handed to all three ticket fragments through their constructors;
     * it carries the pair, trading data, cached deal and currently selected fragment.
     */
    val viewModel: TradingTicketActivityViewModel by viewModels()
    /**
     * Kept apart from bottomButtonHandlers so that onResume and onPause can forward lifecycle
     * events to the charts panel; it is null until initializeBottomButtons runs.
     */
    private var chartsHandler: NewTradingTicketBottomChartButtonHandler? = null
    private var walletHandler: WalletHandler? = null
    /**
     * Handler whose panel is open or opening; null means no bottom panel is shown. It is cleared
     * only when a hide animation ends, so during hiding it still points to the closing panel.
     */
    private var currentBottomButtonHandler: NewTradingTicketBottomButtonHandler? = null
    private var mLoaderHandler: LoaderHandler? = null
    private var easyTradeFragment: Fragment? = null
    private var vanillaOptionFragment: Fragment? = null
    private var dayTradeFragment: Fragment? = null
    /**
     * Both currentFragmentId and currentFragmentIndex are set to the selected page position in the
     * page callback; currentFragmentIndex indexes tradingTicketFragments in currentFragment.
     */
    private var currentFragmentId = 0
    /**
     * Passed to NewEasyTradeFragment together with dealRequiredMargin; both are read from the
     * intent only for leverage users and otherwise stay 0.0.
     */
    private var tradableBalance = 0.0
    private var dealRequiredMargin = 0.0
    /**
     * Each flag is set the first time its tutorial is requested, so each tutorial is asked for at
     * most once per activity instance.
     */
    private var showingDayTradeTutorial = false
    private var showingEasyTradeTutorial = false

    /**
     * Created during construction with this activity's fragment manager and lifecycle, and set to
     * null in onDestroy, which is why every later use goes through a null-safe call.
     */
    private var newTradingTicketsViewPagerAdapter: NewTradingTicketsViewPagerAdapter? =
        NewTradingTicketsViewPagerAdapter(supportFragmentManager, lifecycle)
    /**
     * True only between onResume and onPause; handleBottomButtonClickDelayed ignores clicks while
     * it is false.
     */
    private var tradingTicketActivityResumed = false
    /**
     * Raw "ticket" query parameter from a deep link; initializeTickets maps "day", "easy" and
     * "vanilla" to pages 0, 1 and 2.
     */
    private var deepLinkRequestedTicket: String? = null
    var converterFromNonBaseToABC: MidRateAmountConverter? = null
        private set
    private var midConverterForValueLotComponent: MidRateAmountConverter? = null
    private var openedFromDeepLink = false
    /**
     * Built in onCreate from the pair and its trading data; while it is null, isTicketNotAllowed
     * treats every ticket as allowed and the tab styling takes the allowed branch.
     */
    private var tradeAllowingManager: TradeAllowingManager? = null

    val binding: NewActivityTradingTicketBinding
        get() = _binding!!

    /**
     * Saves the pair under "pair" so onCreate can restore it after recreation; it is read back
     * before the deep-link parameters, so a deep-link pair still takes precedence.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("pair", viewModel.pair)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = NewActivityTradingTicketBinding.inflate(layoutInflater)
        setContentView(binding.root)


        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            // Pad the root by the top and bottom system bar insets and consume them.
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(0, insets.top, 0, insets.bottom)
            WindowInsetsCompat.CONSUMED
        }


        viewModel.updateUserInfo()

        // Both registrations are removed in onDestroy; update reacts only to
        // WebsocketErrorObservable, so trade-engaged notifications reach this activity without
        // effect here.
        NewTradeEngagedObservable.instance.addObserver(this)
        WebsocketErrorObservable.get().addObserver(this)

        // The handler drives the general loader and its overlay, and calls back onBlockTouch and
        // onUnblockTouch on this activity through LoaderListener.
        mLoaderHandler = LoaderHandler(binding.generalLoader,
            binding.moduleGeneralLoader.moduleLoaderProgressBarOverlay,
            this)

        binding.activityTradingTicketClose.setOnClickListener { finish() }

        binding.activityTradingTicketViewPager.adapter = newTradingTicketsViewPagerAdapter
        // With swiping off, pages change only through tab selection or setCurrentItem, and
        // disabled tabs are made non-clickable, so a disallowed ticket cannot be reached by
        // gesture or tap.
        binding.activityTradingTicketViewPager.isUserInputEnabled = false
        // With three pages, a limit of 3 keeps every page's fragment alive once created, so
        // switching tabs does not destroy their views.
        binding.activityTradingTicketViewPager.offscreenPageLimit = 3

        binding.activityTradingTicketViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // The window token is null before the top bar is attached to a window, for example
                // when a page is selected during setup; hiding the keyboard is skipped then.
                if (binding.constraintTopBarLayout.windowToken != null) {
                    SoftKeyboardUtil.hide(this@NewTradingTicketActivity, binding.constraintTopBarLayout.windowToken)
                }

                currentFragmentId = position
                currentFragmentIndex = position
                AnalyticsHelper.sendTradingTicketScreenName(position)
                // Takes the enum constant whose ordinal equals the page position, so the pager
                // order (day, easy, vanilla) has to follow the enum's declaration order; a
                // position past the enum's size would throw.
                currentlyDisplayedTicketType = NewCurrentTradingTicketObservable.type.values()[position]
                // currentSelectedFragment is read by tutorialFlow and serves as the fallback in
                // fragmentToAnimate.
                viewModel.currentSelectedFragment = newTradingTicketsViewPagerAdapter?.getFragment(position)

                // The size check guards against the fragment list being shorter than the page count.
                if (position < tradingTicketFragments.size && tradingTicketFragments[position] is NewEasyTradeFragment) {
                    (tradingTicketFragments[position] as NewEasyTradeFragment).onPageSelected()
                }
            }
        })

        LastTradedTypeHelper.setCulture(currentUserCulture)

        // Later sources overwrite earlier ones: a saved-state bundle replaces the extra whenever
        // it exists, even if it holds no pair, and a deep-link pair replaces both. Each value is
        // uppercased, so "eurusd" becomes "EURUSD".
        viewModel.pair = intent.getStringExtra(keyCurrencyPairName)?.uppercase()

        if (savedInstanceState != null) {
            viewModel.pair = savedInstanceState.getString("pair")?.uppercase()
        }
        if (intent != null && intent.data != null) {
            if (intent.data!!.getQueryParameter("pair") != null) {
                viewModel.pair = intent.data!!.getQueryParameter("pair")?.uppercase()
                openedFromDeepLink = true
            }
            if (intent.data!!.getQueryParameter("ticket") != null) {
                deepLinkRequestedTicket = intent.data!!.getQueryParameter("ticket")
            }
        }
        // A cached deal passed as a Parcelable extra is handed to the view model for the ticket
        // fragments to read.
        if (intent.hasExtra(keyCurrencyPairData)) {
            viewModel.cachedUserDeal = intent.getParcelableExtra<UserDeal>(keyCurrencyPairData)
        }
        // Only leverage users get the tradable balance and required margin; a missing extra falls
        // back to 0.00.
        if (UserManager.getInstance().isLeverageUser) {
            tradableBalance = intent.getDoubleExtra(KEY_TRADABLE_BALANCE, 0.00)
            dealRequiredMargin = intent.getDoubleExtra(keyDealRequiredMargin, 0.00)
        }
        // initialize sets up the charts web view only when this lookup returns trading data; with
        // null data the charts URL is never loaded.
        viewModel.tradingData =
            TradingDataManager.getInstance().getTradingDataForCurrencyPairName(viewModel.pair)
        // Must come after the trading data lookup, since the manager takes both the pair and its
        // data; the tab styling and isTicketNotAllowed read it from here on.
        tradeAllowingManager =
            TradeAllowingManager(viewModel.pair, viewModel.tradingData, UserManager.getInstance(), CurrencyPairManager.getInstance())
        // The mediator calls this block once for each tab on attach, with positions 0, 1 and 2 for
        // day trade, easy trade and vanilla options. A disallowed ticket gets its deactivated
        // icon, no text and a non-clickable tab view. An allowed one gets its text but stays
        // unlabeled until selected.
        TabLayoutMediator(
            binding.activityTradingTicketTabLayout,
            binding.activityTradingTicketViewPager
        ) { tab, position ->
            when (position) {
                0 -> {
                    if (tradeAllowingManager != null && tradeAllowingManager?.isDayTradeNotAllowed() == true) {
                        tab.setIcon(R.drawable.icn_ticket_day_deactive)
                        tab.view.isActivated = false
                        tab.view.setClickable(false)
                    } else {
                        // Only the day tab starts with its selected icon, matching page 0 as the
                        // pager's default item; the easy and vanilla tabs start unselected.
                        tab.setIcon(R.drawable.icn_ticket_day_selected)
                        tab.text = getString(R.string.day_trade)
                        tab.setTabLabelVisibility(TabLayout.TAB_LABEL_VISIBILITY_UNLABELED)

                    }
                }
                1 -> {
                    if (tradeAllowingManager != null && tradeAllowingManager?.isEasyTradeNotAllowed() == true) {
                        tab.setIcon(R.drawable.icn_ticket_easy_deactive)
                        tab.view.isActivated = false
                        tab.view.setClickable(false)
                    } else {
                        tab.setIcon(R.drawable.icn_ticket_easy_unselected)
                        tab.text = getString(R.string.spring_deal)
                        tab.setTabLabelVisibility(TabLayout.TAB_LABEL_VISIBILITY_UNLABELED)
                    }
                }
                2 -> {
                    if (tradeAllowingManager != null && tradeAllowingManager?.isVanillaOptionsNotAllowed() == true) {
                        tab.setIcon(R.drawable.icn_ticket_vanilla_deactive)
                        tab.view.isActivated = false
                        tab.view.setClickable(false)
                    } else {
                        tab.setIcon(R.drawable.icn_ticket_vanilla_unselected)
                        tab.text = getString(R.string.vanilla_options)
                        tab.setTabLabelVisibility(TabLayout.TAB_LABEL_VISIBILITY_UNLABELED)
                    }
                }
            }
            // SRC_ATOP keeps the icon's own alpha shape and paints it in cl_tint_image_fg; the
            // selection listener repeats this because setIcon there installs fresh, untinted
            // drawables.
            tab.icon
                ?.setColorFilter(
                    ContextCompat.getColor(this, R.color.cl_tint_image_fg),
                    PorterDuff.Mode.SRC_ATOP
                )

            // Each tab wraps its content width and fills the tab strip's height instead of taking
            // an equal share.
            tab.view.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        }.attach()

        // Both icon lists are indexed by tab position, in the same day, easy, vanilla order the
        // mediator uses.
        val selectedIcons = listOf(
            R.drawable.icn_ticket_day_selected,
            R.drawable.icn_ticket_easy_selected,
            R.drawable.icn_ticket_vanilla_selected
        )

        val unselectedIcons = listOf(
            R.drawable.icn_ticket_day_unselected,
            R.drawable.icn_ticket_easy_unselected,
            R.drawable.icn_ticket_vanilla_unselected
        )

        binding.activityTradingTicketTabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // Jumps to the tab's page without smooth scrolling, shows its label and swaps in the
            // selected icon.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    binding.activityTradingTicketViewPager.setCurrentItem(tab.position, false)
                    tab.setTabLabelVisibility(TabLayout.TAB_LABEL_VISIBILITY_LABELED)
                    tab.setIcon(ContextCompat.getDrawable(this@NewTradingTicketActivity, selectedIcons[tab.position]))
                    tab.icon
                        ?.setColorFilter(
                            ContextCompat.getColor(this@NewTradingTicketActivity, R.color.cl_tint_image_fg),
                            PorterDuff.Mode.SRC_ATOP
                        )
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Passing the open handler as the clicked button sends handleBottomButtonClick
                // down the same-button path, which switches it off and runs the hide animation, so
                // no panel stays open across a tab change.
                currentBottomButtonHandler?.let { handleBottomButtonClick(it) }
                tab?.let {
                    // A disallowed tab keeps its deactivated icon and stays unlabeled instead of
                    // getting the normal unselected icon.
                    if (isTicketNotAllowed(tab.position)) return@let
                    tab.setTabLabelVisibility(TabLayout.TAB_LABEL_VISIBILITY_UNLABELED)
                    tab.setIcon(ContextCompat.getDrawable(this@NewTradingTicketActivity, unselectedIcons[tab.position]))
                    tab.icon
                        ?.setColorFilter(
                            ContextCompat.getColor(this@NewTradingTicketActivity, R.color.cl_tint_image_fg),
                            PorterDuff.Mode.SRC_ATOP
                        )
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })

        // Runs after tradeAllowingManager and the tab listeners exist, because it calls
        // isTicketNotAllowed and setCurrentItem.
        initializeTickets(savedInstanceState)
        // This runs after initializeTickets; for non-leverage users the title set in
        // initUiAfterCookieDeletion is kept.
        if (UserManager.getInstance().isLeverageUser) {
            findViewById<TextView>(R.id.activity_trading_ticket_balance_webview_title).text =
                if (UserManager.getInstance().isDemoUser) resources.getString(R.string.account_summary_demo) else resources.getString(
                    R.string.account_summary
                )
        }
    }

    private fun initializeTickets(savedInstanceState: Bundle?) {
        // Fresh fragments are made on every creation, as the ones the system restores after
        // recreation lack the view model; the pager drops those, their ids being in no list.
        dayTradeFragment = NewDayTradeFragment(viewModel)
        easyTradeFragment = NewEasyTradeFragment(viewModel, tradableBalance, dealRequiredMargin)
        vanillaOptionFragment = NewVanillaOptionsFragment(viewModel)
        // Clearing first means repeated calls replace the list rather than appending a second set
        // of fragments.
        tradingTicketFragments.clear()

        if (dayTradeFragment != null) {
            tradingTicketFragments.add(dayTradeFragment!!)
        }
        if (easyTradeFragment != null) {
            tradingTicketFragments.add(easyTradeFragment!!)
        }
        if (vanillaOptionFragment != null) {
            tradingTicketFragments.add(vanillaOptionFragment!!)
        }
        // Gives the adapter the fragments in day, easy, vanilla order, matching tab positions 0, 1
        // and 2 and the index lookups elsewhere.
        newTradingTicketsViewPagerAdapter?.update(tradingTicketFragments)
        // The culture stays at its current value when UserManager has none.
        val userCulture = UserManager.getInstance().userCulture
        if (userCulture != null) {
            currentUserCulture = userCulture
        }
        // The last ticket type traded for this pair picks the first page if that ticket is
        // allowed. A deep-link "ticket"
        // value is applied afterwards, so it wins. Values other than day, easy and vanilla are
        // ignored.
        val pageIndex = LastTradedTypeHelper.retrieveForInstrumentPair(applicationContext, viewModel.pair)
        if (!isTicketNotAllowed(pageIndex)) {
            binding.activityTradingTicketViewPager.setCurrentItem(pageIndex)
        }
        if (deepLinkRequestedTicket != null) {
            // For example, ticket=easy with easy trade allowed moves the pager to page 1 even when
            // the last traded type for the pair chose page 2.
            when (deepLinkRequestedTicket) {
                "day" -> if (!isTicketNotAllowed(0)) binding.activityTradingTicketViewPager.setCurrentItem(0)
                "easy" -> if (!isTicketNotAllowed(1)) binding.activityTradingTicketViewPager.setCurrentItem(1)
                "vanilla" -> if (!isTicketNotAllowed(2)) binding.activityTradingTicketViewPager.setCurrentItem(2)
            }
        }
        // The inner launch runs in a child coroutine of lifecycleScope, so it is cancelled when
        // the activity is destroyed; initialize below does not wait for it.
        lifecycleScope.launch {
            launch { viewModel.initializeTicketsInner(this@NewTradingTicketActivity) }
        }
        initialize()
    }

    override fun onResume() {
        super.onResume()
        tradingTicketActivityResumed = true
        // Subscribes to live data for the pair on every resume; nothing is subscribed when no pair
        // was resolved.
        viewModel.pair?.let { viewModel.subscribeToData(it) }
        lifecycleScope.launchWhenResumed {
        }

        // The charts handler only exists after initializeBottomButtons, so this is skipped if
        // setup never got that far.
        chartsHandler?.onActivityResumed()
    }

    override fun onPause() {
        chartsHandler?.onActivityPaused()
        tradingTicketActivityResumed = false
        super.onPause()
    }

    override fun onDestroy() {
        // Tells the trading data manager the ticket has stopped, then removes the two observer
        // registrations made in onCreate so the shared observables no longer call into this
        // activity.
        TradingDataManager.getInstance().declareTradingTicketStop()
        NewTradeEngagedObservable.instance.deleteObserver(this)
        WebsocketErrorObservable.get().deleteObserver(this)
        dayTradeFragment = null
        easyTradeFragment = null
        vanillaOptionFragment = null
        tradingTicketFragments.clear()
        newTradingTicketsViewPagerAdapter?.update(tradingTicketFragments)
        newTradingTicketsViewPagerAdapter = null
        // Detaches the adapter from the pager and drops the handlers, which were built with this
        // activity's views and the activity itself.
        binding.activityTradingTicketViewPager.adapter = null
        walletHandler = null
        currentBottomButtonHandler = null
        chartsHandler = null
        supportFragmentManager.fragments.clear()
        bottomButtonHandlers = ArrayList()
        super.onDestroy()
    }

    private var bottomButtonHandlers = ArrayList<NewTradingTicketBottomButtonHandler>()
    /**
     * Three cases: the button of the open panel closes it with the hide animation; another button
     * while a panel is open swaps panels without animating; with nothing open, the clicked panel
     * opens with the show animation.
     */
    private fun handleBottomButtonClick(clickedButton: NewTradingTicketBottomButtonHandler) {
        // A local copy of the mutable property lets the null and identity checks below work on one
        // stable value.
        val currentBottomButtonHandler = currentBottomButtonHandler
        if (currentBottomButtonHandler != null && currentBottomButtonHandler === clickedButton) {
            handleWebViewIsVisibleAndThisWebViewButtonIsClicked(clickedButton)
        } else if (currentBottomButtonHandler != null) {
            handleWebViewIsVisibleAndAnotherButtonIsClicked(clickedButton)
        } else {
            handleWebViewIsNotVisibleAndAButtonIsClicked(clickedButton)
        }
    }

    /**
     * The keyboard is hidden first; a click is dropped while the activity is not resumed, for
     * example if it arrives after onPause.
     */
    fun handleBottomButtonClickDelayed(clickedButton: NewTradingTicketBottomButtonHandler) {
        SoftKeyboardUtil.hide(this, binding.constraintTopBarLayout.windowToken)
        if (tradingTicketActivityResumed) {
            handleBottomButtonClick(clickedButton)
        }
    }

    fun handleBottomButtonAnalytics(clickedButton: NewTradingTicketBottomButtonHandler?) {
        if (clickedButton != null) {
            Timber.e("Can log analytics....")
        }
    }

    /**
     * Hides the old panel's view and marks the new button as on without running the animator, so
     * currentBottomButtonHandler stays non-null and the panel area stays open.
     */
    private fun handleWebViewIsVisibleAndAnotherButtonIsClicked(clickedButton: NewTradingTicketBottomButtonHandler) {
        currentBottomButtonHandler?.setButtonOffWithViewHide()
        clickedButton.setButtonOn()
        currentBottomButtonHandler = clickedButton
    }

    /**
     * Only switches the button off and starts hiding; currentBottomButtonHandler is cleared later
     * in onHideBottomViewAnimationEnded, and the bottom buttons are non-clickable meanwhile.
     */
    private fun handleWebViewIsVisibleAndThisWebViewButtonIsClicked(clickedButton: NewTradingTicketBottomButtonHandler) {
        clickedButton.setButtonOff()
        handleSlideUpOrDownAnimation(true, clickedButton)
    }

    /**
     * The handler is stored before the animation starts so that onHideBottomViewAnimationEnded can
     * later find and reset it.
     */
    private fun handleWebViewIsNotVisibleAndAButtonIsClicked(clickedButton: NewTradingTicketBottomButtonHandler) {
        clickedButton.setButtonOn()
        currentBottomButtonHandler = clickedButton
        handleSlideUpOrDownAnimation(false, clickedButton)
    }

    /**
     * isWebViewOpen true means the open panel should slide away; false means the clicked panel
     * should be shown. Nothing happens when there is no fragment or it has no container between
     * its top and bottom views.
     */
    private fun handleSlideUpOrDownAnimation(
        isWebViewOpen: Boolean,
        clickedButton: NewTradingTicketBottomButtonHandler
    ) {
        val fragmentToAnimate = fragmentToAnimate
        if (fragmentToAnimate != null) {
            val containerBetweenTopAndBottomView =
                fragmentToAnimate.getContainerBetweenTopAndBottomView()
            if (containerBetweenTopAndBottomView != null) {
                var animator: BottomViewAnimator? = null
                // One animator per page index, created on first use and reused afterwards. Its
                // distance is the pager height minus the fragment's visible view height minus 24
                // dp; for a 1600 px pager, a 900 px visible height and dp2px yielding 72, that is
                // 628. It is computed only once, when the animator is made.
                if (fragmentAnimators[getCurrentFragmentId()] == null) {
                    animator = BottomViewAnimator(
                        binding.activityTradingTicketWebviewContainer,
                        containerBetweenTopAndBottomView,
                        binding.activityTradingTicketViewPager.height - fragmentToAnimate.getVisibleViewHeight() - 24.0.dp2px(
                            this
                        ),
                        0,
                        object : BottomViewAnimator.BottomViewAnimationObserver {
                            // Every bottom button is made non-clickable while either animation
                            // runs, so no click can start another transition mid-animation.
                            override fun onDisplayBottomViewAnimationStarted() {
                                setAllBottomBarButtonsClickable(false)
                            }

                            override fun onDisplayBottomViewAnimationEnded() {
                                setAllBottomBarButtonsClickable(true)
                            }

                            override fun onHideBottomViewAnimationStarted() {
                                setAllBottomBarButtonsClickable(false)
                            }

                            // Resets the closing handler and clears it only after the hide
                            // finishes, then lets the buttons be clicked again.
                            override fun onHideBottomViewAnimationEnded() {
                                currentBottomButtonHandler?.onHideView()
                                currentBottomButtonHandler = null
                                setAllBottomBarButtonsClickable(true)
                            }
                        }
                    )
                    fragmentAnimators.put(getCurrentFragmentId(), animator)
                } else {
                    animator = fragmentAnimators[getCurrentFragmentId()]
                }
                if (animator == null) {
                    if (currentBottomButtonHandler != null) {
                        currentBottomButtonHandler?.onHideView()
                        clickedButton.setButtonOff()
                    }
                    currentBottomButtonHandler = null
                    return
                }
                val bottomView = fragmentToAnimate.getBottomView()
                val topView = fragmentToAnimate.getTopView()
                if (isWebViewOpen) {
                    // Hiding needs only the bottom view; showing needs both the bottom and top
                    // views and is skipped if either is missing.
                    bottomView?.let { animator.hideBottomView(it) }
                } else {
                    if (bottomView != null && topView != null) {
                        animator.showBottomView(bottomView, topView)
                    }
                }
            }
        }
    }

    private val fragmentAnimators = SparseArray<BottomViewAnimator>()
    /**
     * Reaches every handler in bottomButtonHandlers, including the charts and wallet handlers that
     * were added to it.
     */
    fun setAllBottomBarButtonsClickable(shouldBeClickable: Boolean) {
        for (currentHandler in bottomButtonHandlers) {
            currentHandler.setClickable(shouldBeClickable)
        }
    }

    /**
     * Reads the pager's current item directly, so it reflects the shown page even before
     * onPageSelected has updated currentFragmentId.
     */
    private fun getCurrentFragmentId(): Int = binding.activityTradingTicketViewPager.currentItem

    /**
     * Positions map 0 to day trade, 1 to easy trade and 2 to vanilla options; any other position,
     * or a missing manager, counts as allowed.
     */
    private fun isTicketNotAllowed(position: Int): Boolean = when (position) {
        0 -> tradeAllowingManager?.isDayTradeNotAllowed() == true
        1 -> tradeAllowingManager?.isEasyTradeNotAllowed() == true
        2 -> tradeAllowingManager?.isVanillaOptionsNotAllowed() == true
        else -> false
    }

    /**
     * Prefers the adapter's fragment for the current page and falls back to the view model's
     * selected fragment only when the adapter is missing, of another type or empty.
     */
    private val fragmentToAnimate: BaseTicketFragment?
        get() {
            val pagerAdapter = binding.activityTradingTicketViewPager.adapter
            if (pagerAdapter != null && pagerAdapter is NewTradingTicketsViewPagerAdapter) {
                if ((pagerAdapter as NewTradingTicketsViewPagerAdapter).itemCount > 0) {
                    return (pagerAdapter as NewTradingTicketsViewPagerAdapter).getFragment(
                        getCurrentFragmentId()) as BaseTicketFragment
                }
            }
            return viewModel.currentSelectedFragment as BaseTicketFragment?
        }

    /**
     * Returns null for an empty list; otherwise indexes by currentFragmentIndex, which the page
     * callback keeps equal to the selected position.
     */
    private val currentFragment: Fragment?
        get() {
            if (tradingTicketFragments.isEmpty()) {
                return null
            }
            return tradingTicketFragments[currentFragmentIndex]
        }

    private var currentFragmentIndex = 0
    /**
     * Starts as day trade to match page 0, and is replaced in the page callback on every
     * selection.
     */
    private var currentlyDisplayedTicketType = NewCurrentTradingTicketObservable.type.ticketDayTrade
    private var currentUserCulture = UserCulture.INT
    private val tradingTicketFragments = ArrayList<Fragment>()

    /**
     * Chooses a tutorial from the selected fragment's type; the vanilla options page gets none.
     */
    private fun tutorialFlow() {
        if (viewModel.currentSelectedFragment is NewDayTradeFragment) {
            showDayTradeTutorial()
        } else if (viewModel.currentSelectedFragment is NewEasyTradeFragment) {
            showEasyTradeTutorial()
        }
    }

    private fun showDayTradeTutorial() {
        if (!showingDayTradeTutorial) {
            showingDayTradeTutorial = true
            TutorialsManager.showTutorialIfNecessary(2)
        }
    }

    private fun showEasyTradeTutorial() {
        if (!showingEasyTradeTutorial) {
            showingEasyTradeTutorial = true
            TutorialsManager.showTutorialIfNecessary(4)
        }
    }

    /**
     * Runs on lifecycleScope, so the click work is cancelled if the activity is destroyed, and
     * executes on the main thread where the views are touched.
     */
    override fun newOnClick(bottomButton: NewTradingTicketBottomButtonHandler) {
        lifecycleScope.launch {
            handleBottomButtonAnalytics(bottomButton)
            handleBottomButtonClickDelayed(bottomButton)
        }
    }

    /**
     * Any notification from the websocket error observable triggers a full live-update restart;
     * other observables are ignored here.
     */
    override fun update(observable: Observable, args: Any?) {
        if (observable is WebsocketErrorObservable) {
            restartSignalR()
        }
    }

    /**
     * Cleans the existing connections before opening both again, then signals the ready
     * observable; the result of the second connection is not inspected.
     */
    private fun restartSignalR() {
        LiveUpdatesManager.getInstance().clean()
        LiveUpdatesManager.getInstance().initializeEasyMarketsConnection()
        LiveUpdatesManager.getInstance().initializeOREConnection { aBoolean, s -> }
        WebsocketReadyObservable.get().delegate()
    }

    /**
     * After a page loads, injects JavaScript that appends a CSS rule to the document's first style
     * sheet: html gets the view's height in dp and a column width equal to the view's width in
     * pixels, so the content flows into side-by-side columns. For example, a 1200 px tall view at
     * density 2.0 gives a height of 600.0px.
     */
    class CustomWebClient(private val mContext: Context) : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // The cast requires that this client is only set on EmWebView instances; any other
            // WebView makes it throw.
            val webView = view as EmWebView
            val dpHeight = webView.measuredHeight / mContext.resources.displayMetrics.density
            val columnWidth = webView.measuredWidth
            val rule =
                "addCSSRule('html', 'padding: 0px; height: $dpHeight" + "px; -webkit-column-gap: 0px; -webkit-column-width: " + columnWidth + "px;')"
            // The three scripts must run in this order: the sheet variable is defined, then the
            // helper that inserts rules at the end of it, then the call that adds the rule.
            webView.loadUrl("javascript:var mySheet = document.styleSheets[0];")
            webView.loadUrl("javascript:function addCSSRule(selector, newRule) {ruleIndex = mySheet.cssRules.length;mySheet.insertRule(selector + '{' + newRule + ';}', ruleIndex);}")
            webView.loadUrl("javascript:$rule")
        }
    }

    private fun initialize() {
        // Its load listener is this activity, so onPageFinishedLoading hides the chart progress
        // bar once the charts page finishes.
        val customWebViewClient = object : CustomWebViewClient() {}
        customWebViewClient.setWebViewLoadListener(this)
        val tradingData = viewModel.tradingData
        if (tradingData != null) {
            // The charts URL is built from the pair's concatenated currencies, so base EUR and
            // non-base USD give "EURUSD".
            WebViewCreator.setWebViewWithDirectUrl(
                binding.activityTradingTicketChartsWebview,
                WebViewCreator.getChartsWebViewUrl(
                    tradingData.baseCurrency + tradingData.nonBaseCurrency, this),
                customWebViewClient
            )
        }
        // Existing cookies are removed before the auth cookie is set, and the bottom buttons are
        // built after both.
        deleteCookies()
        setAuthCookies()
        initUiAfterCookieDeletion()
    }

    /**
     * Acts only while the progress bar is visible, so later finish events leave the chart as it
     * is.
     */
    override fun onPageFinishedLoading() {
        if (binding.activityTradingTicketChartWebviewProgressBar.visibility == View.VISIBLE) {
            binding.activityTradingTicketChartWebviewProgressBar.visibility = View.GONE
            binding.activityTradingTicketChartsWebview.alpha = 1.0f
        }
    }


    //### COOKIES METHODS START
    private fun setAuthCookies() {
        // Builds the JSON {"sessionId":"…","isAuthenticated":true}, URL-encodes it as the value of
        // a cookie named auth with path /, and sets it for the base URL prefixed with a dot. A
        // session id abc yields
        // auth=%7B%22sessionId%22%3A%22abc%22%2C%22isAuthenticated%22%3Atrue%7D; path=/. Any
        // exception is only printed.
        try {
            val sessionId = UserManager.getInstance().sessionId
            val authJson = "{\"sessionId\":\"$sessionId\",\"isAuthenticated\":true}"
            val encodedCookieString = "auth=" + URLEncoder.encode(authJson, "utf-8") + "; path=/"
            CookieManager.getInstance().setCookie("." + AppConstants.ServerUrls.BASE_URL, encodedCookieString)
        } catch (uee: Exception) {
            uee.printStackTrace()
        }
    }

    private fun deleteCookies() {
        CookieManager.getInstance().removeAllCookies { }
    }

    /**
     * Non-leverage users get a title showing their formatted currency and a wallet container with
     * all margins set to zero; leverage users get their title in onCreate instead.
     */
    private fun initUiAfterCookieDeletion() {
        initializeBottomButtons()
        if (!UserManager.getInstance().isLeverageUser) {
            findViewById<TextView>(R.id.activity_trading_ticket_balance_webview_title).text =
                EasyMarketsApplication.getInstance().getString(
                    R.string.webview_balance_title_container,
                    UserManager.getInstance().formattedUserCurrency
                )
            val layoutParams = binding.rlOpenWallet.layoutParams as RelativeLayout.LayoutParams
            layoutParams.setMargins(0, 0, 0, 0)
            binding.rlOpenWallet.layoutParams = layoutParams
        }
    }


    /**
     * Builds the charts, calendar, trading signals, news and wallet handlers in that order and
     * adds each to bottomButtonHandlers, which setAllBottomBarButtonsClickable walks. Each pairs
     * an on and off icon with its container, bottom-bar button and down button.
     */
    private fun initializeBottomButtons() {
        chartsHandler = NewTradingTicketBottomChartButtonHandler(
            R.drawable.icn_tab_graph_on,
            R.drawable.icn_tab_graph,
            binding.activityTradingTicketChartsContainer,
            binding.bottomBarCharts,
            binding.activityTradingTicketChartsWebviewDownButton,
            this@NewTradingTicketActivity,
            binding.activityTradingTicketChartsWebview,
            binding.activityTradingTicketFullscreenChartsLayout,
            this
        )
        bottomButtonHandlers.add(chartsHandler!!)
        bottomButtonHandlers.add(
            NewTradingTicketBottomButtonHandler(
                R.drawable.icn_calendar_on,
                R.drawable.icn_calendar,
                binding.activityTradingTicketCalendarContainer,
                binding.bottomBarCalendar,
                binding.activityTradingTicketCalendarWebviewDownButton,
                this,
                AnalyticsKeys.openDayTrading.CALENDAR,
                viewModel.pair,
                WebScreens.FINANCIAL_CALENDER,
                binding.activityTradingTicketCalendarWebview
            )
        )
        bottomButtonHandlers.add(
            NewTradingTicketBottomButtonHandler(
                R.drawable.icn_tab_trading_signals_on,
                R.drawable.icn_tab_trading_signals,
                binding.activityTradingTicketTechnicalsWebviewContainer,
                binding.bottomBarTradingSignals,
                binding.activityTradingTicketTechnicalsWebviewDownButton,
                this,
                AnalyticsKeys.openDayTrading.TECH_ANALYSIS,
                viewModel.pair,
                WebScreens.TRADING_SIGNALS,
                binding.activityTradingTicketTechnicalsWebview
            )
        )
        // Only the trading signals web view gets a wide viewport and CustomWebClient, so only its
        // pages get the column CSS injected after loading.
        binding.activityTradingTicketTechnicalsWebview.settings.useWideViewPort = true
        binding.activityTradingTicketTechnicalsWebview.webViewClient =
            CustomWebClient(this)
        bottomButtonHandlers.add(
            NewTradingTicketBottomButtonHandler(
                R.drawable.icn_tab_news_on,
                R.drawable.icn_tab_news,
                binding.activityTradingTicketNewsContainer,
                binding.bottomBarNews,
                binding.activityTradingTicketNewsWebviewDownButton,
                this,
                AnalyticsKeys.openDayTrading.NEWS,
                viewModel.pair,
                WebScreens.MARKET_NEWS_TRADE_ZONE,
                binding.activityTradingTicketNewsWebview
            )
        )


        // Inflated without attaching to rlOpenWallet, then added to it explicitly below, so the
        // wallet views exist before the handler receives them.
        val walletBinding = WalletSectionNewDesignBinding.inflate(
            layoutInflater, binding.rlOpenWallet, false
        )

        val accountDetailsTicketArea = walletBinding.accountDetailsTicketArea
        val summaryAccountView = accountDetailsTicketArea.summaryAccountView
        val addFundsButtonContainer = walletBinding.walletAddFundsButton
        val scrollViewWallet = walletBinding.scrollViewWallet

        binding.rlOpenWallet.addView(walletBinding.root)

        // The wallet handler receives the account-summary text views, their containers, the scroll
        // view and the add-funds button to fill and control, along with the view model and general
        // loader.
        walletHandler = BottomWalletHandler(
            R.drawable.icn_tab_wallet_on,
            R.drawable.icn_tab_wallet,
            binding.activityTradingTicketBalanceContainer,
            binding.bottomBarBalanceStatus,
            binding.activityTradingTicketBalanceWebviewDownButton,
            scrollViewWallet,
            this,
            accountDetailsTicketArea.ticketTvWalletBalance,
            accountDetailsTicketArea.ticketTvWalletMargin,
            accountDetailsTicketArea.ticketTvWalletFreeMargin,
            accountDetailsTicketArea.ticketTvWalletEquity,
            accountDetailsTicketArea.ticketTvWalletMarginLevel,
            accountDetailsTicketArea.ticketTvWalletTotalPl,
            accountDetailsTicketArea.ticketTvWalletTotalMarginPl,
            accountDetailsTicketArea.ticketTvWalletTotalAmountAtRisk,
            accountDetailsTicketArea.ticketTvWalletTotalSwaps,
            accountDetailsTicketArea.ticketTvWalletTotalNonMargin,
            accountDetailsTicketArea.ticketIvTooltipMarginLevelWarning,
            accountDetailsTicketArea.ticketWalletTotalAmountAtRiskView,
            accountDetailsTicketArea.ticketTotalNonMarginView,
            accountDetailsTicketArea.ticketWalletTotalOpenPlView,
            summaryAccountView,
            addFundsButtonContainer,
            AnalyticsKeys.openDayTrading.BALANCE,
            this,
            binding.generalLoader,
            viewModel
        )
        bottomButtonHandlers.add(walletHandler!!)
    }

    private var isTouchBlocked = false

    // LOADER STUFF
    override fun hideProgressbar() {
        mLoaderHandler?.hideProgressBar()
    }

    override fun hideProgressbarWithDelay(runnable: Runnable) {
        mLoaderHandler?.hideProgressBarWithRequiredDelay(runnable)
    }

    override fun showProgressbar() {
        mLoaderHandler?.showProgressBar()
    }

    fun getMidRateValueLotConverter(): MidRateAmountConverter? {
        return midConverterForValueLotComponent
    }

    /**
     * Called back by LoaderHandler through LoaderListener when the overlay starts or stops
     * blocking touches.
     */
    override fun onBlockTouch() {
        isTouchBlocked = true
    }

    override fun onUnblockTouch() {
        isTouchBlocked = false
    }

    /**
     * Intent extra keys for starting the ticket: the pair name, a cached deal parcel, the tradable
     * balance and the deal's required margin.
     */
    companion object {
        const val KEY_TRADABLE_BALANCE = "key_tradable_balance"
        const val keyCurrencyPairData = "key_currency_pair_data"
        const val keyCurrencyPairName = "key_currency_pair_name"
        const val keyDealRequiredMargin = "key_deal_required_margin"
    }
}
