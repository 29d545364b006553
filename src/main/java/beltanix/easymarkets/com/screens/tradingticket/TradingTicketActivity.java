/*
 * Shows one instrument's trading tickets (day trade, easy trade and pending order) in a ViewPager
 * that the tab bar drives, with a bottom bar of slide-up panels for chart, calendar, technicals,
 * news and wallet. onCreate finds the pair from the intent or a deep link and builds the ticket
 * fragments, the bottom panels and the per-ticket observer maps, in that order; each resume then
 * connects the live sockets. Socket, balance, mid-rate and total-risk callbacks reach the
 * activity, which caches the latest tradeable quote and mid rates and passes them on to the ticket
 * fragments through SparseArrays keyed 0, 1 and 2. At most one bottom panel is open at a time,
 * tracked by mCurrentButton, and its slide is run by a BottomViewAnimator cached per page.
 * finish() unsubscribes from the hubs and drops the balance listener, and onDestroy removes the
 * ticket-type observer.
 */
package beltanix.easymarkets.com.screens.tradingticket;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.baseclasses.Interfaces;
import beltanix.easymarkets.com.baseclasses.activities.BaseActivity;
import beltanix.easymarkets.com.baseclasses.enums.TradeType;
import beltanix.easymarkets.com.baseclasses.enums.WebScreens;
import beltanix.easymarkets.com.baseclasses.models.TradeableQuotesObject;
import beltanix.easymarkets.com.baseclasses.models.TradingData;
import beltanix.easymarkets.com.constants.AppConstants;
import beltanix.easymarkets.com.constants.Constants;
import beltanix.easymarkets.com.custom.customviews.AccordionTabLayout;
import beltanix.easymarkets.com.custom.customviews.CustomWebViewClient;
import beltanix.easymarkets.com.custom.customviews.RotateLayout;
import beltanix.easymarkets.com.data.UserActionsHandler;
import beltanix.easymarkets.com.data.database.entities.CurrencyPairUserData;
import beltanix.easymarkets.com.data.datamanagers.CurrencyPairManager;
import beltanix.easymarkets.com.data.datamanagers.TradeAllowingManager;
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager;
import beltanix.easymarkets.com.data.datamanagers.UserBalanceAndBonusManager;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.data.datamanagers.totalriskmanager.TotalRiskManager;
import beltanix.easymarkets.com.data.helpercasses.midrate.MidRateAmountConverter;
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager;
import beltanix.easymarkets.com.data.signalr.hubs.tradeable_quotes.TradeableQuotesHubManager;
import beltanix.easymarkets.com.network.calls_em.RequestUserInfo;
import beltanix.easymarkets.com.newarch.TradingTicketTabsHelper;
import beltanix.easymarkets.com.newarch.enums.UserCulture;
import beltanix.easymarkets.com.newarch.persistence.LastTradedTypeHelper;
import beltanix.easymarkets.com.newarch.tradingticket.observables.CurrentTradingTicketObservable;
import beltanix.easymarkets.com.receivers.EasyMarketsSocketConnectedReceiver;
import beltanix.easymarkets.com.receivers.ORESocketConnectedReceiver;
import beltanix.easymarkets.com.receivers.SocketConnectedReceiver;
import beltanix.easymarkets.com.screens.missingfields.FragmentUserActions;
import beltanix.easymarkets.com.screens.tradingticket.animations.BottomViewAnimator;
import beltanix.easymarkets.com.screens.tradingticket.interfaces.CacheExtractor;
import beltanix.easymarkets.com.screens.tradingticket.interfaces.MidRateObserver;
import beltanix.easymarkets.com.screens.tradingticket.interfaces.ProgressBarController;
import beltanix.easymarkets.com.screens.tradingticket.interfaces.SignalRReconector;
import beltanix.easymarkets.com.screens.tradingticket.interfaces.TradeableQuotesHubObserver;
import beltanix.easymarkets.com.screens.tradingticket.interfaces.UsvOpenTradeProposalObserver;
import beltanix.easymarkets.com.screens.tradingticket.view.DecidingFirstView;
import beltanix.easymarkets.com.screens.tradingticket.view.TabLayoutCreator;
import beltanix.easymarkets.com.screens.tradingticket.wallet.BottomWalletHandlerLeverageUser;
import beltanix.easymarkets.com.screens.tradingticket.wallet.WalletHandler;
import beltanix.easymarkets.com.screens.tutorials.TutorialsManager;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsHelper;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager;
import beltanix.easymarkets.com.utilityclasses.LoaderHandler;
import beltanix.easymarkets.com.utilityclasses.WebViewCreator;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import timber.log.Timber;

/**
 * Activity that owns the ticket fragments and acts as their single entry point for live data. It
 * implements the listener interfaces of the socket hubs, balance, total risk and loader, and hands
 * each callback on to the matching fragment observers.
 */
