/*
 * Backs the combined list of open trades and easy trades. Each row lookup, count and selection
 * flag goes through the shared trades manager held by UserManager, so this controller keeps only a
 * selected-items counter, its registered listeners and a buffer of close results. The constructor
 * registers the controller for collection changes, and onDestroy must be called to unregister it
 * along with any listeners added through the setters. Row actions start the modify or charts
 * screens or ask the trades manager to close deals. Close replies come back through onReceived or
 * onResponse, which end the progress view and route to a single-deal, easy-trade or multi-deal
 * summary screen, while select-all and clear switch every deal between position and profit/loss
 * live subscriptions.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.controllers;

import android.content.Intent;

import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.baseclasses.Interfaces;
import beltanix.easymarkets.com.baseclasses.models.ErrorObject;
import beltanix.easymarkets.com.custom.ArrayListMap;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.data.datamanagers.UserTradesManager;
import beltanix.easymarkets.com.data.signalr.LiveUpdatesManager;
import beltanix.easymarkets.com.newarch.models.DisplayableClosedDayTradeDeal;
import beltanix.easymarkets.com.newarch.networkmodules.EMCloseDayTradeModule;
import beltanix.easymarkets.com.screens.charts.ChartsActivity;
import beltanix.easymarkets.com.screens.dialogs.DialogHelper;
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.CheckedItemsState;
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.CollectionStatusListener;
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.ICombinedTradesEventListener;
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.ISummaryObject;
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.MultiSelectAllOrNoneSelectedListener;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.BaseTradesDataObject;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedEasyTradeRequestData;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedEasyTradeResponseData;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.EasyTradeDataObject;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.OpenTradesDataObject;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.SummaryDayTradeObject;
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities.CloseCombinedDealSummaryActivity;
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities.ClosedEasyTradeDealSummaryActivity;
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities.ClosedMultipleDealsSummaryActivity;
import beltanix.easymarkets.com.screens.mainscreen.positions.ui.activities.ModifyTradeActivity;
import beltanix.easymarkets.com.sdkintegrations.analytics.AnalyticsManager;
import beltanix.easymarkets.com.utilityclasses.errorhandling.ErrorHelper;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

import java.util.ArrayList;

/**
 * Acts as its own close-reply receiver and day-trade listener: closeDealInTradesManager passes
 * this same instance twice to the trades manager.
 */
