/*
 * Shows a market list of trading instruments for one category and keeps quote subscriptions in
 * step with what is on screen. onCreate registers the fragment as TradingDataManager's update
 * listener and gives the manager and the MainAdapter the same list object for the chosen Dir.
 * Scroll events feed the visible range back to the manager, and manager callbacks redraw rows
 * unless a scroll or navigation is under way. A row tap either toggles a favorite, with a rollback
 * if the server call fails, or leads through login, onboarding and leverage checks to the trading
 * ticket; guests go to WelcomeActivity with request code 41. Social login callbacks are handed to
 * a SocialLoginManager that lives from onCreate to onDestroy.
 */
package beltanix.easymarkets.com.screens.mainscreen.marketsexplorer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.login.LoginResult;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.application.EnvironmentManager;
import beltanix.easymarkets.com.baseclasses.Interfaces;
import beltanix.easymarkets.com.baseclasses.enums.Dir;
import beltanix.easymarkets.com.baseclasses.models.TradingData;
import beltanix.easymarkets.com.baseclasses.models.currencypair.AllowedCurrencyPair;
import beltanix.easymarkets.com.constants.Constants;
import beltanix.easymarkets.com.data.database.entities.CurrencyPairUserData;
import beltanix.easymarkets.com.data.database.threading.interfaces.ThreadListener;
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.network.calls_em.GetUserLeverageRequest;
import beltanix.easymarkets.com.network.calls_em.RequestUserInfo;
import beltanix.easymarkets.com.network.calls_em.UpdateFavoritesRequest;
import beltanix.easymarkets.com.newarch.easytablayout.EasyTabs;
import beltanix.easymarkets.com.newarch.features.welcome.WelcomeActivity;
import beltanix.easymarkets.com.newarch.onboarding.data.OnboardingManager;
import beltanix.easymarkets.com.newmargin.NewTradingTicketActivity;
import beltanix.easymarkets.com.receivers.EasyMarketsSocketConnectedReceiver;
import beltanix.easymarkets.com.receivers.SocketConnectedReceiver;
import beltanix.easymarkets.com.screens.authentication.social_manager.SocialLoginManager;
import beltanix.easymarkets.com.screens.bonus.BonusActivity;
import beltanix.easymarkets.com.screens.dialogs.DialogHelper;
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.LegacyMainActivity;
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainActivity;
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainAdapter;
import beltanix.easymarkets.com.screens.tutorials.TutorialsManager;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsHelper;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager;
import beltanix.easymarkets.com.utilityclasses.SharedPreferencesHelper;
import beltanix.easymarkets.com.utilityclasses.other.StringFormatUtils;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

import java.util.ArrayList;
import java.util.List;

public class LegacyMainFragment extends Fragment implements AdapterView.OnItemClickListener, Interfaces.UpdateListListener, ThreadListener, TopBarNavigationHandler.NavigationEventListener, TopBarNavigationHandler.SocialIntegrator, SocialLoginManager.SocialListener {

    private View mainFragmentView;
    /**
     * True between onResume and onPause; setUserVisibleHint only sends the tab analytics event
     * while it is set.
     */
    private boolean mainFragmentResumed;
    private boolean mIsRegisterDialogFragmentAlreadyOpen;
    /**
     * Set and cleared by the navigation start and end callbacks; while true, single-row updates
     * are not redrawn.
     */
    private boolean mIsNavigating;
    /**
     * True from the start of a drag until the list goes idle; while true, single-row updates are
     * not redrawn.
     */
    private boolean mIsScrolling;
    /**
     * Set on the first onScrolled call and never cleared in this class, so the one-off
     * last-position report happens once per instance.
     */
    private boolean mIsScrolled;

    private TopBarNavigationHandler mTopBarNavigationHandler;
    private RecyclerView recyclerView;
    private ArrayList<TradingData> tradingDataList;
    private MainAdapter mainAdapter;
    private EasyTabs easyTabs;

    /**
     * The row last tapped, kept so operationDone can read its full name when it opens the ticket.
     */
    private TradingData tradingData;
    /**
     * Filled by operationDone and sent as an extra with every ticket launch; it is null until that
     * callback has run.
     */
    private CurrencyPairUserData currencyPairUserData;
    private Handler mainThreadHandler;