@Deprecated
public class TradingTicketActivity extends BaseActivity implements Observer, Interfaces.TradingTicketListener,
        UserBalanceAndBonusManager.BalanceChangeListener,
        TradeableQuotesHubManager.TradeableQuotesHubListener,
        LoaderHandler.LoaderListener,
        TotalRiskManager.TotalRiskListener,
        UsvOpenTradeProposalObserver, CacheExtractor, ProgressBarController {

    /**
     * Delay in milliseconds before the wallet's own callback toggles the wallet panel through
     * handleBottomButtonClick.
     */
    private final int delayMillisForWallet = 500;
    private UserCulture currentUserCulture;
    /**
     * While true, dispatchTouchEvent swallows every touch and onBackPressed does nothing.
     */
    private boolean mIsTouchBlocked;
    /**
     * Set at the end of operationDone. Until then, tradeable quotes are cached but not forwarded,
     * because the observer maps and mChartsHandler do not exist yet.
     */
    private boolean mDidInitialize;
    private WebView mTechnicalsWebView;
    private WebView mCalendarWebView;
    private WebView mNewsWebView;
    private String currencyPairName;
    private String deepLinkTicketRequest;
    private boolean openedFromDeepLink;
    private double tradeablebalance;
    private ViewPager mViewPager;
    private View mChartsProgressBar;
    private RelativeLayout mWebViewContainer;
    private TradingData mTradingData;
    /**
     * Latest tradeable quote whose symbol matched this ticket's pair. It is pushed into a page
     * when that page is selected and is returned by extractTradeableQuotesObject.
     */
    private TradeableQuotesObject mCachedTradeableQuotesObject;
    /**
     * Last mid rate per currency pair, covering this pair and the converter's cross pairs,
     * returned as-is by extractMidRate.
     */
    private final HashMap<String, Double> mCachedMidRates = new HashMap<>();
    private MidRateAmountConverter mConverterFromNonBaseToABC;
    /**
     * The bottom panel button whose view is currently shown, or null when no panel is open.
     */
    private TradingTicketBottomButtonHandler mCurrentButton;
    private TradingTicketBottomChartButtonHandler mChartsHandler;
    private List<SocketConnectedReceiver> mSocketConnectedReceivers;
    private ArrayList<TradingTicketBottomButtonHandler> mBottomButtons;
    private BottomViewAnimator animator;
    //Key is fragmentId
    private final SparseArray<BottomViewAnimator> fragmentAnimators = new SparseArray<>();
    //Key is fragmentId
    private final SparseArray<UserBalanceAndBonusManager.BalanceChangeListener> balanceObservers = new SparseArray<>();
    //Key is fragmentId
    private final SparseArray<TradeableQuotesHubObserver> tradeableQuotesObservers = new SparseArray<>();
    //Key is fragmentId
    private final SparseArray<MidRateObserver> midRateObservers = new SparseArray<>();
    //Key is fragmentId
    private final SparseArray<UsvOpenTradeProposalObserver> mUsvOpenTradeProposalObservers = new SparseArray<>();
    //Key is fragmentId
    private final SparseArray<SignalRReconector> signalRReconnectors = new SparseArray<>();
    private WalletHandler balanceHandler;
    private TradingTicketsViewPagerAdapter viewPagerAdapter;
    private LoaderHandler mLoaderHandler;
    /**
     * Set to 0 and, when a saved tab exists, to that tab, but no shown code reads it.
     */
    private int firstItemPosition;
    private double dealRequiredMargin;
    private boolean showingDayTradeTutorial;
    /**
     * Ticket fragments in page order. The adapter, the getXTicket lookups and populateObservers
     * all read this list.
     */
    private final List<BaseTicketFragment> tradingTickets = new ArrayList<>();
    private TradeAllowingManager mTradeAllowingManager;
    /**
     * Ticket type last pushed by CurrentTradingTicketObservable. It stays null until the first
     * update() call and selects the fragment that the bottom panel animation resizes.
     */
    private CurrentTradingTicketObservable.type currentlyDisplayedTicketType = null;
    private AccordionTabLayout tabLayout;
    /**
     * Tab index first selected, which is not always the same as the page index (see
     * loadFragmentForTabPosition).
     */
    private int firstTab;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base class's onCreate runs, so any view lookups made there
        // find this screen's views.
        setContentView(R.layout.activity_trading_ticket_legacy);
        super.onCreate(savedInstanceState);

        currentUserCulture = UserManager.getInstance().getUserCulture();

        if (getIntent() != null) {
            // A deep link's "pair" query parameter overrides this extra and is upper-cased, so
            // "?pair=eurusd" gives "EURUSD".
            currencyPairName = getIntent().getStringExtra("screen_currency_pair_theme");
            if (getIntent().getData() != null) {
                deepLinkTicketRequest = getIntent().getData().getQueryParameter("ticket");
                openedFromDeepLink = getIntent().getData().getQueryParameter("pair") != null;
                if (getIntent().getData().getQueryParameter("pair") != null) {
                    currencyPairName = getIntent().getData().getQueryParameter("pair")
                            .toUpperCase();
                }
            }
        }

        if (UserManager.getInstance().isLeverageUser()) {
            // Only leverage users read these extras, which default to 0; they are passed on to the
            // easy trade fragment.
            tradeablebalance = getIntent().getDoubleExtra("tradable", 0);
            dealRequiredMargin = getIntent().getDoubleExtra("deal_margin", 0);
        }

        // A null result, like a null pair name, makes the check below finish the activity without
        // building any UI.
        mTradingData = TradingDataManager.getInstance()
                .getTradingDataForCurrencyPairName(currencyPairName);

        mTradeAllowingManager = new TradeAllowingManager(currencyPairName, mTradingData, UserManager.getInstance(),
                CurrencyPairManager.getInstance());

        decidingFirstView = new DecidingFirstView(mTradeAllowingManager);
        // Registers this activity for the trading data manager's ticket callbacks before any data
        // for this pair is prepared.
        TradingDataManager.getInstance().setTradingTicketListener(this);

        CurrencyPairUserData currencyPairUserData = getIntent()
                .getParcelableExtra("pair_data");

        if (currencyPairName != null && mTradingData != null) {
            setReferences();
            // Paired with declareTradingTicketStop in finish().
            TradingDataManager.getInstance().prepareForTradingTicket();
            // Converter from the pair's non-base currency to the user's account currency.
            // connectToEasyMarketsSocket subscribes to its cross pairs, and onMidRateUpdate
            // accepts their rates.
            mConverterFromNonBaseToABC = new MidRateAmountConverter(mTradingData.getNonBaseCurrency(),
                    UserManager.getInstance().getUserCurrency());
            checkForUserCreditCard();
            operationDone(currencyPairUserData);
        } else {
            // The observer registration below still runs after this finish(); onDestroy removes
            // it.
            finish();
        }
        CurrentTradingTicketObservable.getInstance().addObserver(this);
    }

    /**
     * Builds the screen in dependency order. Tabs and pager come first and create tradingTickets.
     * Bottom views come next and create balanceHandler and mChartsHandler. Observers are populated
     * last, from tradingTickets. The balance listener is added only after balanceHandler exists,
     * because onBalanceChanged calls it directly.
     */
    public void operationDone(CurrencyPairUserData currencyPairUserData) {

        // Without data from the intent, a record is built from the current time, the lower-cased
        // pair name and the lower-cased user name, or "" when there is no user name.
        if (currencyPairUserData == null) {
            String userName = UserManager.getInstance().getUserName();

            currencyPairUserData = new CurrencyPairUserData(Calendar
                    .getInstance().getTimeInMillis(), mTradingData.getFullName().toLowerCase(),
                    userName != null ? userName.toLowerCase() : "");
        }

        initializeTabsAndViewPager(currencyPairUserData);
        initializeBottomViewsAndButtons();
        populateObservers();

        mDidInitialize = true;

        // Only creates the reconnect receivers. They are registered in resumeMethods and
        // unregistered in onPause and finish.
        setSocketsReconnect();

        UserManager.getInstance().getBalanceAndBonusManager().addOnBalanceChangeListener(this);

        // The tutorial waits one second so the pager has settled on its first page before
        // getCurrentFragment is checked.
        new Handler().postDelayed(this::tutorialFlow, 1000);
    }

    /**
     * Runs on every resume and mirrors onPause: user info is refreshed, the sockets are subscribed
     * unless live updates are disconnected, the total-risk listener comes back only if the wallet
     * panel is open, and the reconnect receivers are registered again.
     */
    private void resumeMethods() {

        RequestUserInfo.Companion.requestWithRetrofit(null);

        if (!LiveUpdatesManager.getInstance().isDisconnected()) {
            connectToSockets();
        }

        if ((balanceHandler != null) && balanceHandler.isButtonOn()) {
            UserManager.getInstance().getTotalRiskManager().addListener(this);
        }

        if (mSocketConnectedReceivers != null && mSocketConnectedReceivers.size() > 0) {
            for (SocketConnectedReceiver socketConnectedReceiver : mSocketConnectedReceivers) {
                socketConnectedReceiver.registerForSocketReconnect();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeMethods();
    }

    @Override
    protected void onPause() {
        // The total-risk listener is registered only while the wallet panel is on, so it is
        // removed under the same condition.
        if ((balanceHandler != null) && balanceHandler.isButtonOn()) {
            UserManager.getInstance().getTotalRiskManager().removeListener(this);
        }

        for (SocketConnectedReceiver r : mSocketConnectedReceivers) {
            r.unregisterFromSocketReconnectMessage();
            // Also clears each receiver's received-data flag, so the next resume starts from a
            // fresh state.
            r.resetDidReceiveDataFlag();
        }

        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A user-actions screen that returns its close-activity code closes this ticket as well.
        if (requestCode == UserActionsHandler.USER_ACTIONS_REQUEST_CODE &&
                resultCode == FragmentUserActions.USER_ACTIONS_RESULT_CODE_CLOSE_ACTIVITY) {
            finish();
        }

        //Tutorial Overlays onDismiss handler
        else if (requestCode == Constants.RequestCodes.TUTORIAL_DAY_TRADE) {
            postTutorialBehavior();
        } else if (requestCode == Constants.RequestCodes.TUTORIAL_EASY_TRADE) {
            postTutorialBehavior();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called when a tutorial overlay is dismissed. Touch is unblocked, and tab clicks are switched
     * to the handler that also checks for tutorials, so later tab changes can show them.
     */
    private void postTutorialBehavior() {
        onUnblockTouch();
        tabLayout.setOnButtonClickObserver((AccordionTabLayout.ListenerLegacy) this::loadFragmentsForTabAndTutorials);
    }

    @Override
    public void onMidRateUpdate(double midrate, String mCurrencyPair) {

        // Rates are forwarded for this ticket's own pair, or for a cross pair the converter
        // subscribed to; all other pairs are ignored and not cached.
        boolean shouldUpdateTheSymbol = mCurrencyPair.equals(mTradingData.getFullName());

        if ((mConverterFromNonBaseToABC != null &&
                mConverterFromNonBaseToABC.isSubscribedToCurrencyPairs(mCurrencyPair))
                || shouldUpdateTheSymbol) {

            for (MidRateObserver observer : Utils.sparseToList(midRateObservers)) {
                if (observer != null) {
                    observer.onMidRateReceived(midrate, mCurrencyPair);
                }
            }

            // Stored after the observers are notified, so extractMidRate reflects the newest rate
            // once delivery is done.
            mCachedMidRates.put(mCurrencyPair, midrate);
        }
    }

    /**
     * Builds the ticket fragments, the adapter and the tab bar, then selects the first tab. For EU
     * users the order is easy trade (if allowed), day trade, pending (if allowed). For other
     * cultures day trade comes first. An exception while building fragments is only printed, and
     * the pager gets whatever was added before it.
     */
    public void initializeTabsAndViewPager(CurrencyPairUserData currencyPairUserData) {
        viewPagerAdapter = new TradingTicketsViewPagerAdapter(getSupportFragmentManager());

        try {
            if (currentUserCulture == UserCulture.EU) {
                if (!mTradeAllowingManager.isEasyTradeNotAllowed()) {
                    tradingTickets.add(EasyTradeTicketFragment
                            .newInstance(mTradingData.getFullName(), currencyPairUserData,
                                    tradeablebalance, dealRequiredMargin));
                }
                tradingTickets.add(DayTradeFragment
                        .newInstance(mTradingData.getFullName(), currencyPairUserData));

            } else {
                tradingTickets.add(DayTradeFragment
                        .newInstance(mTradingData.getFullName(), currencyPairUserData));
                if (!mTradeAllowingManager.isEasyTradeNotAllowed()) {
                    tradingTickets.add(EasyTradeTicketFragment
                            .newInstance(mTradingData.getFullName(), currencyPairUserData,
                                    tradeablebalance, dealRequiredMargin));
                }
            }
            if (!mTradeAllowingManager.isPendingTradeNotAllowed()) {
                tradingTickets.add(PendingTradeFragment
                        .newInstance(mTradingData.getFullName(), currencyPairUserData));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewPagerAdapter.update(tradingTickets);
        // With at most three tickets, a limit of 3 keeps every page alive, so hidden tickets go on
        // receiving updates.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(viewPagerAdapter);
        // Pages are changed only through the tab bar, never by the pager itself.
        mViewPager.setEnabled(false);

        firstItemPosition = 0;
        firstTab = 0;

        LastTradedTypeHelper.INSTANCE.setCulture(currentUserCulture);
        if (currencyPairName != null) {
            // A saved last-traded tab for this pair (any value other than -1) wins. Otherwise EU
            // users without easy trade start on tab 1, which is day trade.
            if (LastTradedTypeHelper.INSTANCE.retrieveForInstrumentPair(getApplicationContext(), currencyPairName) != -1) {
                firstTab = LastTradedTypeHelper.INSTANCE.retrieveForInstrumentPair(getApplicationContext(), currencyPairName);
                firstItemPosition = firstTab;
            } else if (currentUserCulture == UserCulture.EU && mTradeAllowingManager.isEasyTradeNotAllowed()) {
                firstTab = 1; // Day trade;
            }
        }

        LinearLayout tabLayoutContainer = findViewById(R.id.trading_ticket_buttons_layout_container);
        TabLayoutCreator tabLayoutCreator = new TabLayoutCreator(this, mTradeAllowingManager);
        // The tab bar keeps a slot for every trade type in this culture, even a disallowed one;
        // disallowed slots are only disabled below.
        tabLayout = tabLayoutCreator.createTabLayout(currentUserCulture);

        tabLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        tabLayout.setDefaultTab(firstTab);
        tabLayoutContainer.addView(tabLayout);

        View observerView = tabLayoutCreator.createTabLayoutIndicator();
        tabLayoutContainer.addView(observerView);
        tabLayout.setIndicatorView(observerView);
        tabLayout.setOnButtonClickObserver((AccordionTabLayout.ListenerLegacy) this::loadFragmentForTabPosition);

        try {
            if (mTradeAllowingManager.isPendingTradeNotAllowed()) {
                tabLayout.setButtonDisabled(TradingTicketTabsHelper.positionForFragment(
                        currentUserCulture,
                        TradeType.PENDING_ORDER));
            }
            if (mTradeAllowingManager.isEasyTradeNotAllowed()) {
                tabLayout.setButtonDisabled(TradingTicketTabsHelper.positionForFragment(
                        currentUserCulture,
                        TradeType.EASY_TRADE));
            }
        } catch (Exception e) {
            // Failing to map a trade type to a tab closes the ticket instead of showing a tab bar
            // that may be wrong.
            finish();
            e.printStackTrace();
        }
        loadFragmentForTabPosition(firstTab);
    }

    /**
     * Runs once, one second after initialization, and picks the tutorial that matches the ticket
     * currently shown.
     */
    private void tutorialFlow() {
        if (getCurrentFragment() != null) {
            if (getCurrentFragment() instanceof DayTradeFragment) {
                showDayTradeTutorial();
            } else if (getCurrentFragment() instanceof EasyTradeTicketFragment) {
                showEasyTradeTutorial();
            }
        }
    }

    private void showDayTradeTutorial() {
        // The flag ensures that the day trade tutorial is requested at most once per activity
        // instance, however many times the day trade tab is selected.
        if (!showingDayTradeTutorial) {
            showingDayTradeTutorial = true;
            TutorialsManager.showTutorialIfNecessary(2);
        }
    }

    private void showEasyTradeTutorial() {
        TutorialsManager.showTutorialIfNecessary(4);
    }

    /**
     * Tab click handler used after a tutorial has been dismissed. It also checks the easy trade
     * tutorial, which loadFragmentForTabPosition alone never does.
     */
    private void loadFragmentsForTabAndTutorials(int position) {
        loadFragmentForTabPosition(position);
        if (getCurrentFragment() instanceof DayTradeFragment) {
            showDayTradeTutorial();
        } else if (getCurrentFragment() instanceof EasyTradeTicketFragment) {
            showEasyTradeTutorial();
        }
    }

    /**
     * Turns a tab index into a page index, closes any open bottom panel, primes the target page
     * with the cached quote and shows it.
     */
    private void loadFragmentForTabPosition(final int position) {

        int correctPosition = position;

        // In EU the easy trade tab stays at tab 0 even when its page was not created, so every tab
        // maps one page lower. For example, tab 1 (day trade) gives page 0 and tab 2 (pending)
        // gives page 1.
        if (currentUserCulture == UserCulture.EU && mTradeAllowingManager.isEasyTradeNotAllowed()) {
            correctPosition -= 1;
        }

        if (mCurrentButton != null) {
            // Passing the open button to itself takes the same-button branch, which slides its
            // panel closed. currentFragmentId is still the old page here, so the previous page's
            // animator is used.
            handleBottomButtonClick(mCurrentButton);
        }

        // This page index keys fragmentAnimators and is sent to analytics for the back button and
        // bottom buttons.
        currentFragmentId = correctPosition;
        // The cached quotes go to the page that setCurrentItem below is about to show.
        if (viewPagerAdapter.getFragmentInPosition(correctPosition) != null
                && mCachedTradeableQuotesObject != null && viewPagerAdapter
                .getFragmentInPosition(correctPosition) instanceof TradeableQuotesHubManager.TradeableQuotesHubListener) {

            TradeableQuotesHubManager.TradeableQuotesHubListener listener = (TradeableQuotesHubManager.TradeableQuotesHubListener) viewPagerAdapter
                    .getFragmentInPosition(correctPosition);
            listener.onTradeableQuotesDataReceived(mCachedTradeableQuotesObject);
        }

        mViewPager.setCurrentItem(correctPosition, true);

        if (getCurrentFragment() instanceof DayTradeFragment) {
            showDayTradeTutorial();
        }

        AnalyticsHelper.INSTANCE.sendTradingTicketScreenName(correctPosition);
    }

    /**
     * Keys are fixed per ticket type: 0 for day trade, 1 for easy trade and 2 for pending. The one
     * exception is the day trade tradeable-quotes entry, which uses 1 in EU. The casts assume each
     * fragment implements the interfaces it is stored under.
     */
    private void populateObservers() {
        //Key is fragmentId in every Sparse array

        //Easy Trade Observers
        if (!mTradeAllowingManager.isEasyTradeNotAllowed()) {
            BaseTicketFragment easyTradeTicket = getEasyTradeTicket();

            if (easyTradeTicket != null) {
                midRateObservers.put(1, (MidRateObserver) easyTradeTicket);
                mUsvOpenTradeProposalObservers.put(1, (UsvOpenTradeProposalObserver) easyTradeTicket);
                balanceObservers.put(1, (UserBalanceAndBonusManager.BalanceChangeListener) easyTradeTicket);
            }
        }
        //Day trade Observers
        if (!mTradeAllowingManager.isDayTradeNotAllowed()) {
            BaseTicketFragment dayTradeTicket = getDayTradeTicket();

            if (dayTradeTicket != null) {
                balanceObservers.put(0, (UserBalanceAndBonusManager.BalanceChangeListener) dayTradeTicket);
                midRateObservers.put(0, (MidRateObserver) dayTradeTicket);
                signalRReconnectors.put(0, (SignalRReconector) dayTradeTicket);
                // Easy trade never registers a tradeable-quotes observer, so key 1 is free for day
                // trade in EU.
                tradeableQuotesObservers.put(currentUserCulture != UserCulture.EU ? 0 : 1,
                        (TradeableQuotesHubObserver) dayTradeTicket);
            }
        }

        //Pending trade Observers
        if (!mTradeAllowingManager.isPendingTradeNotAllowed()) {
            BaseTicketFragment pendingOrderTicket = getPendingOrderTicket();

            if (pendingOrderTicket != null) {
                balanceObservers.put(2, (UserBalanceAndBonusManager.BalanceChangeListener) pendingOrderTicket);
                midRateObservers.put(2, (MidRateObserver) pendingOrderTicket);
                tradeableQuotesObservers.put(2, (TradeableQuotesHubObserver) pendingOrderTicket);
            }
        }
    }

    /**
     * Returns the first day trade fragment in tradingTickets, or null when none was created. The
     * two lookups below work the same way for their own types.
     */
    private BaseTicketFragment getDayTradeTicket() {
        for (BaseTicketFragment baseTicketFragment : tradingTickets) {
            if (baseTicketFragment instanceof DayTradeFragment) {
                return baseTicketFragment;
            }
        }
        return null;
    }

    private BaseTicketFragment getPendingOrderTicket() {
        for (BaseTicketFragment baseTicketFragment : tradingTickets) {
            if (baseTicketFragment instanceof PendingTradeFragment) {
                return baseTicketFragment;
            }
        }
        return null;
    }

    private BaseTicketFragment getEasyTradeTicket() {
        for (BaseTicketFragment baseTicketFragment : tradingTickets) {
            if (baseTicketFragment instanceof EasyTradeTicketFragment) {
                return baseTicketFragment;
            }
        }
        return null;
    }

    private void connectToSockets() {
        connectToEasyMarketsSocket();
        connectToORESocket();
    }

    /**
     * Does nothing while the app is in the background. Otherwise it subscribes the quotes hub,
     * with a snapshot, to the converter's cross pairs plus this pair, and subscribes the tradeable
     * quotes hub to this pair as DAY_TRADE, with this activity as listener.
     */
    private void connectToEasyMarketsSocket() {
        if (!EasyMarketsApplication.getInstance().getActivityListener().isAppInBackground()) {

            //Cross Pair subscribe
            List<String> subscribeTo = new ArrayList<>();

            subscribeTo.addAll(Arrays.asList(mConverterFromNonBaseToABC.getCurrencyPairsToSubscribeTo()));
            subscribeTo.add(mTradingData.getFullName());

            if (LiveUpdatesManager.getInstance().getEasyMarketsSocketManager()
                    .getQuotesHubManager() != null) {
                LiveUpdatesManager.getInstance().getEasyMarketsSocketManager().getQuotesHubManager()
                        .invokeSubscribeWithSnapshot(subscribeTo.toArray(new String[subscribeTo.size()]));
            }

            if (LiveUpdatesManager.getInstance().getEasyMarketsSocketManager()
                    .getTradeableQuotesHubManager() != null) {
                LiveUpdatesManager.getInstance().getEasyMarketsSocketManager()
                        .getTradeableQuotesHubManager()
                        .invokeSubscribe(mTradingData.getFullName(), TradeType.DAY_TRADE, this);
            }
        }
    }

    /**
     * Subscribes to USV open trade proposals for this pair, and only logs when the ORE socket or
     * its hub does not exist yet.
     */
    private void connectToORESocket() {
        if (!EasyMarketsApplication.getInstance().getActivityListener().isAppInBackground()) {
            if (LiveUpdatesManager.getInstance().getORESocketManager() != null &&
                    LiveUpdatesManager.getInstance().getORESocketManager().getUsvTradingHub() != null) {
                LiveUpdatesManager.getInstance().getORESocketManager().getUsvTradingHub()
                        .invokeSubscribeToUsvOpenTradeProposal(mTradingData.getFullName(), this);
            } else {
                Timber.e("LiveUpdatesManager.getInstance().getORESocketManager()" +
                        ".getUsvTradingHub() is null in connectToORESocket");
            }
        }
    }

    /**
     * Each receiver routes its reconnect event back into this activity. The list built here is
     * what resumeMethods, onPause and finish iterate.
     */
    private void setSocketsReconnect() {
        SocketConnectedReceiver easyMarketsSocketReconnectReceiver = new EasyMarketsSocketConnectedReceiver() {
            @Override
            protected void onSocketReconnected() {
                onEasyMarketsSocketReconnect();
            }
        };

        SocketConnectedReceiver OreSocketReconnectReceiver = new ORESocketConnectedReceiver() {
            @Override
            protected void onSocketReconnected() {
                onORESocketReconnect();
            }
        };

        mSocketConnectedReceivers = new ArrayList<>();
        mSocketConnectedReceivers.add(easyMarketsSocketReconnectReceiver);
        mSocketConnectedReceivers.add(OreSocketReconnectReceiver);
    }

    private void onORESocketReconnect() {
        connectToORESocket();
    }

    /**
     * After an EasyMarkets socket reconnect, the converter is rebuilt if missing, ticket
     * reconnectors are told, and both hubs are subscribed again.
     */
    private void onEasyMarketsSocketReconnect() {
        if (mConverterFromNonBaseToABC == null) {
            // This fallback converts base to non-base currency, unlike onCreate, which converts
            // non-base to the user's currency.
            mConverterFromNonBaseToABC = new MidRateAmountConverter(mTradingData.getBaseCurrency(),
                    mTradingData.getNonBaseCurrency());
        }


        // SparseArray.get(i) looks up by key, not by position. populateObservers stores only key 0
        // here, so size() is 1 and the loop reaches exactly that entry.
        for (int i = 0; i < signalRReconnectors.size(); i++) {
            if (signalRReconnectors.get(i) != null) {
                signalRReconnectors.get(i).reconnect();
            }
        }

        connectToEasyMarketsSocket();
    }

    @Override
    public void onTradeableQuotesDataReceived(TradeableQuotesObject tradeableQuotesObject) {

        if (tradeableQuotesObject != null &&
                tradeableQuotesObject.getSymbol().equals(mTradingData.getFullName())) {

            // Cached even before initialization, so loadFragmentForTabPosition can give the first
            // page a quote as soon as it is shown.
            mCachedTradeableQuotesObject = tradeableQuotesObject;

            if (mDidInitialize) {
                //Pass the quotes to every trade fragment observer
                for (int i = 0; i < 3; i++) {
                    if (tradeableQuotesObservers.get(i) != null) {
                        tradeableQuotesObservers.get(i)
                                .onTradeableQuotesObjectReceived(tradeableQuotesObject);
                    }
                }

                // The chart is updated only when the full name is the plain concatenation of the
                // two currencies; for example "EUR" and "USD" give "EURUSD".
                if (mTradingData.getBaseCurrency() != null
                        && mTradingData.getNonBaseCurrency() != null
                        && tradeableQuotesObject.getSymbol() != null
                        && tradeableQuotesObject.getSymbol()
                        .equals(mTradingData.getBaseCurrency() + mTradingData.getNonBaseCurrency())) {
                    mChartsHandler.onChartRateReceived(tradeableQuotesObject
                            .getCalculatedMidRate());
                }
            }
        } else {
            //Message missing or for another pair: subscribe again to this pair
            LiveUpdatesManager.getInstance().getEasyMarketsSocketManager()
                    .getTradeableQuotesHubManager()
                    .invokeSubscribe(mTradingData.getFullName(), TradeType.DAY_TRADE, this);
        }
    }

    @Override
    public void onBalanceChanged(String balance) {
        // The wallet always gets the balance. Of the ticket fragments, only the currently shown
        // one does.
        balanceHandler.onBalanceChanged(balance);
        BaseTicketFragment current = getCurrentFragment();
        for (UserBalanceAndBonusManager.BalanceChangeListener observer : Utils.sparseToList(balanceObservers)) {
            if (observer != null && observer == current) {
                observer.onBalanceChanged(balance);
            }
        }
    }

    /**
     * Looks up the container, chart progress bar and pager used later, and builds the loader with
     * this activity as its listener.
     */
    private void setReferences() {
        mWebViewContainer = findViewById(R.id.webViewContainer);
        mChartsProgressBar = findViewById(R.id.trading_ticket_activity_chart_webview_progress_bar);
        mViewPager = findViewById(R.id.trading_ticket_activity_view_pager);


        mLoaderHandler = new LoaderHandler(findViewById(R.id.module_loader_progress_bar11),
                findViewById(R.id.module_loader_progress_bar_overlay),
                this);
    }

    private void initializeBottomViewsAndButtons() {

        // Only the chart WebView gets a URL here. The calendar, technicals and news views are
        // passed to their button handlers.
        WebView graphWebView = findViewById(R.id.trading_ticket_activity_graph_WebView);
        mTechnicalsWebView = findViewById(R.id.trading_ticket_activity_technicals_WebView);
        mCalendarWebView = findViewById(R.id.trading_ticket_activity_calendar_WebView);
        mNewsWebView = findViewById(R.id.trading_ticket_activity_news_WebView);

        CustomWebViewClient chartWebViewClient = new CustomWebViewClient();
        // On the first load the chart progress bar is hidden and the chart is made opaque. Later
        // loads find the bar already gone and change nothing.
        chartWebViewClient.setWebViewLoadListener(() -> {

            if (mChartsProgressBar.getVisibility() == View.VISIBLE) {
                mChartsProgressBar.setVisibility(View.GONE);
                graphWebView.setAlpha(1);
            }
        });
        WebViewCreator.setWebViewWithDirectUrl(graphWebView,
                WebViewCreator.getChartsWebViewUrl(mTradingData.getBaseCurrency() +
                        mTradingData.getNonBaseCurrency(), this), chartWebViewClient);

        // removeAllCookies works asynchronously and its callback does nothing; setAuthCookies is
        // called right after, without waiting for it.
        deleteCookies(graphWebView);
        setAuthCookies();
        initUiAfterCookieDeletion(graphWebView);
    }

    /**
     * Writes an "auth" cookie holding URL-encoded JSON with the session id. For session "abc" the
     * value becomes %7B%22sessionId%22%3A%22abc%22%2C%22isAuthenticated%22%3Atrue%7D. Any
     * exception, such as an encoding failure, is printed and no cookie is set.
     */
    private void setAuthCookies() {
        try {
            String authCookieValue = "{\"sessionId\":\"" + UserManager.getInstance()
                    .getSessionId() + "\",\"isAuthenticated\":true}";
            authCookieValue = URLEncoder.encode(authCookieValue, "utf-8");
            String authCookieString = "auth=" + authCookieValue +
                    "; path=/";

            CookieManager cookieManager = CookieManager.getInstance();
            // The leading dot scopes the cookie to the base URL's domain and its subdomains.
            cookieManager.setCookie("." + AppConstants.ServerUrls.INSTANCE.getBASE_URL(), authCookieString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteCookies(final WebView graphWebView) {
        CookieManager.getInstance().removeAllCookies(value -> {

        });
    }

    private void initUiAfterCookieDeletion(final WebView chartsWebView) {

        // Must run first, because rlOpenWallet is assigned inside modifyWalletForLeverage, which
        // initializeButtons calls.
        initializeButtons(chartsWebView);

        if (!UserManager.getInstance().isLeverageUser()) {
            TextView balanceTitle = findViewById(R.id.activity_trading_ticket_balance_webview_title);
            balanceTitle.setText(EasyMarketsApplication
                    .getInstance().getString(R.string.webview_balance_title_container,
                    UserManager.getInstance().getFormattedUserCurrency()));

            // For non-leverage users the wallet container's margins are cleared to zero.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlOpenWallet.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            rlOpenWallet.setLayoutParams(params);
        }
    }

    public void initializeButtons(WebView chartsWebView) {

        ImageButton technicalsButton = findViewById(R.id.bottom_bar_trading_signals);
        ImageButton calendarButton = findViewById(R.id.bottom_bar_calendar);
        ImageButton graphButton = findViewById(R.id.bottom_bar_graph);
        ImageButton newsButton = findViewById(R.id.bottom_bar_news);

        // Shared handler for every bottom button. It toggles panels first, so the analytics call
        // runs after the panel state has changed.
        final TradingTicketBottomButtonHandler.OnClickListener clickListener = buttonHandler -> {
            handleBottomButtonClick(buttonHandler);
            handleBottomButtonAnalytics(buttonHandler);
        };

        // The chart handler is kept in its own field, because quotes feed it chart rates and
        // onBackPressed asks it to handle back first.
        mChartsHandler = new TradingTicketBottomChartButtonHandler(
                R.drawable.tabs_graph_on,
                R.drawable.tabs_graph,
                findViewById(R.id.trading_ticket_charts_container),
                graphButton,
                findViewById(R.id.activity_trading_ticket_charts_webview_down_button),
                clickListener, chartsWebView,
                (RotateLayout) findViewById(R.id.activity_trading_ticket_fullscreen_charts_layout), this);

        //Add them to the list;
        mBottomButtons = new ArrayList<>();
        mBottomButtons.add(new TradingTicketBottomButtonHandler(
                R.drawable.tabs_calendar_on,
                R.drawable.tabs_calendar,
                findViewById(R.id.trading_ticket_calendar_container),
                calendarButton,
                findViewById(R.id.activity_trading_ticket_calendar_webview_down_button),
                clickListener, AnalyticsKeys.openDayTrading.CALENDAR, currencyPairName,
                WebScreens.FINANCIAL_CALENDER, mCalendarWebView));
        mBottomButtons.add(new TradingTicketBottomButtonHandler(
                R.drawable.icon_trading_signals_pressed,
                R.drawable.icon_trading_signals_normal,
                findViewById(R.id.trading_ticket_technicals_container),
                technicalsButton,
                findViewById(R.id.activity_trading_ticket_technicals_webview_down_button),
                clickListener, AnalyticsKeys.openDayTrading.TECH_ANALYSIS, currencyPairName,
                WebScreens.TRADING_SIGNALS, mTechnicalsWebView));
        mBottomButtons.add(new TradingTicketBottomButtonHandler(
                R.drawable.tabs_news_on,
                R.drawable.tabs_news,
                findViewById(R.id.trading_ticket_news_container),
                newsButton,
                findViewById(R.id.activity_trading_ticket_news_webview_down_button),
                clickListener, AnalyticsKeys.openDayTrading.NEWS, currencyPairName,
                WebScreens.MARKET_NEWS_TRADE_ZONE, mNewsWebView));
        // Every handler in this list is made unclickable while a panel animation runs.
        mBottomButtons.add(mChartsHandler);

        modifyWalletForLeverage();
    }

    private RelativeLayout rlOpenWallet;

    /**
     * Called from initializeButtons for every user, leverage or not. It builds the wallet panel
     * and appends it to mBottomButtons, so that list must already exist.
     */
    private void modifyWalletForLeverage() {
        rlOpenWallet = findViewById(R.id.rl_open_wallet);
        ImageButton addFundsButton = findViewById(R.id.bottom_bar_balance_status);
        final TradingTicketBottomButtonHandler.OnClickListener clickListenerLeverage =
                buttonHandler -> {
                    handleBottomButtonClick(buttonHandler);
                    handleBottomButtonAnalytics(buttonHandler);

                    // Total risk is followed only while the wallet panel is on, the same rule that
                    // onResume and onPause apply.
                    if (buttonHandler.isButtonOn()) {
                        UserManager.getInstance().getTotalRiskManager().addListener(this);
                    } else {
                        UserManager.getInstance().getTotalRiskManager().removeListener(this);
                    }
                };

        LayoutInflater inflater = LayoutInflater.from(this);
        View newWallet = inflater.inflate(R.layout.wallet_section_new_design, rlOpenWallet, false);
        newWallet.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));

        // The wallet layout is added before the views below are looked up, so ids that live in it
        // can resolve.
        rlOpenWallet.addView(newWallet);

        balanceHandler = new BottomWalletHandlerLeverageUser(
                R.drawable.tabs_balance_on,
                R.drawable.tabs_balance,
                findViewById(R.id.activity_trading_ticket_balance_container),
                addFundsButton,
                findViewById(R.id.activity_trading_ticket_balance_webview_down_button),
                (ViewGroup) findViewById(R.id.scroll_view_wallet),
                clickListenerLeverage,
                (TextView) findViewById(R.id.tv_wallet_balance),
                (TextView) findViewById(R.id.ticket_tv_wallet_margin),
                (TextView) findViewById(R.id.ticket_tv_wallet_free_margin),
                (TextView) findViewById(R.id.ticket_tv_wallet_equity),
                (TextView) findViewById(R.id.iv_tooltip_margin_level_warning),
                findViewById(R.id.ticket_tv_wallet_margin_level),
                (TextView) findViewById(R.id.ticket_tv_wallet_total_pl),
                (TextView) findViewById(R.id.ticket_tv_wallet_total_margin_pl),
                (TextView) findViewById(R.id.ticket_tv_wallet_total_amount_at_risk),
                (TextView) findViewById(R.id.ticket_tv_wallet_total_swaps),
                (TextView) findViewById(R.id.ticket_tv_wallet_total_non_margin),
                findViewById(R.id.wallet_total_amount_at_risk_view),
                findViewById(R.id.total_non_margin_view),
                findViewById(R.id.wallet_total_open_pl_view),
                findViewById(R.id.wallet_add_funds_button),
                AnalyticsKeys.openDayTrading.BALANCE,
                () -> new Handler().postDelayed(() -> handleBottomButtonClick(balanceHandler), delayMillisForWallet), this,
                findViewById(R.id.module_loader_progress_bar11));

        mBottomButtons.add(balanceHandler);
    }

    @Override
    protected void setBackButton() {
        ImageView backView = findViewById(R.id.back_button);
        if (backView != null) {
            backView.setOnClickListener(v -> {
                finish();
                // Page 0 is reported as a day trading close and every other page as a pending
                // order close.
                AnalyticsManager.getInstance().sendEvent(currentFragmentId == 0 ?
                                AnalyticsKeys.openDayTrading.OPEN_DAY_TRADING : AnalyticsKeys.openPendingOrder.OPEN_PENDING_ORDER,
                        AnalyticsKeys.openDayTrading.CLOSE);
            });
        }
    }

    /**
     * Three cases. Clicking the open button closes its panel with an animation. Clicking another
     * button while a panel is open swaps the content in place. Clicking any button while none is
     * open slides a panel up.
     */
    private void handleBottomButtonClick(TradingTicketBottomButtonHandler buttonHandler) {
        if (mCurrentButton != null && mCurrentButton == buttonHandler) {
            handleWebViewIsVisibleAndThisWebViewButtonIsClicked(buttonHandler);
        } else if (mCurrentButton != null) {
            handleWebViewIsVisibleAndAnotherButtonIsClicked(buttonHandler);
        } else {
            handleWebViewIsNotVisibleAndAButtonIsClicked(buttonHandler);
        }
    }

    private void handleBottomButtonAnalytics(TradingTicketBottomButtonHandler buttonHandler) {
        if (buttonHandler != null) {
            AnalyticsHelper.INSTANCE.bottomButtonsAnalyticsHandler(currentFragmentId, buttonHandler.getName());
        }
    }

    private void handleWebViewIsVisibleAndAnotherButtonIsClicked(TradingTicketBottomButtonHandler buttonHandler) {
        // The container stays up, so the old button hides only its own view and no slide animation
        // runs.
        mCurrentButton.setButtonOffWithViewHide();
        buttonHandler.setButtonOn();
        mCurrentButton = buttonHandler;
    }

    private void handleWebViewIsVisibleAndThisWebViewButtonIsClicked(TradingTicketBottomButtonHandler buttonHandler) {
        // mCurrentButton is not cleared here; the hide-animation end callback clears it. On the
        // fallback path, handleSlideUpOrDownAnimation clears it instead.
        buttonHandler.setButtonOff();
        handleSlideUpOrDownAnimation(true, buttonHandler);
    }

    private void handleWebViewIsNotVisibleAndAButtonIsClicked(TradingTicketBottomButtonHandler buttonHandler) {
        buttonHandler.setButtonOn();
        mCurrentButton = buttonHandler;

        handleSlideUpOrDownAnimation(false, buttonHandler);
    }

    /**
     * Undoes what setup registered: reconnect receivers, the tradeable quotes and USV
     * subscriptions, the balance listener and the trading-ticket state. Then it plays the
     * slide-down exit transition.
     */
    @Override
    public void finish() {

        if (mSocketConnectedReceivers != null) {
            for (SocketConnectedReceiver receiver : mSocketConnectedReceivers) {
                if (receiver != null) {
                    receiver.unregisterFromSocketReconnectMessage();
                }
            }
        }
        try {
            // A missing socket or hub manager throws NullPointerException here; it is logged so
            // the rest of the cleanup still runs.
            LiveUpdatesManager.getInstance().getEasyMarketsSocketManager()
                    .getTradeableQuotesHubManager().invokeUnsubscribe();
        } catch (NullPointerException e) {
            Timber.e(e);
        }

        if (LiveUpdatesManager.getInstance().getORESocketManager() != null &&
                LiveUpdatesManager.getInstance().getORESocketManager().getUsvTradingHub() != null) {
            LiveUpdatesManager.getInstance().getORESocketManager().getUsvTradingHub()
                    .invokeUnsubscribeToUsvOpenTradeProposal();
        }

        UserManager.getInstance().getBalanceAndBonusManager().removeOnBalanceChangeListener(this);
        TradingDataManager.getInstance().declareTradingTicketStop();
        super.finish();
        overridePendingTransition(R.anim.stay_transition, R.anim.down_transition);
    }

    public MidRateAmountConverter getConverterFromNonBaseToABC() {
        return mConverterFromNonBaseToABC;
    }

    /**
     * The first argument chooses hide or show. The animator for the current page is created on
     * first use and reused afterwards.
     */
    private void handleSlideUpOrDownAnimation(final boolean isIsHideBottomView,
                                              TradingTicketBottomButtonHandler buttonHandler) {

        // Returns without animating when the displayed ticket type has no matching fragment.
        if (getFragmentToAnimate() == null) {
            return;
        }

        BottomViewAnimator bottomViewAnimation;
        if (fragmentAnimators.get(getCurrentFragmentId()) == null) {
            bottomViewAnimation = new
                    BottomViewAnimator(
                    mWebViewContainer,
                    getFragmentToAnimate().getContainerBetweenTopAndBottomView(),
                    mViewPager.getHeight()
                            - getFragmentToAnimate().getVisibleViewHeight(),
                    //Ignored Top Margin
                    0,
                    new BottomViewAnimator
                            .BottomViewAnimationObserver() {
                        @Override
                        public void onDisplayBottomViewAnimationStarted() {
                            // All bottom buttons are disabled while a panel slides and enabled
                            // again when it stops, so a second click cannot start a clashing
                            // animation.
                            setAllBottomBarButtonsClickable(false);

                        }

                        @Override
                        public void onDisplayBottomViewAnimationEnded() {
                            setAllBottomBarButtonsClickable(true);
                        }

                        @Override
                        public void onHideBottomViewAnimationStarted() {
                            setAllBottomBarButtonsClickable(false);
                        }

                        @Override
                        public void onHideBottomViewAnimationEnded() {
                            // The panel's state is cleared only once the hide animation finishes,
                            // so that until then mCurrentButton still refers to it.
                            if (mCurrentButton != null) {
                                mCurrentButton.onHideView();
                            }
                            mCurrentButton = null;
                            setAllBottomBarButtonsClickable(true);
                        }
                    });

            //Put it in the map after creation
            fragmentAnimators.put(getCurrentFragmentId(), bottomViewAnimation);
        } else {
            bottomViewAnimation = fragmentAnimators.get(getCurrentFragmentId());
        }

        if (getFragmentToAnimate().getTopView() != null
                && getFragmentToAnimate().getBottomView() != null
                && bottomViewAnimation != null) {
            if (isIsHideBottomView) {
                bottomViewAnimation.hideBottomView(getFragmentToAnimate().getBottomView());
            } else {
                bottomViewAnimation
                        .showBottomView(getFragmentToAnimate().getBottomView(),
                                getFragmentToAnimate().getTopView());
            }
        } else {
            // Without top and bottom views to animate, the panel state is reset at once and
            // nothing slides.
            mCurrentButton.onHideView();
            buttonHandler.setButtonOff();
            mCurrentButton = null;
        }
    }

    /**
     * Picks the fragment from the type pushed by CurrentTradingTicketObservable, not from the
     * pager's current page.
     */
    private BaseTicketFragment getFragmentToAnimate() {
        switch (currentlyDisplayedTicketType) {
            case ticketDayTrade:
                return getDayTradeTicket();
            case ticketEasyTrade:
                return getEasyTradeTicket();
            case ticketPendingTrade:
                return getPendingOrderTicket();
            default:
                return null;
        }
    }

    private void setAllBottomBarButtonsClickable(boolean clickable) {
        for (TradingTicketBottomButtonHandler bottomButtonHandler : mBottomButtons) {
            bottomButtonHandler.setClickable(clickable);
        }
    }

    @Override
    public void onBackPressed() {
        if (!mIsTouchBlocked) {
            // The chart handler gets the first chance at back, and the activity closes only when
            // it does not consume the event.
            if (!mChartsHandler.handleBack()) {
                finish();
                AnalyticsManager.getInstance().sendEvent(currentFragmentId == 0 ?
                                AnalyticsKeys.openDayTrading.OPEN_DAY_TRADING : AnalyticsKeys.openPendingOrder.OPEN_PENDING_ORDER,
                        AnalyticsKeys.openDayTrading.CLOSE);
            }
        }
    }

    /**
     * Returns null before the adapter is built; otherwise it returns the fragment on the pager's
     * current page.
     */
    private BaseTicketFragment getCurrentFragment() {
        if (viewPagerAdapter == null) {
            return null;
        }
        return viewPagerAdapter.getFragmentInPosition(mViewPager.getCurrentItem());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true marks every touch as consumed, so no view receives it while blocked.
        if (mIsTouchBlocked) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private DecidingFirstView decidingFirstView;
    private void checkForUserCreditCard() {
        // Uses the same user-info request that resumeMethods makes.
        RequestUserInfo.Companion.requestWithRetrofit(null);
    }

    private int currentFragmentId = 0;

    @Override
    protected void onDestroy() {
        // Releases the animator field, then removes the ticket-type observer that onCreate added.
        if (animator != null) {
            animator.destroy();
            animator = null;
        }
        CurrentTradingTicketObservable.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onBlockTouch() {
        mIsTouchBlocked = true;
    }

    @Override
    public void onUnblockTouch() {
        mIsTouchBlocked = false;
    }

    @Override
    public void onTotalRiskReceived(double totalRisk) {
        // Called only while the wallet panel is on, because the listener is registered just then.
        balanceHandler.onTotalRiskReceived(totalRisk);
    }

    @Override
    public HashMap<String, Double> extractMidRate() {
        // Returns the live cache map itself, which onMidRateUpdate keeps updating.
        return mCachedMidRates;
    }

    @Override
    public TradeableQuotesObject extractTradeableQuotesObject() {
        return mCachedTradeableQuotesObject;
    }


    @Override
    public void showProgressbar() {
        if (mLoaderHandler != null) {
            mLoaderHandler.showProgressBar();
        }
    }

    @Override
    public void hideProgressbar() {
        if (mLoaderHandler != null) {
            mLoaderHandler.hideProgressBar();
        }
    }

    @Override
    public void hideProgressbarWithDelay(Runnable runnable) {
        mLoaderHandler.hideProgressBarWithRequiredDelay(runnable);
    }

    /**
     * USV open trade proposals go only to key 1, the easy trade ticket.
     */
    @Override
    public void onUsvOpenTradeProposalReceived() {
        if (mUsvOpenTradeProposalObservers.get(1) != null) {
            mUsvOpenTradeProposalObservers.get(1).onUsvOpenTradeProposalReceived();
        }
    }

    public int getCurrentFragmentId() {
        return currentFragmentId;
    }

    /**
     * Records the ticket type that CurrentTradingTicketObservable reports and ignores any other
     * observable.
     */
    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof CurrentTradingTicketObservable) {
            this.currentlyDisplayedTicketType = (CurrentTradingTicketObservable.type) o;
        }
    }
}
