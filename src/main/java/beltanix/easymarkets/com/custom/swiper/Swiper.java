/*
 * Coordinates swipe-to-reveal rows in a RecyclerView by keeping one SwiperItemHandler per row id
 * and reacting to the events those handlers report through the ISwiper callbacks. Swiper holds the
 * shared state: the ids being swiped, the single row tracked as open, the lock and wiggle flags,
 * and the bounds the first row measured, which later rows reuse. While a swipe runs it stops
 * vertical scrolling through its SwipeLinearLayoutManger and turns it back on when the swipe ends.
 * Callers build it with a Context, call injectLayoutManager on the RecyclerView, then call bind
 * for each row's views and id; listeners added with addSwipeListener hear of open, close, wiggle
 * start and long press.
 */
package beltanix.easymarkets.com.custom.swiper;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Swiper implements ISwiper {
    private static final String TAG = "SwiperManager";
    /**
     * Ids that reported onStartedSwiping and have not finished; emptied when any swipe finishes or
     * the list starts being dragged.
     */
    private final ArrayList<String> mCurrentViewSwipingIds = new ArrayList<>();
    private boolean mIsLocked;
    private boolean mIsWiggleEnabled;
    private String mIdOfWigglingView;
    /**
     * Id of the row whose open animation finished last; onOpen closes any other open row, so only
     * one id is tracked here.
     */
    private String mCurrentOpen;

    /**
     * Bounds from the first handler that finished measuring; handlers created later build their
     * data from this instead of measuring again.
     */
    private SwiperItemHandlerData mSwiperItemHandlerData;

    /**
     * Held weakly, so mContext.get() in bind can return null once the context has been
     * garbage-collected.
     */
    private WeakReference<Context> mContext;
    /**
     * Keyed by row id; bind replaces the entry for an id, so each id maps to the handler for the
     * views bound most recently.
     */
    private HashMap<String, SwiperItemHandler> mSwipeHandlers;
    private ArrayList<SwiperListener> mSwiperListeners;
    private SwipeLinearLayoutManger mSwipeLinearLayoutManger;

    private Swiper(){}

    public Swiper(Context context) {
        mSwipeLinearLayoutManger = new SwipeLinearLayoutManger(context);
        mSwipeLinearLayoutManger.setOrientation(RecyclerView.VERTICAL);
        mContext = new WeakReference<>(context);
        mSwipeHandlers = new HashMap<>();
        mSwiperListeners = new ArrayList<>();
    }

    /**
     * Animated close of every registered row; null entries are skipped.
     */
    public void closeAllSwiperItemHandlerItems() {
        for(Map.Entry<String, SwiperItemHandler> item : mSwipeHandlers.entrySet()) {
            if(item.getValue() != null) {
                item.getValue().close();
            }
        }
    }

    public void closeAllSwiperItemHandlerItemsWithoutAnimations() {
        for(Map.Entry<String, SwiperItemHandler> item : mSwipeHandlers.entrySet()) {
            if(item.getValue() != null) {
                item.getValue().closeWithoutAnimation();
            }
        }
    }

    /**
     * Snaps an open row straight back to its closed position; ids never bound are ignored.
     */
    public void recycle(String id) {
        if(mSwipeHandlers.containsKey(id)) {
            mSwipeHandlers.get(id).recycle();
        }
    }

    /**
     * Once locked, bind returns early and each handler's onTouch consumes touches without acting.
     * Item listeners are told onClose although no view is moved, and vertical scrolling is turned
     * back on in case a swipe had turned it off.
     */
    public void lock() {
        mIsLocked = true;
        for(Map.Entry<String, SwiperItemHandler> item : mSwipeHandlers.entrySet()) {
            if(item.getValue().getSwiperListener() != null)
                item.getValue().getSwiperListener().onClose();
        }
        mSwipeLinearLayoutManger.setCanScrollVertically(true);
    }

    public void unlock() {
        mIsLocked = false;
    }

    /**
     * Returns this so it can be chained with injectLayoutManager.
     */
    public Swiper enableWiggle() {
        mIsWiggleEnabled = true;
        return this;
    }

    public void close(String id) {
        if(mSwipeHandlers != null && mSwipeHandlers.get(id) != null) {
            mSwipeHandlers.get(id).close();
        }
    }

    public void closeWithoutAnimation(String id) {
        mSwipeHandlers.get(id).closeWithoutAnimation();
    }

    /**
     * Skipped while this id is mid-swipe or wiggling, or while locked, so a rebind during a
     * gesture does not replace the handler running it.
     */
    public void bind(View viewToMove, View viewToReveal, String id) {
        if(isSwiping(id) || isWiggling(id) || mIsLocked) {
            return;
        }

        // The new handler installs itself as the touch listener of viewToMove and either reuses
        // cached bounds or measures them after layout.
        SwiperItemHandler newSwipeLayoutHandler = new SwiperItemHandler(mContext.get(), this, id
                , viewToMove, viewToReveal);

        // Carries the old handler's last down event and open flag over to the new handler for the
        // same id.
        if(mSwipeHandlers.containsKey(id)) {
            newSwipeLayoutHandler.setPreviousMotionEvent(mSwipeHandlers.get(id).getPreviousMotionEvent());
            newSwipeLayoutHandler.setOpen(mSwipeHandlers.get(id).isOpen());
        }

        mSwipeHandlers.put(id, newSwipeLayoutHandler);
    }

    /**
     * The layout manager installed here is the one whose vertical scrolling the swipe callbacks
     * switch off and on.
     */
    public Swiper injectLayoutManager(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(mSwipeLinearLayoutManger);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Close any items being swiped once the list starts being dragged.
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING
                        && !mCurrentViewSwipingIds.isEmpty()) {
                    // Each row still mid-swipe is closed when the user starts scrolling the list.
                    if(!mCurrentViewSwipingIds.isEmpty()) {
                        for (String currentViewId : mCurrentViewSwipingIds) {
                            mSwipeHandlers.get(currentViewId).close();
                        }
                        mCurrentViewSwipingIds.clear();
                    }
                }

                // Runs on every scroll state change, not only dragging, so any scroll closes the
                // open row; with no open row the lookup of a null key returns null and nothing
                // happens.
                if(mSwipeHandlers.get(mCurrentOpen) != null) {
                    mSwipeHandlers.get(mCurrentOpen).close();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        return this;
    }

    @Override
    public void onWiggleStarted(String id) {
        mIdOfWigglingView = id;

        // Swiper listeners are told first, then the row's own item listener.
        for(SwiperListener listener : mSwiperListeners) {
            listener.onWiggleStarted(id);
        }

        if(mSwipeHandlers.get(id).getSwiperListener() != null)
           mSwipeHandlers.get(id).getSwiperListener().onWiggleStarted();
    }

    @Override
    public void onWiggleEnded(String id) {
        mIdOfWigglingView = null;

        if(mSwipeHandlers.get(id).getSwiperListener() != null)
            mSwipeHandlers.get(id).getSwiperListener().onWiggleEnded();
    }

    @Override
    public void onStartedSwiping(String id) {
        // Stops the list from scrolling vertically while a row is dragged sideways;
        // onFinishedSwiping or lock turns it back on.
        mSwipeLinearLayoutManger.setCanScrollVertically(false);

        // Closes the row that is already open before this one starts to move.
        if(mCurrentOpen != null && mSwipeHandlers.get(mCurrentOpen).isOpen()) {
            mSwipeHandlers.get(mCurrentOpen).close();
        }

        if(mSwipeHandlers.get(id).getSwiperListener() != null)
            mSwipeHandlers.get(id).getSwiperListener().onSwipeStarted();

        // Once recorded here, isSwiping(id) is true and bind ignores this id until the swipe
        // finishes.
        mCurrentViewSwipingIds.add(id);
    }

    @Override
    public void onSwiping(String id) {

    }

    @Override
    public void onFinishedSwiping(String id) {
        if(mSwipeHandlers.get(id).getSwiperListener() != null)
            mSwipeHandlers.get(id).getSwiperListener().onSwipeEnded();

        // Any other ids still recorded are closed; then the list is emptied and vertical scrolling
        // comes back.
        if(mCurrentViewSwipingIds.contains(id)) {
            mCurrentViewSwipingIds.remove(id);
        }

        for(String currentViewId : mCurrentViewSwipingIds) {
            mSwipeHandlers.get(currentViewId).close();
        }

        mCurrentViewSwipingIds.clear();

        mSwipeLinearLayoutManger.setCanScrollVertically(true);
    }

    @Override
    public void onOpen(String id) {
        // Keeps one open row: if A is open and B opens, A's close animation starts and
        // mCurrentOpen becomes B, so when A's end action calls onClose(A), the id no longer
        // matches and B stays current.
        if(mCurrentOpen != null && !mCurrentOpen.equals(id)) {
            mSwipeHandlers.get(mCurrentOpen).close();
        }

        mCurrentOpen = id;
        for(SwiperListener listener : mSwiperListeners) {
            listener.onOpen(id);
        }

        if(mSwipeHandlers.get(id).getSwiperListener() != null)
            mSwipeHandlers.get(id).getSwiperListener().onOpen();
    }

    @Override
    public void onClose(String id) {
        // Clears the open id only when the row that closed is the one being tracked.
        if(mCurrentOpen != null && mCurrentOpen.equals(id)) {
            mCurrentOpen = null;
        }

        for(SwiperListener listener : mSwiperListeners) {
            listener.onClose(id);
        }

        if(mSwipeHandlers.get(id).getSwiperListener() != null)
            mSwipeHandlers.get(id).getSwiperListener().onClose();
    }

    /**
     * Long presses go only to the swiper listeners, not to the row's item listener.
     */
    @Override
    public void onLongPress(String id) {
        for(SwiperListener listener : mSwiperListeners) {
            listener.onLongPress(id);
        }
    }

    /**
     * Becomes true once any handler has measured its bounds; handlers created after that skip
     * measuring.
     */
    @Override
    public boolean didCacheData() {
        return mSwiperItemHandlerData != null;
    }

    @Override
    public boolean isLocked() {
        return mIsLocked;
    }

    public boolean isCurrentOpen(String id) {
        return mCurrentOpen != null && mCurrentOpen.equals(id);
    }

    @Override
    public boolean isWiggleEnabled() {
        return mIsWiggleEnabled;
    }

    @Override
    public SwiperItemHandlerData getDataSwiperItemHandlerData() {
        return mSwiperItemHandlerData;
    }

    private boolean isSwiping(String id) {
        // The isEmpty test is only a shortcut; contains alone decides.
        return !mCurrentViewSwipingIds.isEmpty() && mCurrentViewSwipingIds.contains(id);
    }

    private boolean isWiggling(String id) {
        // The handler reports wiggling only while wiggle is enabled.
        return mSwipeHandlers.containsKey(id)
                && mSwipeHandlers.get(id).isWiggling();
    }

    /**
     * Ignored for ids not yet bound, so call it after bind; each bind creates a handler with no
     * item listener, so set it again after every rebind.
     */
    public void setItemListener(SwiperItemListener swiperItemListener, String id){
        if(mSwipeHandlers.containsKey(id)) {
            mSwipeHandlers.get(id).setSwiperListener(swiperItemListener);
        }
    }

    @Override
    public void setDataSwiperItemHandlerData(SwiperItemHandlerData swiperItemHandlerData) {
        // Each handler that finishes measuring replaces the cached bounds.
        mSwiperItemHandlerData = new SwiperItemHandlerData(swiperItemHandlerData);
    }

    public void addSwipeListener(SwiperListener swiperListener) {
        // Duplicates, judged by equals, are not added again.
        if (!mSwiperListeners.contains(swiperListener))
            mSwiperListeners.add(swiperListener);
    }
}
