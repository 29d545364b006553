package beltanix.easymarkets.com.custom.infinitescrolling;

/**
 * Callbacks a paging list uses to ask for more items once its end is reached.
 */
public interface InfiniteScrollerListener {

    void onScrolledToEnd();

    /**
     * @return number of items currently present in the list (currently displayed items).
     */
    int getNumberOfCurrentItems();
}
