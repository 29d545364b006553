package beltanix.easymarkets.com.custom.infinitescrolling;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks the listener for the next page when the list is scrolled down to its last item. It asks
 * once per list size: after a request it waits until the number of items has grown.
 */
public class InfiniteScroller extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;
    private final InfiniteScrollerListener listener;
    /**
     * The item count at the last request, or -1 before any.
     */
    private int itemCountAtLastRequest = -1;

    public InfiniteScroller(LinearLayoutManager layoutManager, InfiniteScrollerListener listener) {
        this.layoutManager = layoutManager;
        this.listener = listener;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0) {
            return;
        }
        int numberOfCurrentItems = listener.getNumberOfCurrentItems();
        if (numberOfCurrentItems < itemCountAtLastRequest) {
            // The list was reloaded (e.g. a new date range), so paging starts over.
            itemCountAtLastRequest = -1;
        }
        if (numberOfCurrentItems > 0
                && numberOfCurrentItems != itemCountAtLastRequest
                && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            itemCountAtLastRequest = numberOfCurrentItems;
            listener.onScrolledToEnd();
        }
    }
}
