/*
 * Drives the market explorer's top bar: the instrument tabs, a search toggle button and a
 * favorites toggle button, all of which fill one MainAdapter and switch between the list's
 * fragment container and an inflated empty-state layout. A tab pick cancels both toggles, and
 * turning on search or favorites first resets the other one and clears the tab selection. Turning
 * a toggle off restores the last remembered tab. Each change is wrapped in the listener's start
 * and end calls, and TradingDataManager's current direction and search flag are kept in step. The
 * constructor order matters because the general setup creates the handler map that the search and
 * favorites setup fill.
 */
package beltanix.easymarkets.com.screens.mainscreen.marketsexplorer;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.baseclasses.enums.Dir;
import beltanix.easymarkets.com.baseclasses.models.TradingData;
import beltanix.easymarkets.com.custom.ImageButtonStateHandler;
import beltanix.easymarkets.com.custom.customviews.MyTextWatcher;
import beltanix.easymarkets.com.data.datamanagers.TradingDataManager;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.data.helpercasses.TradingDataHelper;
import beltanix.easymarkets.com.newarch.easytablayout.EasyTabs;
import beltanix.easymarkets.com.newarch.easytablayout.EasyTabsContract;
import beltanix.easymarkets.com.screens.mainscreen.mainscreen.MainAdapter;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsHelper;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TopBarNavigationHandler implements FavoritesScreen.FavoritesParent, EasyTabsContract {

    private MainAdapter mMainAdapter;
    private View mStockFragmentContainer;
    private boolean mIsInTypeMode;
    private View mSearchLayout;
    private EditText mSearchEditText;
    /**
     * Holds only the SEARCH and FAVORITES button handlers; the lookups below dereference these
     * entries without a null check, so both must exist.
     */
    private HashMap<Dir, ImageButtonStateHandler> mTopButtonHandlers;
    private boolean mDidInitialize;
    /**
     * Set by showSearchLayout and cleared by hideSearchLayout, so it tracks whether the search bar
     * is showing rather than the search button's state.
     */
    public boolean isInSearchMode = false;
    private NavigationEventListener mNavigationListener;
    private View mNoSearchResultsView;
    private View mNoFavoritesView;
    private LinearLayout mNoSearchResultsOrFavoritesLayout;
    private Dir mPreviousDir;
    private Dir lastKnownDir = Dir.CURRENCIES;
    /**
     * Tab index restored when search or favorites is turned off; it starts at 0 until a tab is
     * picked.
     */
    private int lastKnownSelectedPositionIndex = 0;
    private EasyTabs easyTabsLayout;
    /**
     * Last query of two or more characters, read when the search field loses focus.
     */
    private String mSearchLatestString;
    /**
     * True from favorites on until favorites off or any tab pick; exposed through
     * isFavoriteModeActive.
     */
    private boolean favModeActive = false;


    /**
     * Every navigation change calls Start before it touches the adapter or views and End
     * afterwards, including the tab, search and favorites paths.
     */
    public interface NavigationEventListener {
        void onNavigationChangeEventStart();

        void onNavigationChangeEventEnd();
    }

    /**
     * Receives the social sign-in clicks that the guest favorites screen reports back through this
     * class.
     */
    public interface SocialIntegrator {
        void googleClick();

        void facebookClick();
    }


    /**
     * Kept in a field, not inline, so reSelectFavoriteOnResume can run the same favorites-on flow
     * without a button press.
     */
    private final ImageButtonStateHandler.ImageButtonStateListener favStateControlListener =
            new ImageButtonStateHandler.ImageButtonStateListener() {

                @Override
                public void onNonDefaultStateActivated() {
                    mNavigationListener.onNavigationChangeEventStart();
                    favModeActive = true;
                    // Passes SEARCH because this resets the other toggle: if search is on, its bar
                    // and keyboard are hidden first.
                    handlePreviousDirOnFavoritesOrSearchClickIn(Dir.SEARCH);
                    ArrayList<TradingData> favoritesDataCollection = TradingDataManager.getInstance().getFavoritesDataCollectionAndSubscribeToSignalRChanges();
                    // A null favorites result is treated as an empty list, so it leads to the
                    // empty-favorites layout instead of a crash.
                    if (favoritesDataCollection == null) {
                        favoritesDataCollection = new ArrayList<>();
                    }
                    // Set after the search reset, so the direction ends as FAVORITES even if
                    // resetting search changed it.
                    TradingDataManager.getInstance().setCurrentDir(Dir.FAVORITES);
                    if (favoritesDataCollection.isEmpty()) {
                        displayNoFavoritesLayout();
                    } else {
                        updateAdapter(favoritesDataCollection);
                    }
                    mNavigationListener.onNavigationChangeEventEnd();
                }

                @Override
                public void onDefaultStateActivated() {
                    favModeActive = false;
                    mNavigationListener.onNavigationChangeEventStart();
                    displayFragmentOfTradingData();
                    // Restores the tab that was selected before favorites was turned on.
                    handlePreviousDirOnFavoritesOrSearchClickOut(Dir.SEARCH);
                    mNavigationListener.onNavigationChangeEventEnd();
                }
            };
    private final SocialIntegrator socialIntegrator;


    public TopBarNavigationHandler(View rootView, MainAdapter adapter, NavigationEventListener navigationEventListener, SocialIntegrator socialIntegrator) {
        this.socialIntegrator = socialIntegrator;
        // initializeGeneral must run first: it creates mTopButtonHandlers, which the next two
        // calls add to.
        initializeGeneral(rootView, adapter, navigationEventListener);
        initializeSearch(rootView);
        initializeFavorites(rootView);

    }

    @Override
    public void onTabSelection(EasyTabs.Instrument instrument) {
        // Cleared before the switch, so even an instrument that matches no case leaves favorites
        // mode off.
        favModeActive = false;
        switch (instrument) {
            case forex:
                setEventForTabSelect(0);
                break;
            case crypto:
                setEventForTabSelect(1);
                break;
            case commodities:
                setEventForTabSelect(2);
                break;
            case indices:
                setEventForTabSelect(3);
                break;
            case metals:
                setEventForTabSelect(4);
                break;
            case shares:
                setEventForTabSelect(5);
                break;
            case twentyFourSeven:
                setEventForTabSelect(6);
                break;
        }

    }


    private void initializeGeneral(View rootView, MainAdapter adapter, NavigationEventListener navigationEventListener) {
        mMainAdapter = adapter;
        mNavigationListener = navigationEventListener;
        mNoSearchResultsOrFavoritesLayout = rootView.findViewById(R.id.layout_for_view_inflation);
        mStockFragmentContainer = rootView.findViewById(R.id.main_fragment_container);
        mTopButtonHandlers = new HashMap<>();
        easyTabsLayout = rootView.findViewById(R.id.easy_tab_layout);
        // Registers this object so tab taps arrive in onTabSelection.
        easyTabsLayout.setEasyTabsContract(this);

        // Each of the seven tab types is requested up front; the returned lists are ignored here.
        TradingDataHelper.getListByTypeAndUpdateDataRequest(Dir.CURRENCIES);
        TradingDataHelper.getListByTypeAndUpdateDataRequest(Dir.CRYPTO);
        TradingDataHelper.getListByTypeAndUpdateDataRequest(Dir.INDICES);
        TradingDataHelper.getListByTypeAndUpdateDataRequest(Dir.COMMODITIES);
        TradingDataHelper.getListByTypeAndUpdateDataRequest(Dir.SHARES);
        TradingDataHelper.getListByTypeAndUpdateDataRequest(Dir.METALS);
        TradingDataHelper.getListByTypeAndUpdateDataRequest(Dir.TWENTY_FOUR_SEVEN);

    }


    /**
     * Maps a UI position to the tab index restored later: 0 stays 0, 5 becomes 1, and 1, 2, 3, 4
     * and 6 all become 2. A position outside 0 to 6 leaves the old index in place.
     */
    private void mapPositionToTabLayoutIndex(int position) {
        switch (position) {
            case 0:
                lastKnownSelectedPositionIndex = 0;
                break;
            case 1:
                lastKnownSelectedPositionIndex = 2;
                break;
            case 2:
                lastKnownSelectedPositionIndex = 2;
                break;
            case 3:
                lastKnownSelectedPositionIndex = 2;
                break;
            case 4:
                lastKnownSelectedPositionIndex = 2;
                break;
            case 5:
                lastKnownSelectedPositionIndex = 1;
                break;
            case 6:
                lastKnownSelectedPositionIndex = 2;
                break;
        }
    }


    private void setEventForTabSelect(int position) {
        mapPositionToTabLayoutIndex(position);
        // The direction comes from TradingDataManager's position mapping, not from this class's
        // tab index mapping.
        lastKnownDir = TradingDataManager.getDirForPositionInUI(position);
        mNavigationListener.onNavigationChangeEventStart();
        // Any clicked search or favorites button is reset before the new direction is loaded, and
        // the fragment container is shown again.
        cancelFavoritesOrSearch();
        final Dir clickedDir = TradingDataManager.getDirForPositionInUI(position);
        TradingDataManager.getInstance().setCurrentDir(clickedDir);
        // If the helper returns null for this direction, the adapter keeps its previous list.
        updateAdapter(clickedDir);
        mPreviousDir = clickedDir;
        mNavigationListener.onNavigationChangeEventEnd();
    }


    private void initializeSearch(View rootView) {
        mSearchLayout = rootView.findViewById(R.id.search_layout);
        mSearchEditText = rootView.findViewById(R.id.search_edit_text);
        /* What happens: Adapter is displayed again with the initial collection of TradingData.
         * Search layout is displayed. Keyboard is summoned. */
        ImageButtonStateHandler searchButtonStateHandler = new ImageButtonStateHandler(R.drawable.icn_nav_search, R.drawable.icn_search_on,
                (ImageButton) rootView.findViewById(R.id.search), new ImageButtonStateHandler.ImageButtonStateListener() {
            @Override
            public void onNonDefaultStateActivated() {

                // All seven type lists are requested again before search starts, so search begins
                // from fresh per-type data.
                TradingDataHelper.getListByTypeAndUpdateDataRequest(Dir.CURRENCIES);
                TradingDataHelper.getListByTypeAndUpdateDataRequest(Dir.CRYPTO);
                TradingDataHelper.getListByTypeAndUpdateDataRequest(Dir.INDICES);
                TradingDataHelper.getListByTypeAndUpdateDataRequest(Dir.COMMODITIES);
                TradingDataHelper.getListByTypeAndUpdateDataRequest(Dir.SHARES);
                TradingDataHelper.getListByTypeAndUpdateDataRequest(Dir.METALS);
                TradingDataHelper.getListByTypeAndUpdateDataRequest(Dir.TWENTY_FOUR_SEVEN);

                mNavigationListener.onNavigationChangeEventStart();
                // Passes FAVORITES so an active favorites toggle is turned off before search takes
                // over.
                handlePreviousDirOnFavoritesOrSearchClickIn(Dir.FAVORITES);
                // The initial search collection fills the list, so before any typing the user sees
                // every instrument.
                updateAdapter(TradingDataManager.getInstance().setSearchInitialDataCollection());
                TradingDataManager.getInstance().setCurrentDir(Dir.SEARCH);
                showSearchLayout();
                Utils.showSoftKeyboard(getActivity());
                mNavigationListener.onNavigationChangeEventEnd();
            }

            @Override
            public void onDefaultStateActivated() {
                mIsInTypeMode = false;
                mNavigationListener.onNavigationChangeEventStart();
                Utils.hideSoftKeyboard(getActivity());
                // Clearing the text fires afterTextChanged, which acts only while the search
                // button still reports its clicked state.
                mSearchEditText.setText("");
                handlePreviousDirOnFavoritesOrSearchClickOut(Dir.FAVORITES);
                displayFragmentOfTradingData();
                hideSearchLayout();
                Utils.hideSoftKeyboard();
                mNavigationListener.onNavigationChangeEventEnd();
            }


        });
        mTopButtonHandlers.put(Dir.SEARCH, searchButtonStateHandler);

        setSearchEditTextDeleteButton(rootView);
        setSearchEditText();
    }


    /**
     * The delete button may be absent from the layout, hence the null check.
     */
    private void setSearchEditTextDeleteButton(View rootView) {
        View searchDeleteButton = rootView.findViewById(R.id.search_edit_text_delete_button);
        if (searchDeleteButton != null) {
            searchDeleteButton.setOnClickListener(view -> {
                updateAdapter(TradingDataManager.getInstance().setSearchInitialDataCollection());
                //Display all tradeData instead of no results view.
                displayFragmentOfTradingData();
                // Cleared before the text is reset, so the next focus loss sends no search event
                // for the deleted query.
                mSearchLatestString = "";
                // This setText also fires afterTextChanged, and an empty text takes the short-text
                // branch there.
                mSearchEditText.setText("");
                Utils.showSoftKeyboard(getActivity());
            });
        }
    }

    private void showSearchLayout() {
        isInSearchMode = true;
        AnalyticsManager.getInstance().sendScreenName(AnalyticsKeys.GeneralScreens.SEARCH);
        mSearchLayout.setVisibility(View.VISIBLE);
        mSearchEditText.requestFocus();
        easyTabsLayout.setVisibility(View.GONE);
        TradingDataManager.getInstance().setIsInSearch(true);
    }

    public void hideSearchLayout() {
        // INVISIBLE keeps the search bar's space, while the tabs, hidden with GONE in
        // showSearchLayout, come back here.
        mSearchLayout.setVisibility(View.INVISIBLE);
        TradingDataManager.getInstance().setIsInSearch(false);
        mSearchEditText.setText("");
        easyTabsLayout.setVisibility(View.VISIBLE);
        // Resets the analytics screen to the trade tab now that search is closed.
        AnalyticsHelper.INSTANCE.handleMainActivityBottomTabsScreens(R.id.RelTrade, 0);
        isInSearchMode = false;

    }

    private void setSearchEditText() {
        //Here put logic of each character added.
        mSearchEditText.addTextChangedListener(new MyTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // Typing is ignored unless the search button is in its clicked state, so clearing
                // the field while leaving search does not refilter.
                if (mTopButtonHandlers.get(Dir.SEARCH).isInClickedState()) {
                    // Raised only for the length of this callback, so isInTypeMode is true only
                    // while a change is being handled.
                    mIsInTypeMode = true;
                    // Filtering starts at two characters: "e" shows the full initial collection,
                    // "eu" calls filterDataByText("eu"), and an empty result shows the no-results
                    // view.
                    if (s.length() > 1) {
                        mSearchLatestString = Utils.getEditTextString(mSearchEditText);
                        //More than one letter for search algorithm to proceed its logic.
                        ArrayList<TradingData> dataCollection = TradingDataManager.getInstance().filterDataByText(s.toString());
                        if (dataCollection.isEmpty()) {
                            displayNoSearchResults();
                        } else {
                            displayFragmentOfTradingData();
                            updateAdapter(dataCollection);
                        }

                    } else {
                        displayFragmentOfTradingData();
                        updateAdapter(TradingDataManager.getInstance().setSearchInitialDataCollection());
                    }
                    mIsInTypeMode = false;
                }
            }
        });
        mSearchEditText.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                //When the search field loses focus, send the latest search string to analytics.
                handleSearchAnalytics();
            }
        });
    }


    /**
     * Lets outside code know whether the text change being handled comes from typing in search.
     */
    public boolean isInTypeMode() {
        return mIsInTypeMode;
    }

    public void handleSearchAnalytics() {
        // Sends the stored query when it is valid; otherwise the field is reset to an empty
        // string.
        if (Utils.isStringValid(mSearchLatestString)) {
            AnalyticsManager.getInstance().sendEvent(AnalyticsKeys.MarketExplorer.MARKET_EXPLORER, AnalyticsKeys.MarketExplorer.SEARCH, mSearchLatestString);
        } else {
            mSearchLatestString = "";
        }

    }


    private void displayNoSearchResults() {
        // Inflated once and reused for every empty search result.
        if (mNoSearchResultsView == null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the layout params are set by hand to fill the container.
            mNoSearchResultsView = inflater.inflate(R.layout.view_inflatable_no_results, null, false);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mNoSearchResultsView.setLayoutParams(params);
        }
        displayNoDataLayout(mNoSearchResultsView);
    }


    private void initializeFavorites(View rootView) {
        ImageButtonStateHandler favoritesButtonStateHandler = new ImageButtonStateHandler(R.drawable.icn_fav_off, R.drawable.icn_fav_on,
                (ImageButton) rootView.findViewById(R.id.favorites), favStateControlListener);
        mTopButtonHandlers.put(Dir.FAVORITES, favoritesButtonStateHandler);
    }

    public boolean isFavoriteModeActive() {
        return favModeActive;
    }

    /**
     * Calls the listener directly, rerunning the favorites-on flow (subscription, adapter or empty
     * layout) without going through the button handler.
     */
    public void reSelectFavoriteOnResume() {
        favStateControlListener.onNonDefaultStateActivated();
    }


    private void displayNoFavoritesLayout() {
        // The empty-favorites view is built once, choosing the logged-in or guest layout from the
        // login state at that moment; later calls reuse it whatever the login state is then.
        if (mNoFavoritesView == null) {
            if (UserManager.getInstance().isLoggedIn()) {
                setFavoritesViewForFirstTimeUse();
            } else {
                newSocialGuestLogic();
            }
        }
        displayNoDataLayout(mNoFavoritesView);
    }

    private void setFavoritesViewForFirstTimeUse() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mNoFavoritesView = inflater.inflate(R.layout.view_inflatable_no_favorites_first_time_use, null, false);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mNoFavoritesView.setLayoutParams(params);
    }

    private void newSocialGuestLogic() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mNoFavoritesView = inflater.inflate(R.layout.social_no_favorites_guest, null, false);
        // FavoritesScreen gets this object as its parent, so its social clicks come back through
        // googleClick and facebookClick.
        new FavoritesScreen(mNoFavoritesView, this).setup();
    }


    @Override
    public void googleClick() {
        socialIntegrator.googleClick();
    }

    @Override
    public void facebookClick() {
        socialIntegrator.facebookClick();

    }


    private void displayNoDataLayout(View noDataView) {
        // Any earlier empty-state view is removed first, so only one empty-state view is attached
        // at a time.
        mNoSearchResultsOrFavoritesLayout.removeAllViews();
        // INVISIBLE rather than GONE keeps the container's space in the layout while the
        // empty-state view covers it.
        mStockFragmentContainer.setVisibility(View.INVISIBLE);
        mNoSearchResultsOrFavoritesLayout.addView(noDataView);
        mNoSearchResultsOrFavoritesLayout.setVisibility(View.VISIBLE);
    }

    private void displayFragmentOfTradingData() {
        // Drops the empty-state view and shows the trading list container again.
        mNoSearchResultsOrFavoritesLayout.removeAllViews();
        mNoSearchResultsOrFavoritesLayout.setVisibility(View.INVISIBLE);
        mStockFragmentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public Activity getActivity() {
        // The activity comes from the application's current-activity reference and is used for
        // inflating views and the soft keyboard.
        return EasyMarketsApplication.getInstance().getCurrentActivity();
    }

    /**
     * Replaces the adapter's list and redraws it, with no null check on the collection.
     */
    private void updateAdapter(ArrayList<TradingData> dataCollection) {
        mMainAdapter.setTradingDataList(dataCollection);
        mMainAdapter.notifyDataSetChanged();
    }


    private void updateAdapter(Dir dir) {
        ArrayList<TradingData> dataCollection = TradingDataHelper.getListByTypeAndUpdateDataRequest(dir);
        if (dataCollection != null) {
            mMainAdapter.setTradingDataList(dataCollection);
            mMainAdapter.notifyDataSetChanged();
        }
    }


    public boolean isInSearch() {
        return mTopButtonHandlers.get(Dir.SEARCH).isInClickedState();
    }

    public boolean isInFavorites() {
        return mTopButtonHandlers.get(Dir.FAVORITES).isInClickedState();
    }

    public void putInFavoritesMode() {
        mTopButtonHandlers.get(Dir.FAVORITES).replaceImageButtonStateAccordingly();
    }


    /**
     * True unless an empty search or empty favorites view is covering the list.
     */
    public boolean isDisplayingStockFragment() {
        return mStockFragmentContainer.getVisibility() == View.VISIBLE;
    }


    private void handlePreviousDirOnFavoritesOrSearchClickOut(Dir dir) {
        // Selects the tab index stored by mapPositionToTabLayoutIndex, which is 0 if no tab has
        // been picked yet.
        easyTabsLayout.preselectTab(lastKnownSelectedPositionIndex);
    }

    /**
     * The argument names the other toggle: tab selection is cleared, and if that toggle is on it
     * is reset to default and the list is shown again.
     */
    private void handlePreviousDirOnFavoritesOrSearchClickIn(Dir dir) {
        easyTabsLayout.clearSelection();
        if (mTopButtonHandlers.get(dir).isInClickedState()) {
            displayFragmentOfTradingData();
            mTopButtonHandlers.get(dir).setImageButtonViewToDefault();
            // Only search has its own bar and keyboard to close when it is reset.
            if (dir == Dir.SEARCH) {
                hideSearchLayout();
                Utils.hideSoftKeyboard();
            }
        } else {
            if (mPreviousDir != null) {
                int positionIndex = mPreviousDir.ordinal();
                int numValues = Dir.values().length;
            }

        }
    }


    /**
     * Resets whichever toggles are in their clicked state, then shows the trading list container.
     */
    private void cancelFavoritesOrSearch() {
        for (Map.Entry<Dir, ImageButtonStateHandler> entry : mTopButtonHandlers.entrySet()) {
            if (entry.getValue().isInClickedState()) {
                entry.getValue().setImageButtonViewToDefault();
            }
        }
        displayFragmentOfTradingData();
    }
}