    private ImageView xBanner;
    private View pbSocial;

    /**
     * Category shown at creation; preselectDir turns it into the starting tab.
     */
    private Dir lastKnownDir;
    private ViewGroup demoBanner;
    private SocketConnectedReceiver mSignalRReconnectedReceiver;
    private SocialLoginManager loginManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mainThreadHandler = new Handler();
        TradingDataManager.getInstance().setUpdateListListener(this);
        // The manager's current Dir is reused only once it has been set up for the main screen; a
        // first launch starts on CURRENCIES.
        lastKnownDir = TradingDataManager.getInstance().didInitializeForMainActivity() ? TradingDataManager.getInstance().getCurrentDir() : Dir.CURRENCIES;

        TradingDataManager.getInstance().setCurrentDir(lastKnownDir);
        // The same list object goes to the manager and to the adapter built below.
        tradingDataList = TradingDataManager.getInstance().getRelevantDataCollection(lastKnownDir);
        TradingDataManager.getInstance().setCurrentTradingDataList(tradingDataList);
        this.mainAdapter = new MainAdapter(getActivity(), this, tradingDataList, getResources().getDisplayMetrics());

        // The reconnect receiver is registered here and unregistered in onDestroy, so it spans the
        // whole fragment lifetime and not only the visible part.
        setSignalRReconnectingState();
        loginManager = new SocialLoginManager(getActivity(), this);
        loginManager.onCreateSetup();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        this.mainFragmentView = view;
        addFavoriteHandler();
        EasyMarketsApplication.getInstance().getCachedLogger().bindPublicationLongPress(view.findViewById(R.id.logo));
        EnvironmentManager.EnvironmentChangeHandler.handle(view.findViewById(R.id.logo));
        // The top bar handler needs the inflated view and the adapter from onCreate, and it must
        // exist before the scroll listener, onResume or onPause read it.
        this.mTopBarNavigationHandler = new TopBarNavigationHandler(view, mainAdapter, this, this);
        showBonusScreenIfNeeded(savedInstanceState);
        recyclerView = view.findViewById(R.id.rvMain);
        xBanner = view.findViewById(R.id.x_banner);
        pbSocial = view.findViewById(R.id.pb_social);
        demoBanner = view.findViewById(R.id.banner);
        easyTabs = view.findViewById(R.id.easy_tab_layout);
        TextView bannerText = view.findViewById(R.id.tv_banner_text);
        setRecyclerView();
        // The banner handler is not kept in a field; it is built only to wire up the banner views.
        new TopBannerHandler(demoBanner, bannerText, xBanner, pbSocial, null);
        setSendLogsFromClickOnLogo(view);
        return view;
    }

    /**
     * Logged-in users get a top bar handler; for guests the favorites button instead opens
     * WelcomeActivity with the from-main flag and request code 41.
     */
    private void addFavoriteHandler() {
        if (UserManager.getInstance().isLoggedIn()) {
            this.mTopBarNavigationHandler = new TopBarNavigationHandler(mainFragmentView, mainAdapter, this, this);
        } else {
            mainFragmentView.findViewById(R.id.favorites).setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), WelcomeActivity.class);
                intent.putExtra("key_from_main", true);
                startActivityForResult(intent, 41);
            });
        }
    }

    /**
     * Maps the starting Dir to a tab index, for example SHARES gives 1 and METALS gives 5;
     * CURRENCIES and any other value fall to tab 0.
     */
    private void preselectDir() {
        int position = 0;
        switch (lastKnownDir) {
            case CRYPTO:
                position = 2;
                break;
            case METALS:
                position = 5;
                break;
            case INDICES:
                position = 4;
                break;
            case SHARES:
                position = 1;
                break;
            case COMMODITIES:
                position = 3;
                break;
            default:
                break;
        }
        easyTabs.preselectTab(position);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        preselectDir();

        // After one second, if the host is MainActivity and gave a widget instrument longer than
        // five characters, the ticket opens for it right away through startTradingTicket, without
        // the checks in openTicketIfUserLoggedIn.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() instanceof MainActivity) {
                    String widgetInstrument = ((MainActivity) getActivity()).getWidgetInstrument();
                    if (widgetInstrument != null && widgetInstrument.length() > 5) {
                        startTradingTicket(widgetInstrument);
                    }
                }
            }
        }, 1000);
    }

    private void setRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With no item animator, frequent quote refreshes redraw rows without the change
        // animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling down while searching hides the soft keyboard.
                if (mTopBarNavigationHandler.isInSearch() && dy > 0) {
                    Utils.hideSoftKeyboard(getActivity());
                }
                // Only the first scroll reports the last visible position to the manager; later
                // ranges come from the idle handler below.
                if (!mIsScrolled) {
                    mIsScrolled = true;
                    int tmpLastPosition = getLastVisiblePosition();
                    TradingDataManager.getInstance().setLastPosition(tmpLastPosition);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The visible range is stored and quote subscriptions are updated only when the
                // list comes to rest and the top bar is not in type mode. SETTLING changes
                // nothing, so mIsScrolling stays true from the drag until idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mIsScrolling = false;
                    if (!mTopBarNavigationHandler.isInTypeMode()) {
                        int currentFirstPosition = getFirstVisiblePosition();
                        int currentLastPosition = getLastVisiblePosition();
                        TradingDataManager.getInstance().setFirstPosition(currentFirstPosition);
                        TradingDataManager.getInstance().setLastPosition(currentLastPosition);
                        TradingDataManager.getInstance().updateSubscriptionToQuotes();
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    mIsScrolling = true;
                }
            }
        });
        recyclerView.setAdapter(mainAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        loginManager.onStartSetup();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mainFragmentResumed = true;
        // User info is requested again every time the screen resumes.
        RequestUserInfo.Companion.requestWithRetrofit(null);
        // Registers again if the manager's listener was cleared while this fragment was away.
        if (TradingDataManager.getInstance().getUpdateListListener() == null) {
            TradingDataManager.getInstance().setUpdateListListener(this);
        }

        if (mainFragmentView != null) {
            if (UserManager.getInstance().isLoggedIn()) {
                if (this.mTopBarNavigationHandler == null) {
                    this.mTopBarNavigationHandler = new TopBarNavigationHandler(mainFragmentView, mainAdapter, this, this);
                }
            } else {
                mainFragmentView.findViewById(R.id.favorites).setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), WelcomeActivity.class);
                    intent.putExtra("key_from_main", true);
                    startActivityForResult(intent, 41);
                });
            }
        }

        // A static flag set elsewhere asks for favorites mode once; it is cleared first so it
        // fires only once, and the mode is entered after a one-second delay.
        if (LegacyMainActivity.isFavorite) {
            LegacyMainActivity.isFavorite = false;
            new Handler().postDelayed(() -> mTopBarNavigationHandler.putInFavoritesMode(), 1000);
        }

        // When favorites mode is still active, the favorites selection is applied again on return.
        if (mTopBarNavigationHandler.isFavoriteModeActive()) {
            mTopBarNavigationHandler.reSelectFavoriteOnResume();
        }
        mainAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        // Leaving while search is open closes the search layout and resets the tabs to index 0.
        if (mTopBarNavigationHandler.isInSearchMode) {
            mTopBarNavigationHandler.hideSearchLayout();
            easyTabs.preselectTab(0);
        }
        this.mainFragmentResumed = false;
        // Resets the receiver's received-data flag each time the screen pauses.
        this.mSignalRReconnectedReceiver.resetDidReceiveDataFlag();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSignalRReconnectedReceiver.unregisterFromSocketReconnectMessage();
        loginManager.onDestroy();
        // The listener is cleared only if it is still this fragment, so a listener registered
        // later by another screen is left in place.
        if (TradingDataManager.getInstance().getUpdateListListener() == this) {
            TradingDataManager.getInstance().setUpdateListListener(null);
        }
    }

    public boolean isInFavoritesGuest() {
        // True only when a top bar handler exists, the favorites view is showing and no user is
        // logged in.
        return mTopBarNavigationHandler != null && mTopBarNavigationHandler.isInFavorites() && !UserManager.getInstance().isLoggedIn();
    }

    private void setSignalRReconnectingState() {
        mSignalRReconnectedReceiver = new EasyMarketsSocketConnectedReceiver() {
            @Override
            protected void onSocketReconnected() {
                TradingDataManager.getInstance().resubscribeSubscriptionToQuotes();
            }
        };
        mSignalRReconnectedReceiver.registerForSocketReconnect();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The login manager sees the result first, so social sign-in results reach it before the
        // superclass handles them.
        loginManager.activityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private int getFirstVisiblePosition() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        return layoutManager.findFirstVisibleItemPosition();
    }

    /**
     * At the end of the list this returns the list size, one past the last index, and not the last
     * visible index. Example: 20 items with the first visible at 15 and 5 children gives 15 + 5 >=
     * 20, so 20 is returned; with the first at 3 it returns findLastVisibleItemPosition.
     */
    private int getLastVisiblePosition() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int visibleItemCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();
        if (layoutManager.findFirstVisibleItemPosition() + visibleItemCount >= itemCount) {
            return tradingDataList != null ? tradingDataList.size() : 0;
        } else {
            return layoutManager.findLastVisibleItemPosition();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps count only while the stock list is showing; a tap on the favorites icon is handled
        // and returns, and any other tap only records the row.
        if (position >= 0) {
            if (mTopBarNavigationHandler.isDisplayingStockFragment()) {
                tradingData = mainAdapter.getTradingDataList().get(position);
                if (view.getId() == R.id.main_item_favorites) {
                    if (UserManager.getInstance().isLoggedIn()) {
                        onFavoritesClicked(position, tradingData);
                    } else {
                        Intent intent = new Intent(getActivity(), WelcomeActivity.class);
                        intent.putExtra("key_from_main", true);
                        startActivityForResult(intent, 41);
                    }
                    return;
                }
                getDataFromDB();
            }
        }
    }

    /**
     * The checks run in order: a guest goes to WelcomeActivity; a logged-in user with a pending
     * onboarding banner gets the onboarding flow; a true result from the regulation handler stops
     * here; leverage users wait for the leverage request, and if it fails no ticket opens;
     * everyone else gets the ticket at once. The analytics event is sent on every path.
     */
    private void openTicketIfUserLoggedIn(String currencyPairName) {
        if (mTopBarNavigationHandler != null)
            mTopBarNavigationHandler.handleSearchAnalytics();
        if (UserManager.getInstance().isLoggedIn()) {
            if (UserManager.getInstance().shouldDisplayOnboardingBanner()) {
                OnboardingManager.Companion.getInstance().openOnboardingFlowScreenIfRequired();
            } else {
                if (!UserManager.getInstance().getSpecialCaseManager().handleSpanishRegulationIfNeeded()) {
                    if (UserManager.getInstance().isLeverageUser()) {
                        TradingData tempTradingData = TradingDataManager.getInstance().getTradingDataForCurrencyPairName(currencyPairName);
                        if (tempTradingData != null) {
                            // The ticket opens only from this callback, with the tradable balance
                            // and deal margin from the response.
                            GetUserLeverageRequest.Companion.getLeverageRetrofit(0.0d, tempTradingData.getBaseCurrency(), tempTradingData.getBaseCurrency(), tempTradingData.getNonBaseCurrency(), (getUserLeverage, errorObject) -> {
                                if (errorObject == null) {
                                    startTradingTicket(currencyPairName, getUserLeverage.getTradableBalance(), getUserLeverage.getDealRequiredMargin());
                                }
                            });
                        }
                    } else {
                        startTradingTicket(currencyPairName);
                    }
                }
            }
        } else {
            Intent intent = new Intent(getActivity(), WelcomeActivity.class);
            intent.putExtra("key_from_main", true);
            startActivityForResult(intent, 41);
        }

        // The symbol is sent with a slash inserted, as formatted by StringFormatUtils.
        AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.MarketExplorer.MARKET_EXPLORER, AnalyticsKeys.MarketExplorer.OPEN_PAIR, StringFormatUtils.insertSlashIntoSymbol(currencyPairName));
    }

    /**
     * Used for leverage users, adding the tradable balance and required margin to the extras of
     * the plain overload below.
     */
    private void startTradingTicket(String currencyPairName, double tradableBalance, double dealRequiredMargin) {
        AnalyticsManager.getInstance().startMetricEvent("Open Ticket", "Open ticket");
        Intent intent = new Intent(getActivity(), NewTradingTicketActivity.class);
        intent.putExtra("key_currency_pair_name", currencyPairName);
        intent.putExtra("key_currency_pair_data", currencyPairUserData);
        intent.putExtra("key_tradable_balance", tradableBalance);
        intent.putExtra("key_deal_required_margin", dealRequiredMargin);
        startActivity(intent);
    }

    private void startTradingTicket(String currencyPairName) {
        AnalyticsManager.getInstance().startMetricEvent("Open Ticket", "Open ticket");
        Intent intent = new Intent(getActivity(), NewTradingTicketActivity.class);
        intent.putExtra("key_currency_pair_name", currencyPairName);
        intent.putExtra("key_currency_pair_data", currencyPairUserData);
        startActivity(intent);
    }

    @Override
    public void operationDone(Object object) {
        currencyPairUserData = (CurrencyPairUserData) object;
        openTicketIfUserLoggedIn(tradingData.getFullName());
    }

    private void getDataFromDB() {
        tradingData.getBaseCurrency();
        tradingData.getNonBaseCurrency();
    }

    private void onFavoritesClicked(int position, TradingData tradingData) {
        // The key is base plus non-base currency with no separator; toggleStoredFavorite matches
        // stored pairs on that string, ignoring case.
        String favoriteCurrencyPairName = tradingData.getBaseCurrency() + tradingData.getNonBaseCurrency();
        // Favorites are toggled optimistically: the local list and stored prefs change right away.
        // On failure, this callback restores the stored prefs, flips isPersonal back on the item at
        // the returned index and redraws.
        final boolean wasPersonal = tradingData.isPersonal();
        UpdateFavoritesRequest.Companion.updateFavoritesRetrofit(favoriteCurrencyPairName, tradingData.isPersonal(), position, (success, updatedIndex) -> {
            if (!success) {
                if (getActivity() != null) {
                    toggleStoredFavorite(favoriteCurrencyPairName, tradingData, !wasPersonal);
                }
                if (mainAdapter != null && mainAdapter.getTradingDataList().get(updatedIndex) != null) {
                    boolean isPersonal = mainAdapter.getTradingDataList().get(updatedIndex).isPersonal();
                    mainAdapter.getTradingDataList().get(updatedIndex).setIsPersonal(!isPersonal);
                    mainAdapter.notifyDataSetChanged();
                }
            }
        });

        // This runs before the row is flipped below, so it passes the state from before the tap.
        // Example: a pair that was not a favorite passes false here and is added; if the request
        // then fails, the callback passes !wasPersonal, which is true, and the pair is removed
        // again.
        toggleStoredFavorite(favoriteCurrencyPairName, tradingData, tradingData.isPersonal());

        // Flips the item at the tapped position and redraws the whole list at once, before the
        // server answers.
        mainAdapter.getTradingDataList().get(position).setIsPersonal(!tradingData.isPersonal());
        mainAdapter.notifyDataSetChanged();

        AnalyticsHelper.INSTANCE.addOrRemoveFavoritesHelper(tradingData);
    }

    /** Removes the pair from the stored favorites when it is one, else adds it. */
    private void toggleStoredFavorite(String favoriteCurrencyPairName, TradingData tradingData, boolean isFavorite) {
        // Both stored lists are read, changed and written back in full. When isFavorite is true
        // the name is removed from the name list and the first matching pair from the pair list,
        // then the loop stops; when false, both lists get the new entry.
        List<String> favoriteCurrencyPairs = SharedPreferencesHelper.INSTANCE.getFavoriteCurrencyPairs(getActivity());
        List<AllowedCurrencyPair> favoriteAllowedCurrencyPairs = SharedPreferencesHelper.INSTANCE.getFavoriteAllowedCurrencyPairs(getActivity());
        if (isFavorite) {
            favoriteCurrencyPairs.remove(favoriteCurrencyPairName);
            for (AllowedCurrencyPair favoriteAllowedCurrencyPair : favoriteAllowedCurrencyPairs) {
                if (favoriteCurrencyPairName.equalsIgnoreCase(favoriteAllowedCurrencyPair.getBaseCurrency() + favoriteAllowedCurrencyPair.getNonBaseCurrency())) {
                    favoriteAllowedCurrencyPairs.remove(favoriteAllowedCurrencyPair);
                    break;
                }
            }
        } else {
            favoriteCurrencyPairs.add(favoriteCurrencyPairName);
            favoriteAllowedCurrencyPairs.add(tradingData.getCurrencyPair());
        }
        SharedPreferencesHelper.INSTANCE.putFavoriteCurrencyPairs(getActivity(), favoriteCurrencyPairs);
        SharedPreferencesHelper.INSTANCE.putFavoriteAllowedCurrencyPairs(getActivity(), favoriteAllowedCurrencyPairs);
    }

    @Override
    public void onSpreadsReceived(ArrayList<TradingData> tradingDataList) {
        // The list passed in is not used; the adapter reloads the manager's current list. This is
        // skipped in search or favorites so a filtered list is not replaced.
        if (mainAdapter != null && !mTopBarNavigationHandler.isInSearch() && !mTopBarNavigationHandler.isInFavorites()) {
            mainAdapter.setTradingDataListAndRefresh(TradingDataManager.getInstance().getCurrentTradingDataList());
            mainAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateList(final int position) {
        if (mainAdapter != null) {
            // Single-row refreshes are dropped while dragging or flinging and during navigation;
            // the range and full-list updates below always go through.
            if (!mIsScrolling) {
                if (!mIsNavigating) {
                    mainAdapter.notifyItemChanged(position);
                }
            }
        }
    }

    @Override
    public void updateList(int startList, int count) {
        if (mainAdapter != null) {
            mainAdapter.notifyItemRangeChanged(startList, count);
        }
    }

    @Override
    public void updateList() {
        if (mainAdapter != null) {
            mainAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        EasyMarketsApplication.getInstance().getCurrentActivity().startActivity(intent);
        EasyMarketsApplication.getInstance().getCurrentActivity().overridePendingTransition(R.anim.up_transition, R.anim.stay_transition);
    }

    private void showBonusScreenIfNeeded(Bundle savedInstanceState) {
        // Shown only on a fresh creation and only when the launching intent has
        // KEY_SHOW_BONUS_SCREEN set to true, so recreating the fragment does not show it again.
        if (savedInstanceState == null && getActivity().getIntent().getExtras() != null && getActivity().getIntent().getBooleanExtra("KEY_SHOW_BONUS_SCREEN", false)) {
            startActivity(new Intent(getActivity(), BonusActivity.class));
        }
    }

    private void showSwitchDemoToRealDialog() {
        DialogHelper.showSwitchFromDemoUserDialog(getActivity());
    }

    @Override
    public void onShouldDismiss() {

    }

    @Override
    public void onNavigationChangeEventStart() {
        this.mIsNavigating = true;
    }

    @Override
    public void onNavigationChangeEventEnd() {
        this.mIsNavigating = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the fragment folds the tabs; becoming visible shows the markets tutorial, and the
        // analytics event is added only if the fragment is also resumed.
        if (!isVisibleToUser && easyTabs != null) {
            easyTabs.fold(getContext());
        }
        if (isVisibleToUser && mainFragmentResumed) {
            AnalyticsHelper.INSTANCE.handleMainActivityBottomTabsScreens(R.id.RelTrade, 0);
        }
        if (isVisibleToUser) {
            TutorialsManager.showTutorialIfNecessary(Constants.Tutorials.MARKETS);
        }
    }

    private void setSendLogsFromClickOnLogo(View view) {
    }

    @Override
    public void googleClick() {
        loginManager.googleClick();
    }

    @Override
    public void facebookClick() {
        loginManager.facebookClicked(true);
    }

    @Override
    public void googleLoginSuccessful(String idToken, String googleEmail) {
        loginManager.performLoginWithGoogle(idToken, googleEmail);
    }

    @Override
    public void facebookLoginSuccessful(LoginResult loginResult, String name, String email) {
        // The login uses the token held by the login manager; the LoginResult and name passed in
        // are not used.
        String facebookToken = loginManager.getFacebookToken();
        loginManager.performLoginWithFacebook(facebookToken, email);
    }

    @Override
    public void facebookLoginFailLoginResult(int errorCode) {
        // Facebook errors go to the login manager's error handler with only the error code.
        loginManager.getErrorManager().handleFacebookError(errorCode, null);
    }

    @Override
    public void startProgress() {
        pbSocial.setVisibility(View.VISIBLE);
    }

    @Override
    public void endProgress() {
        // INVISIBLE hides the social progress view but keeps its space in the layout.
        pbSocial.setVisibility(View.INVISIBLE);
    }
}