public class CombinedTradesController
        extends ControllerMyTradesBase<BaseTradesDataObject>
        implements ICombinedTradesEventListener,
        EMCloseDayTradeModule.Listener  ,
        Interfaces.OnReceived<ArrayList<ISummaryObject>>,
        UserTradesManager.CombinedTradesListener
{

    /**
     * Extra collection listener added to the trades manager by setCombinedTradesListener; kept so
     * onDestroy can remove it.
     */
    private UserTradesManager.CombinedTradesListener combinedTradesListener;
    /**
     * Kept so onDestroy can unregister it; if the setter was never called, onDestroy passes null
     * to removeProfitLossListener.
     */
    private UserTradesManager.ProfitLossChangeListener mProfitLossChangeListener;
    /**
     * Count of rows toggled to selected, kept in step by setItemSelected and reset by
     * updateSubscriptionToSelectedItems; it is never decremented below zero.
     */
    private int mSelectedTradesCounter;
    /**
     * onItemSelected and selectAll call this without a null check, so it must be set before
     * multi-select is used.
     */
    private CheckedItemsState mCheckedItemsListener;
    /**
     * setItemSelected calls this without a null check whenever the counter reaches zero or the
     * collection size.
     */
    private MultiSelectAllOrNoneSelectedListener mMultiSelectAllOrNoneSelectedListener;
    /**
     * Optional; every collection callback skips it when null.
     */
    private CollectionStatusListener mCollectionStatusListener;

    /**
     * Implemented by the screen to show a progress indicator while a close request is running.
     */
    public interface IControllerView {
        void showProgress();

        void endProgress();
    }

    private IControllerView controllerView;
    /**
     * Holds the first batch of close results when a reply is flagged to wait, until a later
     * wait-flagged reply joins it.
     */
    private ArrayList<ISummaryObject> objectsWaiting = new ArrayList<>();

    /**
     * Registration happens at once, so collection callbacks can arrive before the setters run;
     * those callbacks guard against a null status listener.
     */
    public CombinedTradesController(IControllerView controllerView)
    {
        this.controllerView = controllerView;
        UserManager.getInstance().getTradesManager().addCombinedTradesListener(CombinedTradesController.this);
    }

    /**
     * The trades manager is shared, so skipping this call leaves the controller and its listeners
     * registered and receiving callbacks.
     */
    public void onDestroy()
    {
        UserManager.getInstance().getTradesManager().clearCombinedDealsPreparedForClosing();
        UserManager.getInstance().getTradesManager().removeProfitLossListener(mProfitLossChangeListener);
        UserManager.getInstance().getTradesManager().removeCombinedTradesListener(this);
        if (combinedTradesListener != null)
            UserManager.getInstance().getTradesManager().removeCombinedTradesListener(combinedTradesListener);
    }

    /**
     * Each call adds another listener, but only the last one is remembered for removal in
     * onDestroy.
     */
    public void setCombinedTradesListener(UserTradesManager.CombinedTradesListener combinedTradesListener) {
        this.combinedTradesListener = combinedTradesListener;
        UserManager.getInstance().getTradesManager().addCombinedTradesListener(this.combinedTradesListener);
    }

    public void setProfitLossChangeListener(UserTradesManager.ProfitLossChangeListener profitLossChangeListener)
    {
        mProfitLossChangeListener = profitLossChangeListener;
        UserManager.getInstance().getTradesManager().addProfitLossChangeListener(mProfitLossChangeListener);
    }

    public void setOnCheckedItemsState(CheckedItemsState checkedItemsState)
    {
        mCheckedItemsListener = checkedItemsState;
    }

    public void setCollectionStatusListener(CollectionStatusListener collectionStatusListener)
    {
        mCollectionStatusListener = collectionStatusListener;
    }

    public void setMultiSelectAllOrNoneSelectedListener(MultiSelectAllOrNoneSelectedListener multiSelectAllOrNoneSelectedListener)
    {
        mMultiSelectAllOrNoneSelectedListener = multiSelectAllOrNoneSelectedListener;
    }

    /**
     * Sums profit/loss of selected open and easy trades only; other types and unselected rows are
     * skipped. Example: a selected open trade at 12.5, an unselected one at 4 and a selected easy
     * trade at -2 give 10.5. A null or empty collection gives 0.
     */
    public double setTotalProfitLossInMultiSelectMode()
    {
        double totalProfitLoss = 0;
        ArrayListMap<String, BaseTradesDataObject> combinedTrades = UserManager.getInstance().getTradesManager().getCombinedTrades();

        if (combinedTrades != null && combinedTrades.size() > 0)
            for (BaseTradesDataObject baseTradesDataObject : combinedTrades)
            {
                if (baseTradesDataObject instanceof OpenTradesDataObject)
                {
                    if (!baseTradesDataObject.isSelected())
                        continue;
                    totalProfitLoss += ((OpenTradesDataObject) baseTradesDataObject).getProfitLossValue();
                }
                else
                    if ((baseTradesDataObject instanceof EasyTradeDataObject))
                    {
                        if (!baseTradesDataObject.isSelected())
                            continue;

                        totalProfitLoss += ((EasyTradeDataObject) baseTradesDataObject).getProfitLossValue();
                    }
            }
        return totalProfitLoss;
    }

    /**
     * Row positions map straight onto the combined index of the shared collection.
     */
    @Override
    public BaseTradesDataObject getDataInPosition(int position) {
        return UserManager.getInstance().getTradesManager().getCombinedIndex(position);
    }

    @Override
    public int getCollectionSize() {
        return UserManager.getInstance().getTradesManager().getCombinedCollectionSize();
    }

    /*
        ICombinedTradesEventListener interface
     */

    private void closeDealInTradesManager(ArrayList<ClosedEasyTradeRequestData> easyTradesList)
    {
        // Progress is shown before the request; onReceived, onErrorClosingDeals or onResponse end
        // it. The second list passed is always empty here.
        controllerView.showProgress();
        UserManager.getInstance().getTradesManager().closeDeals(CombinedTradesController.this, CombinedTradesController.this, easyTradesList, new ArrayList<>());
    }

    /**
     * The position is not used: the request is sent with a null easy-trade list.
     */
    @Override
    public void onCloseDeal(int position) {
        closeDealInTradesManager(null);
    }

    /**
     * Sends the given easy-trade close requests through the same path.
     */
    public void onCloseDeal(ArrayList<ClosedEasyTradeRequestData> easyTradesList) {
        closeDealInTradesManager(easyTradesList);
    }

    @Override
    public void onModifyDeal(int position)
    {
        BaseTradesDataObject mapData = UserManager.getInstance().getTradesManager().getCombinedIndex(position);
        // Only open trades can be modified; the deal id is passed to the new screen, started from
        // the current activity.
        if (mapData != null && mapData instanceof OpenTradesDataObject) {
            Intent modifyTradeActivityIntent = new Intent(EasyMarketsApplication.getInstance().getCurrentActivity(),
                    ModifyTradeActivity.class);
            modifyTradeActivityIntent.putExtra("modify_trade_intent_key", mapData.getId());
            EasyMarketsApplication.getInstance().getCurrentActivity().startActivity(modifyTradeActivityIntent);
        }
    }

    @Override
    public void onChartsOpen(int position) {
        BaseTradesDataObject mapData = UserManager.getInstance().getTradesManager().getCombinedIndex(position);
        // Any trade type opens charts, keyed by the deal id.
        if (mapData != null) {
            Intent chartsActivityIntent = new Intent(EasyMarketsApplication.getInstance().getCurrentActivity(), ChartsActivity.class);
            chartsActivityIntent.putExtra("easymarkets_charts_activity_data", mapData.getId());
            EasyMarketsApplication.getInstance().getCurrentActivity().startActivity(chartsActivityIntent);
        }
    }

    /**
     * Expanding a row moves that deal to position updates and onClose moves it back to profit/loss
     * updates; both look up the row index by id.
     */
    @Override
    public void onOpen(String id)
    {
        UserManager.getInstance().getTradesManager().subscribeItemInIndexForPositionTQ(UserManager.getInstance().getTradesManager().getCombinedTrades().indexOfValueByKey(id));
    }

    @Override
    public void onClose(String id)
    {
        UserManager.getInstance().getTradesManager().subscribeItemInIndexForProfitLossChanges(UserManager.getInstance().getTradesManager().getCombinedTrades().indexOfValueByKey(id));
    }

    public int getIndexById(String id)
    {
        return UserManager.getInstance().getTradesManager().getCombinedTrades().indexOfValueByKey(id);
    }

    /**
     * Always false; this controller does not report select mode itself.
     */
    @Override
    public boolean isInSelectMode() {
        return false;
    }

    /*
        Multi-select handling
     */

    public void onItemSelected(int position)
    {
        setItemSelected(position);
        // A zero count reports none checked, and any other count reports at least one checked.
        if (isAnyItemSelected())
            mCheckedItemsListener.onNoneItemsChecked();
        else
            mCheckedItemsListener.onAtLeastOneItemChecked();
    }

    /**
     * Toggles the row's flag and moves the counter with it; a position with no data changes
     * nothing and fires no listener.
     */
    private void setItemSelected(int position)
    {
        BaseTradesDataObject baseTradesDataObject = UserManager.getInstance().getTradesManager().getCombinedIndex(position);

        if (baseTradesDataObject != null) {
            baseTradesDataObject.setSelected(!baseTradesDataObject.isSelected());
            if (baseTradesDataObject.isSelected())
                mSelectedTradesCounter++;
            else
                if (mSelectedTradesCounter > 0)
                    mSelectedTradesCounter--;
            // The counter follows the toggle. Zero reports true and a count equal to
            // the collection size reports false.
            if (mSelectedTradesCounter == 0)
                mMultiSelectAllOrNoneSelectedListener.onAllOrNoneItemsSelected(true);
            else
                if (mSelectedTradesCounter == UserManager.getInstance().getTradesManager().getCombinedCollectionSize())
                    mMultiSelectAllOrNoneSelectedListener.onAllOrNoneItemsSelected(false);
        }
    }

    /**
     * A position with no data counts as not selected.
     */
    public boolean isItemSelected(int position) {
        BaseTradesDataObject mapData = UserManager.getInstance().getTradesManager().getCombinedIndex(position);
        return mapData != null && mapData.isSelected();
    }

    /**
     * Clears every flag and prepared deal first, then sets all rows to the requested state and
     * resubscribes, so the counter ends at the collection size or at zero.
     */
    public void selectAll(boolean isToSelectAll)
    {
        clearSelectedDealsIds();
        updateSubscriptionToSelectedItems(isToSelectAll);
        if (isToSelectAll)
            mCheckedItemsListener.onAtLeastOneItemChecked();
        else
            mCheckedItemsListener.onNoneItemsChecked();
    }

    /**
     * Only open and easy trades carry the selection-mode animation flag; each of those rows is set
     * back to not yet animated.
     */
    public void resetAnimationFlagForAllOpenTrades() {
        for (BaseTradesDataObject mapData : UserManager.getInstance().getTradesManager().getCombinedTrades()) {
            if (mapData instanceof OpenTradesDataObject) {
                ((OpenTradesDataObject) mapData).setDidAnimateForSelectionMode(false);
            }
            else
                if (mapData instanceof EasyTradeDataObject) {
                    ((EasyTradeDataObject) mapData).setDidAnimateForSelectionMode(false);
                }
        }
    }

    /*
        Close deal receiver
     */
    @Override
    public void onReceived(ArrayList<ISummaryObject> val, ErrorObject error)
    {
        // Progress ends on every reply. A null result shows the error dialog, or nothing if no
        // error came.
        controllerView.endProgress();
        if (val == null)
        {
            if (error != null)
            {
                DialogHelper.showCustomOkDialog(EasyMarketsApplication.getInstance().getCurrentActivity(), error);
            }
        } else {
            if (val.size() > 0) {
                if (val.size() == 1) {

                    // A wait-flagged reply is buffered when nothing waits; otherwise it joins the
                    // buffer and both are shown on one multi-deal summary. Example: the first
                    // reply holds one deal and waits, the second holds two and waits, and the
                    // summary lists three.
                    if (error != null && error.isShouldWait()) {
                        if (objectsWaiting.isEmpty()) {
                            objectsWaiting = val;
                            return;
                        } else {
                            objectsWaiting.addAll(val);
                            handleMultipleResults(objectsWaiting);
                            return;
                        }
                    }

                    // Check if there is an error in the single close/dt.
                    if (Utils.isStringValid(val.get(0).getError())) {
                        // The single item's error name is mapped to an error object for the
                        // dialog, and no summary screen opens.
                        DialogHelper.showCustomOkDialog(EasyMarketsApplication.getInstance().getCurrentActivity(), ErrorHelper.INSTANCE.getErrorObjectByName(val.get(0).getError()));
                    } else {
                        handleSingleResult(val.get(0));
                    }
                } else {
                    if (error != null && error.isShouldWait()) {
                        if (objectsWaiting.isEmpty()) {
                            objectsWaiting = val;
                            return;
                        } else {
                            objectsWaiting.addAll(val);
                            handleMultipleResults(objectsWaiting);
                            return;
                        }
                    }
                    // Two or more results without a wait flag go straight to the multi-deal
                    // summary.
                    handleMultipleResults(val);
                }
            }
        }
    }

    @Override
    public void onErrorClosingDeals(String error) {
        // Only ends progress; the error text is not shown.
        controllerView.endProgress();
    }

    /*
        Day trades close response
     */
    @Override
    public void onResponse(ArrayList<DisplayableClosedDayTradeDeal> closedList, ArrayList<DisplayableClosedDayTradeDeal> notClosedList) {
        controllerView.endProgress();
        // Only a one-element list opens a summary. Closed results take priority over not-closed
        // ones, and lists of two or more open nothing.
        if (!closedList.isEmpty()) {
            if (closedList.size() <= 1) {
                handleSingleResult(closedList.get(0));
            }
        } else {
            if (!notClosedList.isEmpty()) {
                if (notClosedList.size() <= 1) {
                    handleSingleResult(notClosedList.get(0));
                }
            }
        }
    }

    private void handleSingleResult(ISummaryObject closeObject) {
        // Day-trade summaries also end the Close DT metric; any type other than the two checked
        // opens no screen.
        if (closeObject instanceof  SummaryDayTradeObject) {
            AnalyticsManager.getInstance().endMetricEvent("Close DT");
            Intent modifyTradeActivityIntent = new Intent(EasyMarketsApplication.getInstance().getCurrentActivity(),
                    CloseCombinedDealSummaryActivity.class);
            modifyTradeActivityIntent.putExtra("my_trades_single_closed_open_deal", closeObject);
            EasyMarketsApplication.getInstance().getCurrentActivity().startActivity(modifyTradeActivityIntent);
        }
        else if (closeObject instanceof ClosedEasyTradeResponseData) {
            Intent modifyTradeActivityIntent = new Intent(EasyMarketsApplication.getInstance().getCurrentActivity(),
                    ClosedEasyTradeDealSummaryActivity.class);
            modifyTradeActivityIntent.putExtra("summary", closeObject);
            EasyMarketsApplication.getInstance().getCurrentActivity().startActivity(modifyTradeActivityIntent);
        }

    }

    /** CloseDt */
    private void handleSingleResult(DisplayableClosedDayTradeDeal displayableDayTradeDeal) {

        // A deal with an error name shows the mapped error dialog and skips both the metric and
        // the summary screen.
        if (displayableDayTradeDeal.getError() != null) {
            DialogHelper.showCustomOkDialog(EasyMarketsApplication.getInstance().getCurrentActivity(), ErrorHelper.INSTANCE.getErrorObjectByName(displayableDayTradeDeal.getError()));
        } else {
            AnalyticsManager.getInstance().endMetricEvent("Close DT");
            Intent modifyTradeActivityIntent = new Intent(EasyMarketsApplication.getInstance().getCurrentActivity(),
                    CloseCombinedDealSummaryActivity.class);
            modifyTradeActivityIntent.putExtra("keyDisplDTDeal", displayableDayTradeDeal);
            EasyMarketsApplication.getInstance().getCurrentActivity().startActivity(modifyTradeActivityIntent);
        }

    }

    private void handleMultipleResults(ArrayList<ISummaryObject> val) {
        Intent modifyTradeActivityIntent = new Intent(EasyMarketsApplication.getInstance().getCurrentActivity(),
                ClosedMultipleDealsSummaryActivity.class);
        modifyTradeActivityIntent.putExtra("my_trades_closed_open_deals_bundle_key", val);
        EasyMarketsApplication.getInstance().getCurrentActivity().startActivity(modifyTradeActivityIntent);
        // The buffer is cleared after the screen starts, so the next wait-flagged reply begins a
        // new batch.
        objectsWaiting.clear();
    }

    /*
        UserTradesManager.CombinedTradesListener interface
     */

    @Override
    public void onNewData(int position)
    {
        if (mCollectionStatusListener != null)
        {
            // The first new row leaves the empty state while in no-collection mode; every new row
            // reports the updated count.
            if (mCollectionStatusListener.isInNoCollectionInitializedMode())
                mCollectionStatusListener.onCollectionInitialized(false);
            mCollectionStatusListener.onNumberOfDealsChanged(UserManager.getInstance().getTradesManager().getCombinedCollectionSize());
        }
    }

    /**
     * Updates to existing rows need no status change.
     */
    @Override
    public void onUpdatedData(int position) {
    }

    @Override
    public void onDeletedData(int position)
    {
        if (mCollectionStatusListener != null) {
            // Removing the last row puts the screen back into the empty state.
            if (UserManager.getInstance().getTradesManager().getCombinedCollectionSize() == 0)
                mCollectionStatusListener.onCollectionInitialized(true);
            mCollectionStatusListener.onNumberOfDealsChanged(UserManager.getInstance().getTradesManager().getCombinedCollectionSize());
        }
    }

    @Override
    public void onInitialDataLoaded() {
        if (mCollectionStatusListener != null) {
            // Marks the collection as initialised and empty exactly when the loaded collection has
            // no rows.
            mCollectionStatusListener.onCollectionInitialized(UserManager.getInstance().getTradesManager().getCombinedCollectionSize() == 0);
            mCollectionStatusListener.onNumberOfDealsChanged(UserManager.getInstance().getTradesManager().getCombinedCollectionSize());
        }
    }

    // Returns true when the selection counter is zero
    private boolean isAnyItemSelected()
    {
        return mSelectedTradesCounter == 0;
    }

    /**
     * Left empty: rows read live from the trades manager.
     */
    @Override
    public void updateAll()
    {
    }

    /*
        Private methods
     */

    private synchronized void updateSubscriptionToSelectedItems (boolean isToSelectAllDeals)
    {
        // Ids are placed by each row's index in the collection, so the array matches row order.
        // When deselecting, the counter starts at zero and stays there. The same ids then go to
        // position subscriptions on select-all, or to profit/loss subscriptions after prepared
        // deals are cleared.
        String[] dealsIDs = new String[UserManager.getInstance().getTradesManager().getCombinedCollectionSize()];
        mSelectedTradesCounter = 0;
        ArrayListMap<String, BaseTradesDataObject> combinedTrades = UserManager.getInstance().getTradesManager().getCombinedTrades();
        for (BaseTradesDataObject baseTradesDataObject : combinedTrades)
        {
            baseTradesDataObject.setSelected(isToSelectAllDeals);
            if (isToSelectAllDeals)
                mSelectedTradesCounter++;
            else
                if (mSelectedTradesCounter > 0)
                    mSelectedTradesCounter--;
            dealsIDs[combinedTrades.indexOfValue(baseTradesDataObject)] = baseTradesDataObject.getId();
        }
        if (isToSelectAllDeals)
            LiveUpdatesManager.Companion.getInstance().getEasyMarketsSocketManager().getPositionsHubManager().invokeSubscribeToPositionTQ(dealsIDs);
        else
        {
            UserManager.getInstance().getTradesManager().clearCombinedDealsPreparedForClosing();
            LiveUpdatesManager.Companion.getInstance().getEasyMarketsSocketManager().getPositionsHubManager().invokeSubscribeToPL(dealsIDs);
        }
    }

    /**
     * Called by selectAll before resubscribing; it leaves the counter alone, and
     * updateSubscriptionToSelectedItems resets it.
     */
    private void clearSelectedDealsIds ()
    {
        UserManager.getInstance().getTradesManager().clearCombinedDealsPreparedForClosing();
        for (BaseTradesDataObject baseTradesDataObject : UserManager.getInstance().getTradesManager().getCombinedTrades())
            baseTradesDataObject.setSelected(false);
    }

}
