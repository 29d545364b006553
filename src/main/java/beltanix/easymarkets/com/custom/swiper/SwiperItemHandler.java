/*
 * Turns touches on one row's front view into a sideways drag that snaps either open, showing the
 * view behind it, or back closed, and adds an optional wiggle on tap. The swipe bounds sit in a
 * SwiperItemHandlerData, built either from the manager's cached data or by measuring both views
 * after layout and then handing the result to the manager to cache. onTouch passes allowed events
 * to a GestureDetector, whose onScroll starts the swipe and moves the view; on ACTION_UP, onTouch
 * chooses whether to snap open or closed, then reports onFinishedSwiping. Animation end actions
 * report onOpen, onClose or onWiggleEnded to the ISwiper and update mIsOpen, mDidStartMoving and
 * mIsWiggling, so these flags change only once an animation finishes.
 */
package beltanix.easymarkets.com.custom.swiper;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

class SwiperItemHandler implements View.OnTouchListener {
    /**
     * Absolute x the wiggle animates to, negated when dragging left; it is a target position, not
     * an offset from the current x.
     */
    private static final int WIGGLE_DISTANCE = 200;
    /**
     * Pixels in from each bound where a release flips the outcome; for a row whose right edge is
     * 1080, the open threshold is 1030.
     */
    private static final int THRESHOLD_CONSTANT = 50;
    /**
     * Milliseconds for each half of the wiggle, out and back.
     */
    private static final int WIGGLE_ANIMATION_SPEED = 200;
    private static final int OPEN_OR_CLOSE_ANIMATION_DURATION = 250;

    private ISwiper mSwipeManager;

    private View mSwipeView;
    private GestureDetector mGestureDetector;
    private SwiperItemHandlerData mSwiperItemHandlerData;

    private String mId;

    private boolean mIsLongPress;
    /**
     * Chooses the leftward or rightward layout of bounds and thresholds; it starts true.
     */
    private boolean mIsDragLeft = true;
    private boolean mIsOpen;
    /**
     * Set by open, close and recycle. onTouch clears it after its ACTION_UP check on every allowed
     * event, so a value set by a detector callback during one event skips the snap check only on
     * the next event.
     */
    private boolean mDidHandleTouch;
    /**
     * True from the first onScroll that gets past the resting-position check until ACTION_UP or
     * the end of an open or close animation.
     */
    private boolean mDidStartMoving;
    private boolean mIsWiggling;
    /**
     * Copy of the last down event, made with MotionEvent.obtain; onScroll uses it when the
     * detector passes a null first event, and Swiper.bind hands it to a replacement handler.
     */
    private MotionEvent mPreviousMotionEvent;
    private SwiperItemListener mSwiperListener;

    private SwiperItemHandler() {}

