/*
 * Pages closed deals from the server for a date range held in the UserManager singleton, and
 * exposes them to a view adapter through the base controller's size and position accessors.
 * loadFromDate and loadToDate store a range bound and then call loadNewClosedDealsForDateRange,
 * which resets paging and replaces every list with the first page. loadMoreClosedDeals appends
 * later pages. setCurrentlyDisplayedDeals picks which per-type list the adapter reads, so a
 * successful first load must come before getDataInPosition is used.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.controllers;

import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.data.datamanagers.UserManager;
import beltanix.easymarkets.com.network.calls_em.GetClosedDeals;
import beltanix.easymarkets.com.screens.dialogs.DialogHelper;
import beltanix.easymarkets.com.screens.mainscreen.positions.interfaces.ViewDataLoad;
import beltanix.easymarkets.com.screens.mainscreen.positions.models.ClosedDealBaseObject;
import beltanix.easymarkets.com.utilityclasses.other.DateFormatUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class ClosedDealsController extends ControllerMyTradesBase<ClosedDealBaseObject> {

    /**
     * Page size for every request: the server offset is page times this value, and a short page
     * marks the end of the data.
     */
    private static final int NUMBER_OF_DEALS_PER_PAGE = 10;

    /**
     * Points at one of the four per-type lists, never a copy, so pages appended to that list show
     * up here automatically.
     */
    private ArrayList<ClosedDealBaseObject> currentlyDisplayedDeals;
    private ArrayList<ClosedDealBaseObject> closedDeals = new ArrayList<>();
    private ArrayList<ClosedDealBaseObject> dayTradeClosedDeals = new ArrayList<>();
    private ArrayList<ClosedDealBaseObject> pendingTradeClosedDeals = new ArrayList<>();
    private ArrayList<ClosedDealBaseObject> easyTradeClosedDeals = new ArrayList<>();
    private ArrayList<ClosedDealBaseObject> voClosedDeals = new ArrayList<>();
    private ViewDataLoad viewDataLoad;
    /**
     * Count of pages loaded so far, which is also the next page index. It is reset to 0 by a new
     * range load and set to 1 after a first page that is not empty.
     */
    private int page;
    private String currentTradeType;
    private int numberOfTotalPages;
    /**
     * Set when a page comes back short or a paged request fails, and cleared only by
     * loadNewClosedDealsForDateRange.
     */
    private boolean isEndOfDeals = false;

    public ClosedDealsController(ViewDataLoad viewDataLoad) {
        this.viewDataLoad = viewDataLoad;
    }

    public void loadFromDate(Date dateFrom) {
        UserManager.getInstance().setClosedDealsDateFilterRangeStart(dateFrom);
        loadNewClosedDealsForDateRange();
    }


    /**
     * Stores the new end date, then pulls the start date back if needed so the range is never
     * inverted. For example, a start on day 10 and an end set to day 5 leave both bounds on day 5.
     */
    public void loadToDate(Date dateTo) {
        UserManager.getInstance().setClosedDealsDateFilterRangeEnd(dateTo);

        if (dateTo.before(UserManager.getInstance().getClosedDealsDateFilterRangeStart())) {
            UserManager.getInstance().setClosedDealsDateFilterRangeStart(dateTo);

        }
        loadNewClosedDealsForDateRange();
    }

    private boolean areThereMorePages() {
        return !isEndOfDeals;
    }

    /**
     * Does nothing when the user is logged out or the end has been reached, so repeated scroll
     * triggers after the last page make no request.
     */
    public void loadMoreClosedDeals() {
        if (!UserManager.getInstance().isLoggedIn() || !areThereMorePages()) {
            return;
        }
        // Collects the five lists so that the progress flag on the last row of each non-empty one
        // can be set before the request and cleared in the callback.
        final List<ArrayList<ClosedDealBaseObject>> listOfAllList = new ArrayList<>();
        listOfAllList.add(closedDeals);
        listOfAllList.add(dayTradeClosedDeals);
        listOfAllList.add(pendingTradeClosedDeals);
        listOfAllList.add(easyTradeClosedDeals);
        listOfAllList.add(voClosedDeals);
        for (ArrayList<ClosedDealBaseObject> list : listOfAllList) {
            if (!list.isEmpty()) {
                list.get(list.size() - 1).setShouldShowProgressBar(true);
            }
        }
        viewDataLoad.showBottomItemProgress();
        // With page 2, this asks for 10 deals starting at offset 20 within the stored date range.
        GetClosedDeals.Companion.getClosedDealsRetrofit(DateFormatUtils.formatDateToServerStringDate(UserManager.getInstance().getClosedDealsDateFilterRangeStart()), DateFormatUtils.formatDateToServerStringDate(UserManager.getInstance().getClosedDealsDateFilterRangeEnd())
                , page * NUMBER_OF_DEALS_PER_PAGE, NUMBER_OF_DEALS_PER_PAGE, (closedDealsPojo, errorObject) -> {
                    if (closedDealsPojo != null) {
                        // End of data is judged only by the all-deals list. A page of 7 deals sets
                        // the flag, so no further request is made.
                        if (closedDealsPojo.getClosedDeals().size() < NUMBER_OF_DEALS_PER_PAGE) {
                            isEndOfDeals = true;
                        }
                        // The displayed size is read before appending, because
                        // currentlyDisplayedDeals aliases one of the lists that grows below.
                        int oldListSize = currentlyDisplayedDeals.size();
                        for (ArrayList<ClosedDealBaseObject> list : listOfAllList) {
                            if (!list.isEmpty()) {
                                list.get(list.size() - 1).setShouldShowProgressBar(false);
                            }
                        }

                        closedDeals.addAll(closedDealsPojo.getClosedDeals());
                        dayTradeClosedDeals.addAll(closedDealsPojo.getDayTradeClosedDeals());
                        pendingTradeClosedDeals.addAll(closedDealsPojo.getPendingTradeClosedDeals());
                        easyTradeClosedDeals.addAll(closedDealsPojo.getEasyTradeClosedDeals());
                        voClosedDeals.addAll(closedDealsPojo.getVoClosedDeals());

                        page++;
                        // Notifies the adapter from the old size to one full page beyond it,
                        // whatever count was actually appended.
                        viewDataLoad.updateAdapter(oldListSize, oldListSize + NUMBER_OF_DEALS_PER_PAGE);
                    } else {
                        // A missing result ends paging, so a failed page is not retried until the
                        // range is reloaded.
                        isEndOfDeals = true;
                        for (ArrayList<ClosedDealBaseObject> list : listOfAllList) {
                            if (!list.isEmpty()) {
                                list.get(list.size() - 1).setShouldShowProgressBar(false);
                            }
                        }
                        viewDataLoad.notifyAdapterDataSetChanged();
                    }
                });
    }

    /**
     * When the user is logged out, the empty state is shown and no request is sent.
     */
    public void loadNewClosedDealsForDateRange() {
        if (!UserManager.getInstance().isLoggedIn()) {
            viewDataLoad.showEmptyData();
            return;
        }
        // Paging state is reset before the request so that loadMoreClosedDeals starts from offset
        // 0 again.
        isEndOfDeals = false;
        page = 0;
        viewDataLoad.showRecyclerView(false);
        viewDataLoad.showGeneralProgressBar(true);
        GetClosedDeals.Companion.getClosedDealsRetrofit(DateFormatUtils.formatDateToServerStringDate(UserManager.getInstance().getClosedDealsDateFilterRangeStart()),
                DateFormatUtils.formatDateToServerStringDate(UserManager.getInstance().getClosedDealsDateFilterRangeEnd())
                , 0, NUMBER_OF_DEALS_PER_PAGE, (closedDealsPojo, errorObject) -> {
                    viewDataLoad.showGeneralProgressBar(false);
                    // On success with a non-null result, the method returns right after handling
                    // it. Only a non-null error object reaches the dialog logic below.
                    if (errorObject == null) {
                        if (closedDealsPojo != null) {
                            if (!closedDealsPojo.getClosedDeals().isEmpty()) {
                                page++;
                                numberOfTotalPages = closedDealsPojo.getTotalNumberOfServerCallsNeeded();
                                // The list fields are replaced with the result's lists rather than
                                // filled, which leaves currentlyDisplayedDeals pointing at stale
                                // data until it is re-pointed next.
                                closedDeals = closedDealsPojo.getClosedDeals();
                                dayTradeClosedDeals = closedDealsPojo.getDayTradeClosedDeals();
                                pendingTradeClosedDeals = closedDealsPojo.getPendingTradeClosedDeals();
                                easyTradeClosedDeals = closedDealsPojo.getEasyTradeClosedDeals();
                                voClosedDeals = closedDealsPojo.getVoClosedDeals();
                                // Re-points the displayed list at the new per-type list for the
                                // tab stored through setCurrentTradeType.
                                setCurrentlyDisplayedDeals(currentTradeType);
                                viewDataLoad.initializeTabLayoutWithCounts(closedDealsPojo.getDayTradeNumberOfDeals(), closedDealsPojo.getPendingTradeNumberOfDeals(),
                                        closedDealsPojo.getEasyTradeNumberOfDeals(), closedDealsPojo.getVoNumberOfDeals());
                                viewDataLoad.loadAdapter();
                                viewDataLoad.showRecyclerView(true);
                                viewDataLoad.notifyAdapterDataSetChanged();
                            } else {
                                // An empty first page clears the existing lists in place, which
                                // also empties whatever currentlyDisplayedDeals still points at.
                                closedDeals.clear();
                                dayTradeClosedDeals.clear();
                                pendingTradeClosedDeals.clear();
                                easyTradeClosedDeals.clear();
                                voClosedDeals.clear();
                                viewDataLoad.showEmptyData();
                            }
                        }
                        return;
                    }
                    try {
                        // Only error id "37", compared ignoring case, opens a dialog on the
                        // current activity. Every other error shows the empty state.
                        if (errorObject.getErrorID() != null && errorObject.getErrorID().equalsIgnoreCase("37")) {
                            //show error
                            DialogHelper.showCustomOkDialog(EasyMarketsApplication.getInstance().getCurrentActivity(), errorObject);
                        } else {
                            viewDataLoad.showEmptyData();
                        }
                    } catch (Exception e) {
                        // Any exception thrown while showing the error is logged and falls back to
                        // the empty state.
                        Timber.e(e);
                        viewDataLoad.showEmptyData();
                    }
                });
    }

    /**
     * Maps a tab key to its per-type list and refreshes the adapter. The all-deals list is never
     * chosen here.
     */
    public void setCurrentlyDisplayedDeals(final String tab) {
         switch (tab) {
             case "day_trade":
                 currentlyDisplayedDeals = dayTradeClosedDeals;
                 break;
             case "pending_trades":
                 currentlyDisplayedDeals = pendingTradeClosedDeals;
                 break;
             case "easy_trade":
                 currentlyDisplayedDeals = easyTradeClosedDeals;
                 break;
             case "vanilla_options":
                 currentlyDisplayedDeals = voClosedDeals;
                 break;
             // Unknown keys fall back to the day-trade list.
             default:
                 currentlyDisplayedDeals = dayTradeClosedDeals;
         }
        viewDataLoad.notifyAdapterDataSetChanged();
    }

    @Override
    public int getCollectionSize() {
        // Reports 0 before any list has been selected, so the adapter can query its size before
        // the first load.
        return currentlyDisplayedDeals != null ? currentlyDisplayedDeals.size() : 0;
    }

    /**
     * Counts the all-deals list, not the list currently displayed.
     */
    public int getNumberOfTotalLoadedItems() {
        return closedDeals != null ? closedDeals.size() : 0;
    }

    /**
     * Assumes a list has been selected and the position is within getCollectionSize.
     */
    @Override
    public ClosedDealBaseObject getDataInPosition(int position) {
        return currentlyDisplayedDeals.get(position);
    }

    public Date getFromDate() {
        return UserManager.getInstance().getClosedDealsDateFilterRangeStart();
    }

    public Date getToDate() {
        return UserManager.getInstance().getClosedDealsDateFilterRangeEnd();
    }

    public String getCurrentTradeType() {
        return currentTradeType;
    }

    /**
     * Only stores the key. The displayed list changes when setCurrentlyDisplayedDeals runs, either
     * directly or after the next range load.
     */
    public void setCurrentTradeType(String currentTradeType) {
        this.currentTradeType = currentTradeType;
    }

}
