/*
 * View operations for showing empty data, progress bars and tab counts, and for refreshing the
 * adapter in full or by range, plus an empty-state query.
 */
package beltanix.easymarkets.com.screens.mainscreen.positions.interfaces;

public interface ViewDataLoad {
    void showEmptyData();

    void loadAdapter();

    void initializeTabLayoutWithCounts(int openTradesNumber, int closedTradesNumber,
                                       int easyTradesNumber, int pendingTradesNumber);

    void showBottomItemProgress();

    void notifyAdapterDataSetChanged();

    void updateAdapter(int start, int end);

    void showGeneralProgressBar(boolean shouldShowProgressBar);

    void onLocaleChanged();

    void showRecyclerView(boolean shouldShow);

    boolean isShowingEmptyData();
}