    SwiperItemHandler(Context context, ISwiper swipeuManager, String id, View swipeView, final View revealer) {
        mId = id;
        mSwipeView = swipeView;
        mSwipeManager = swipeuManager;
        mGestureDetector = new GestureDetector(context, new GestureHandler());

        // Cached bounds are used straight away; otherwise the fields stay null until layout
        // completes, and the methods below fall back to 0-based bounds until then.
        if(mSwipeManager.didCacheData()) {
            initializeDataThroughCachedData();
        }
        else {
            initializeDataThroughMeasurement(revealer);
        }

        mSwipeView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While locked or wiggling, events are consumed without reaching the detector, so no drag
        // or tap can start.
        if(isAllowedForTouch()) {
            final int action = event.getAction();
            if (action == MotionEvent.ACTION_UP) {
                // Snaps only if this gesture moved the view, the bounds are known, and the view is
                // not already at its resting x; the open state picks which threshold test applies.
                if(!mDidHandleTouch && mDidStartMoving
                        && mSwiperItemHandlerData != null
                        && mSwipeView.getX() != mSwiperItemHandlerData.getDefaultStateX()) {
                    if(mIsOpen) {
                        if(isSwipeViewEligibleForClosing()) {
                            close();
                        }
                        else {
                            open();
                        }
                    }
                    else {
                        if(isSwipeViewEligibleForOpening()) {
                            open();
                        }
                        else {
                            close();
                        }
                    }
                }
                // onFinishedSwiping goes out only when onStartedSwiping did, so the manager's list
                // of swiping ids stays balanced.
                if(mDidStartMoving) {
                    mSwipeManager.onFinishedSwiping(mId);
                    mDidStartMoving = false;
                }
            }
            mDidHandleTouch = false;
            // onDown returns true, so the detector claims the gesture and this view keeps getting
            // its later events.
            return mGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    // Computes the swipe bounds once both views have been laid out, unless cached data exists by then.
    private void initializeDataThroughMeasurement(final View revealer) {
        // Each listener removes itself on its first call, so the revealer is measured once and the
        // swipe view is measured after it.
        revealer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                revealer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Another row may have cached bounds while this one waited for layout, so the
                // cache is checked again at each stage.
                if(mSwipeManager.didCacheData()) {
                    initializeDataThroughCachedData();
                    return;
                }

                mSwipeView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mSwipeView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        if(mSwipeManager.didCacheData()) {
                            initializeDataThroughCachedData();
                            return;
                        }

                        mSwiperItemHandlerData = new SwiperItemHandlerData();

                        if(mIsDragLeft) {
                            // Example, dragging left: swipe view at left 0 and right 1080 (width
                            // 1080), revealer left at 780. That gives open threshold 1030, close
                            // threshold 830, max 1080, min 780, default x 0, and open x 780 - 1080
                            // = -300, which uncovers the revealer from 780 to 1080.
                            mSwiperItemHandlerData.setThresholdToOpenX(mSwipeView.getRight()-THRESHOLD_CONSTANT);
                            mSwiperItemHandlerData.setThresholdToCloseX(revealer.getLeft()+THRESHOLD_CONSTANT);
                            mSwiperItemHandlerData.setSwipeMoveMaxAllowedX(mSwipeView.getRight());
                            mSwiperItemHandlerData.setSwipeMoveMinAllowedX(revealer.getLeft());
                            mSwiperItemHandlerData.setDefaultStateX(mSwipeView.getX());
                            mSwiperItemHandlerData.setOpenStateX(mSwiperItemHandlerData.getSwipeMoveMinAllowedX() - mSwipeView.getWidth());

                        }
                        else {
                            mSwiperItemHandlerData.setThresholdToOpenX(mSwipeView.getLeft()+THRESHOLD_CONSTANT);
                            mSwiperItemHandlerData.setThresholdToCloseX(revealer.getRight()-THRESHOLD_CONSTANT);
                            mSwiperItemHandlerData.setSwipeMoveMaxAllowedX(revealer.getRight());
                            mSwiperItemHandlerData.setSwipeMoveMinAllowedX(mSwipeView.getLeft());
                            mSwiperItemHandlerData.setDefaultStateX(mSwipeView.getRight());
                            mSwiperItemHandlerData.setOpenStateX(revealer.getRight());
                        }

                        // Once handed over, every handler created later, and any still waiting on
                        // layout, uses these bounds instead of measuring.
                        mSwipeManager.setDataSwiperItemHandlerData(mSwiperItemHandlerData);
                    }
                });
            }
        });
    }

    private void initializeDataThroughCachedData() {
        mSwiperItemHandlerData = new SwiperItemHandlerData(mSwipeManager.getDataSwiperItemHandlerData());
    }

    private void move(float xToMoveTo) {
        // A target outside the range is dropped, not clamped, so the view stays put. With the
        // example bounds the range is 780 - 1080 = -300 up to 1080 - 1080 = 0.
        if(xToMoveTo < getMinXAllowedBound() || xToMoveTo > getMaxXAllowedBound()
                || xToMoveTo == mSwipeView.getX()) {
            return;
        }

        // A zero duration makes the view follow the finger at once.
        mSwipeView.animate()
                .x(xToMoveTo)
                .setDuration(0)
                .start();
    }

    private void open() {
        mDidHandleTouch = true;
        mSwipeView.animate()
                .x(mSwiperItemHandlerData.getOpenStateX())
                .setDuration(OPEN_OR_CLOSE_ANIMATION_DURATION)
                .withEndAction(() -> {
                    // The manager is told before mIsOpen is set, so isOpen() still returns false
                    // inside the onOpen callbacks.
                    mSwipeManager.onOpen(mId);

                    mIsOpen = true;
                    mDidStartMoving = false;
                    mIsWiggling = false;
                })
                .start();
    }

    void close() {
        close(OPEN_OR_CLOSE_ANIMATION_DURATION);
    }

    void closeWithoutAnimation() {
        close(0);
    }

    private void close(int duration) {
        mDidHandleTouch = true;
        // With no bounds yet, nothing animates and no onClose is sent, though mDidHandleTouch is
        // still set.
        if(mSwiperItemHandlerData != null) {
            mSwipeView.animate()
                    .x(mSwiperItemHandlerData.getDefaultStateX())
                    .setDuration(duration)
                    .withEndAction(() -> {
                        mSwipeManager.onClose(mId);

                        mIsOpen = false;
                        mDidStartMoving = false;
                        mIsWiggling = false;
                    })
                    .start();
        }
    }

    private void wiggle() {
        // Never starts during a drag. While mIsWiggling is true, isWiggling() blocks touches
        // through isAllowedForTouch until the return leg ends.
        if(!mDidStartMoving) {
            mIsWiggling = true;
            mSwipeManager.onWiggleStarted(mId);

            float dist = (mIsDragLeft ? -1 : 1) * WIGGLE_DISTANCE;

            mSwipeView.animate()
                    .x(dist)
                    .setDuration(WIGGLE_ANIMATION_SPEED)
                    .withEndAction(() -> {
                        // Returns to the resting x, or to 0 if bounds are not known yet.
                        mSwipeView.animate()
                                .x(mSwiperItemHandlerData == null ? 0 : mSwiperItemHandlerData.getDefaultStateX())
                                .setDuration(WIGGLE_ANIMATION_SPEED)
                                .withEndAction(() -> {
                                    mSwipeManager.onWiggleEnded(mId);
                                    mIsWiggling = false;
                                })
                                .start();
                    })
                    .start();
        }
    }

    void recycle() {
        // Only an open row moves; it jumps to its resting x at once and reports onClose so the
        // manager stops tracking it as open.
        if(mIsOpen) {
            mDidHandleTouch = true;
            mSwipeView.animate()
                    .x(mSwiperItemHandlerData.getDefaultStateX())
                    .setDuration(0)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            mSwipeManager.onClose(mId);
                            mIsOpen = false;
                        }
                    })
                    .start();

        }
    }

    private float calculateXValueTheSwipeViewNeedsToBeIn(float distanceMovedByFinger) {
        // Adds the finger's x offset to the view's current x.
        return mSwipeView.getX() + distanceMovedByFinger;
    }

    private float getMinXAllowedBound() {
        float bound = mSwiperItemHandlerData != null
                ?  mSwiperItemHandlerData.getSwipeMoveMinAllowedX()
                : 0;

        // With no bounds yet the lower limit is -width; with the example bounds it is 780 - 1080 =
        // -300.
        return bound-mSwipeView.getWidth();
    }

    private float getMaxXAllowedBound() {
        // Stays 0 until the bounds and the view are both present.
        float bound = 0;
        if(mSwiperItemHandlerData != null && mSwipeView != null) {
            bound = mSwiperItemHandlerData.getSwipeMoveMaxAllowedX()-mSwipeView.getWidth();
        }

        return bound;
    }

    private boolean isAllowedForTouch() {
        return !mSwipeManager.isLocked() && !isWiggling();
    }

    boolean isWiggling() {
        return mSwipeManager.isWiggleEnabled() && mIsWiggling;
    }

    private boolean isSwipeViewEligibleForOpening() {
        // getRight is the layout edge and ignores translation, so getX shifts it. In the example,
        // x = -200 gives 880 <= 1030, so the row opens; x = -30 gives 1050, so it closes. Callers
        // reach this only after onTouch's null check on the bounds.
        return mIsDragLeft
                ? mSwipeView.getX()+mSwipeView.getRight() <= mSwiperItemHandlerData.getThresholdToOpenX()
                : mSwipeView.getX() >= mSwiperItemHandlerData.getThresholdToOpenX();
    }

    private boolean isSwipeViewEligibleForClosing() {
        // In the example an open row sits at x = -300 (780); dragged to x = -240, it gives 840 >=
        // 830, so it closes.
        return mIsDragLeft
                ? mSwipeView.getX()+mSwipeView.getRight() >= mSwiperItemHandlerData.getThresholdToCloseX()
                : mSwipeView.getLeft() <= mSwiperItemHandlerData.getThresholdToCloseX();
    }

    String getId() {
        return mId;
    }

    SwiperItemListener getSwiperListener() {
        return mSwiperListener;
    }

    MotionEvent getPreviousMotionEvent() {
        return mPreviousMotionEvent;
    }

    boolean isOpen() {
        return mIsOpen;
    }

    void setPreviousMotionEvent(MotionEvent previousMotionEvent) {
        mPreviousMotionEvent = previousMotionEvent;
    }

    void setSwiperListener(SwiperItemListener swiperListener) {
        mSwiperListener = swiperListener;
    }

    /**
     * Changes only the flag; the view's position is left as it is.
     */
    void setOpen(boolean open) {
        mIsOpen = open;
    }

    private final class GestureHandler extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Copied because the detector may recycle the original event.
            mPreviousMotionEvent = MotionEvent.obtain(e);

            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if(e2 == null) {
                return true;
            }
            if(isWiggling()) {
                return true;
            }

            float distTraveled;
            // The detector can pass a null first event; the saved down event then serves as the
            // start, and without one the scroll is ignored.
            if(e1 == null) {
                if(mPreviousMotionEvent != null) {
                    distTraveled = e2.getX()-mPreviousMotionEvent.getX();
                }
                else {
                    return true;
                }
            }
            else {
                distTraveled = e2.getX() - e1.getX();
            }

            float defaultXPos = 0;
            if(mSwiperItemHandlerData != null) {
                defaultXPos = mSwiperItemHandlerData.getDefaultStateX();
            }

            // A negative distanceX means the finger moved right; a row resting at its default x
            // ignores that, so no swipe starts in that direction.
            if(mSwipeView.getX() == defaultXPos && distanceX < 0) {
                return false;
            }

            // Reports onStartedSwiping once per gesture, and onSwiping for each later scroll.
            if(!mDidStartMoving) {
                mDidStartMoving = true;
                mSwipeManager.onStartedSwiping(mId);
            }
            else {
                mSwipeManager.onSwiping(mId);
            }

            move(calculateXValueTheSwipeViewNeedsToBeIn(distTraveled));

            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // With wiggle on, a tap wiggles a closed row or closes an open one; with wiggle off, a
            // tap only closes an open row.
            if(!mIsWiggling && mSwipeManager.isWiggleEnabled()) {
                if(!mIsOpen) {
                    wiggle();
                }
                else {
                    close();
                }
            }
            else if(mIsOpen) {
                close();
            }
            return true;
        }
    }
}
