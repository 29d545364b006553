/*
 * Lists the user's closed deals in a paged RecyclerView, filtered by a from/to date range and by a
 * trade type chosen in an accordion tab layout. A ClosedDealsController holds the loaded deals and
 * the current filters, and drives this fragment through the ViewDataLoad callbacks for progress,
 * the empty state and adapter creation or updates. The InfiniteScroller calls onScrolledToEnd to
 * ask the controller for the next page. The starting trade type comes from the last-traded type
 * stored by LastTradedTypeHelper, and the controller's type strings map to tab positions 0 to 3.
 * Deals are reloaded when the fragment resumes and when the locale changes.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import beltanix.easymarkets.com.R;
import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.custom.ClickListenerDatePickerDialogOpener;
import beltanix.easymarkets.com.custom.customviews.AccordionTabLayout;
import beltanix.easymarkets.com.custom.infinitescrolling.InfiniteScroller;
import beltanix.easymarkets.com.custom.infinitescrolling.InfiniteScrollerListener;
import beltanix.easymarkets.com.data.datamanagers.TradeAllowingManager;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.newarch.persistence.LastTradedTypeHelper;
import beltanix.easymarkets.com.newarch.tradingticket.BaseTradingTicketType;
import beltanix.easymarkets.com.screens.mainscreen.positions.controllers.ClosedDealsController;
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.ViewDataLoad;
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.adapters.ClosedDealsAdapter;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsKeys;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager;
import beltanix.easymarkets.com.utilityclasses.other.DateFormatUtils;

import java.util.Date;

public class ClosedTradesInnerFragment extends PositionsBaseInnerFragment implements ViewDataLoad, InfiniteScrollerListener {
    /**
     * Owns the deal data and filter state; the adapter, the date pickers and the tab callbacks all
     * read from it or write to it.
     */
    private ClosedDealsController mController;
    private ClosedDealsAdapter mAdapter;

    private TextView mNoDataTV;
    private View mProgressBar;

    private AccordionTabLayout mTradeTypeTabLayout;

    private TextView mFromDateTV;
    private TextView mToDateTV;
    /**
     * Kept as fields so that any open date dialog can be closed when the fragment stops being
     * visible.
     */
    private ClickListenerDatePickerDialogOpener fromDateClicker;
    private ClickListenerDatePickerDialogOpener toDateClicker;


    /**
     * setController must run before setDatePickerTextViews, because the date labels and pickers
     * read their starting dates from the controller.
     */
    @Override
    protected void initializeOtherViews(View rootView) {
        super.initializeOtherViews(rootView);

        mFromDateTV = rootView.findViewById(R.id.item_closed_trades_date_view_from_date);
        mToDateTV = rootView.findViewById(R.id.item_closed_trades_date_view_to_date);
        mNoDataTV = rootView.findViewById(R.id.fragment_closed_deals_no_trades);

        setRecyclerViews(rootView);
        setController();
        setDatePickerTextViews(rootView);
    }

    /**
     * The first call clears the container, builds the tab layout with the last-traded type
     * preselected, adds the indicator and registers the click observer. Later calls only update
     * the counts on the existing layout. In both cases the tab that matches the controller's trade
     * type is selected afterwards.
     */
    @Override
    public void initializeTabLayoutWithCounts(int dayTradeCount, int pendingTradesCount, int easyTradeCount, int vanillaOptionsCount) {
        View rootView = getView();
        if (rootView == null) {
            return;
        }
        ViewGroup tabLayoutContainer = rootView.findViewById(R.id.tab_layout_closed_positions_parent_container);
        if (mTradeTypeTabLayout == null) {
            if(tabLayoutContainer != null) {
                tabLayoutContainer.removeAllViews();
            }

            ClosedTradesTabLayoutCreator closedTradesTabLayoutCreator = new ClosedTradesTabLayoutCreator(getContext(), new TradeAllowingManager(null, null, UserManager.getInstance(), null));
            // A stored value that matches none of the four types sets no requested ticket.
            int lastTradedTypeInt = LastTradedTypeHelper.INSTANCE.retrieveForInstrumentPair(requireContext().getApplicationContext(), null);
            if (lastTradedTypeInt == LastTradedTypeHelper.INSTANCE.getLastTradedTypeDay()) {
                closedTradesTabLayoutCreator.setRequestedTicket("day");
            } else if (lastTradedTypeInt == LastTradedTypeHelper.INSTANCE.getLastTradedTypePending()) {
                closedTradesTabLayoutCreator.setRequestedTicket("pending");
            } else if (lastTradedTypeInt == LastTradedTypeHelper.INSTANCE.getLastTradedTypeEasy()) {
                closedTradesTabLayoutCreator.setRequestedTicket("easy");
            } else if (lastTradedTypeInt == LastTradedTypeHelper.INSTANCE.getLastTradedTypeVanilla()) {
                closedTradesTabLayoutCreator.setRequestedTicket("vanilla");
            }
            mTradeTypeTabLayout = closedTradesTabLayoutCreator.createClosedTabLayout(dayTradeCount, pendingTradesCount, easyTradeCount, vanillaOptionsCount);
            mTradeTypeTabLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            if(tabLayoutContainer != null) {
                tabLayoutContainer.addView(mTradeTypeTabLayout);
                View indicatorView = closedTradesTabLayoutCreator.createTabLayoutIndicator();
                tabLayoutContainer.addView(indicatorView);
                mTradeTypeTabLayout.setIndicatorView(indicatorView);
            }

            setupTabButtonObserver();
        } else {
            ClosedTradesTabLayoutCreator closedTradesTabLayoutCreator = new ClosedTradesTabLayoutCreator(getContext(), new TradeAllowingManager(null, null, UserManager.getInstance(), null));
            closedTradesTabLayoutCreator.updateClosedTabLayout(mTradeTypeTabLayout, dayTradeCount, pendingTradesCount, easyTradeCount, vanillaOptionsCount);
        }
        // Posted to the tab layout's message queue, so the selection runs after the layout has
        // been added to the container.
        mTradeTypeTabLayout.post(this::showCurrentTab);

    }

    @Override
    public void onResume() {
        super.onResume();
        loadClosedDeals();
    }

    /*
        CALLBACK FOR ACCORDION TAB BUTTON CLICK
     */
    private void setupTabButtonObserver() {
        // A tab click converts the ticket type to the controller's type string, then sets it both
        // as the current trade type and as the set of deals on display.
        mTradeTypeTabLayout.setOnButtonClickObserver(new AccordionTabLayout.Listener() {
            @Override
            public void onButtonClicked(BaseTradingTicketType tradingTicketType) {
                if (mController != null) {
                    String currentlyDisplayedType = setCurrentlyDisplayedDeals(tradingTicketType);
                    mController.setCurrentTradeType(currentlyDisplayedType);
                    mController.setCurrentlyDisplayedDeals(currentlyDisplayedType);
                }
            }
        });
    }

    /**
     * Maps ticket names to the controller's keys; any name other than pending, easy or vanilla
     * becomes "day_trade".
     */
    private String setCurrentlyDisplayedDeals(BaseTradingTicketType tradingType) {
        String tradeTypeString = tradingType.toString();

        switch (tradeTypeString) {
            case "pending":
                return "pending_trades";
            case "easy":
                return "easy_trade";
            case "vanilla":
                return "vanilla_options";
            default:
                return "day_trade";
        }
    }

    /**
     * Applies the controller's current type to both the displayed deals and the selected tab, so
     * the list and the tabs agree after the counts are refreshed.
     */
    private void showCurrentTab() {
        if (mController != null && mTradeTypeTabLayout != null) {
            String tradeType = mController.getCurrentTradeType();
            mController.setCurrentlyDisplayedDeals(tradeType);
            int tabToBeShownPos = getTabPositionFromName(tradeType);
            mTradeTypeTabLayout.selectTab(tabToBeShownPos);
        }
    }

    /**
     * These positions follow the tab order day, pending, easy, vanilla; an unknown type selects
     * the first tab.
     */
    private int getTabPositionFromName(String tradeType) {
        switch (tradeType) {
            case "pending_trades":
                return 1;
            case "easy_trade":
                return 2;
            case "vanilla_options":
                return 3;
            default:
                return 0;
        }

    }

    private void setDatePickerTextViews(View rootView) {
        // From Date
        mFromDateTV.setText(DateFormatUtils.formatDateToUIStringDateWithoutHour(mController.getFromDate()));
        // Opens on the controller's current from-date. A picked date updates the label and makes
        // the controller load from that date.
        fromDateClicker =  new ClickListenerDatePickerDialogOpener(
                EasyMarketsApplication.getInstance().getCurrentActivity(),
                mController.getFromDate(),
                (view, year, monthOfYear, dayOfMonth) -> {
                    Date dateReceived = DateFormatUtils.createDate(dayOfMonth, monthOfYear, year);
                    // Update Display
                    mFromDateTV.setText(DateFormatUtils.formatDateToUIStringDateWithoutHour(dateReceived));
                    mController.loadFromDate(dateReceived);
                });
        mFromDateTV.setOnClickListener(fromDateClicker);

        // To Date
        mToDateTV.setText(DateFormatUtils.formatDateToUIStringDateWithoutHour(mController.getToDate()));
        // Opens on the controller's current to-date. The picked date always updates the to-label
        // and is passed to the controller through loadToDate.
        toDateClicker = new ClickListenerDatePickerDialogOpener(
                EasyMarketsApplication.getInstance().getCurrentActivity(),
                mController.getToDate(),
                (view, year, monthOfYear, dayOfMonth) -> {
                    Date dateReceived = DateFormatUtils.createDate(dayOfMonth, monthOfYear, year);
                    // A to-date before the start of the filter range also becomes the displayed from-date
                    if (dateReceived.before(UserManager.getInstance().getClosedDealsDateFilterRangeStart())) {
                        mFromDateTV.setText(DateFormatUtils.formatDateToUIStringDateWithoutHour(dateReceived));
                    }
                    mToDateTV.setText(DateFormatUtils.formatDateToUIStringDateWithoutHour(dateReceived));
                    mController.loadToDate(dateReceived);
                });

        mToDateTV.setOnClickListener(toDateClicker);
    }

    private void setRecyclerViews(View rootView) {
        // Setup RecyclerViews
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(EasyMarketsApplication.getInstance().getCurrentActivity());

        mProgressBar = rootView.findViewById(R.id.fragment_closed_trades_progressbar);

        // recyclerView comes from the base fragment. The InfiniteScroller uses the same layout
        // manager to detect the list's end, and then calls onScrolledToEnd.
        recyclerView.setLayoutManager(mLayoutManager);
        // With no item animator, rows inserted through notifyItemRangeInserted appear without
        // animation.
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(new InfiniteScroller(mLayoutManager, this));
    }

    private void setController() {
        // The controller is created first, then given the last-traded type, and then loads deals
        // for its date range straight away.
        mController = new ClosedDealsController(this);
        int lastTradedTypeInt = LastTradedTypeHelper.INSTANCE.retrieveForInstrumentPair(requireContext().getApplicationContext(), null);
        String lastTradedTypeString = getTradeTypeStringFromInt(lastTradedTypeInt);
        mController.setCurrentTradeType(lastTradedTypeString);
        mController.loadNewClosedDealsForDateRange();
    }

    /**
     * Same mapping as the tab preselection, but to the controller's keys; an unknown value falls
     * back to "day_trade".
     */
    private String getTradeTypeStringFromInt(int intType) {
        if (intType == LastTradedTypeHelper.INSTANCE.getLastTradedTypeDay()) {
            return "day_trade";
        } else if (intType == LastTradedTypeHelper.INSTANCE.getLastTradedTypePending()) {
            return "pending_trades";
        } else if (intType == LastTradedTypeHelper.INSTANCE.getLastTradedTypeEasy()) {
            return "easy_trade";
        } else if (intType == LastTradedTypeHelper.INSTANCE.getLastTradedTypeVanilla()) {
            return "vanilla_options";
        }
        return "day_trade";
    }

    /*
        VIEW DATALOAD METHODS
     */
    @Override
    public void showGeneralProgressBar(boolean isVisible) {
        // The empty-data message is hidden whenever the progress bar is toggled, so the two never
        // show together.
        if (mNoDataTV.getVisibility() == View.VISIBLE) {
            mNoDataTV.setVisibility(View.GONE);
        }
        mProgressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBottomItemProgress() {
        // Refreshes the row at the last loaded index so the adapter can draw it as a progress row;
        // with 20 loaded items, position 19 is refreshed.
        int loadedItemsCount = mController.getNumberOfTotalLoadedItems();
        mAdapter.notifyItemChanged(loadedItemsCount - 1);
    }

    @Override
    public void showRecyclerView(boolean shouldShow) {
        recyclerView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadAdapter() {
        if (mNoDataTV.getVisibility() == View.VISIBLE) {
            mNoDataTV.setVisibility(View.GONE);
        }
        // Each call builds a new adapter over the controller, so the rows are always read from the
        // controller's current collection.
        mAdapter = new ClosedDealsAdapter(mController);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void updateAdapter(int startIndexOfNewData, int newDataCount) {
        // Updates before the first loadAdapter are ignored.
        if (mAdapter != null)
            mAdapter.notifyItemRangeInserted(startIndexOfNewData, newDataCount);
    }

    @Override
    public void notifyAdapterDataSetChanged() {
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyData() {
        mNoDataTV.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isShowingEmptyData() {
        // The empty state is read from the message's visibility rather than from the controller's
        // data.
        return mNoDataTV.getVisibility() == View.VISIBLE;
    }

    /*
        Pagination methods
     */
    @Override
    public void onScrolledToEnd() {
        // Asks the controller for the next page of deals for the current range and type.
        mController.loadMoreClosedDeals();
    }

    @Override
    public int getNumberOfCurrentItems() {
        // Used by the InfiniteScroller to compare the loaded count with the scroll position.
        return mController.getCollectionSize();
    }

    @Override
    protected int getLayoutResourceForLayoutWhenUserIsRegistered() {
        return R.layout.fragment_closed_deals;
    }

    @Override
    protected int getRecyclerViewResourceId() {
        return R.id.open_trades_rv;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming visible reports the closed-positions screen to analytics; becoming hidden
        // closes any open date dialog.
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            AnalyticsManager.getInstance().sendScreenName(AnalyticsKeys.GeneralScreens.CLOSED_POSITIONS);
        } else {
            if(fromDateClicker != null) fromDateClicker.closeDialogIfOpen();
            if(toDateClicker != null) toDateClicker.closeDialogIfOpen();
        }
    }

    public void loadClosedDeals() {
        // Does nothing while the fragment is detached or before initializeOtherViews has created
        // the controller.
        if (isAdded() && mController != null) {
            mController.loadNewClosedDealsForDateRange();
        }
    }

    @Override
    public void onLocaleChanged() {
        // Reloads the deals and redraws the current rows, so locale-dependent texts are rebuilt.
        if (mController != null) {
            mController.loadNewClosedDealsForDateRange();
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
