/*
 * Runs paired animations with the AdditiveAnimator library: showing slides a bottom view up by a
 * measured distance while growing the top view to its expanded height, and hiding slides it back
 * down by the same distance while shrinking the top view to its collapsed height. showBottomView
 * stores the distance in moveByY, so a hide moves by the distance of the most recent show, or by
 * zero if none has run. A separate view is made invisible when a show finishes and visible again
 * when a hide starts. The observer gets start and end events for both directions.
 */
package beltanix.easymarkets.com.screens.tradingticket.animations;

import android.animation.Animator;
import android.view.View;

import at.wirecube.additiveanimations.additive_animator.AdditiveAnimator;

public class BottomViewAnimator {

    /**
     * Milliseconds, shared by the show and the animated hide.
     */
    private static final int ANIMATION_DURATION = 200;

    private BottomViewAnimationObserver observer;
    private View viewToExpandOrCollapse;
    private View viewToHide;
    private int expandedViewHeight;
    private int collapsedViewHeight;

    /**
     * Written only by calculateYMovement and reused by animateView, so show and hide move by equal
     * and opposite amounts.
     */
    private float moveByY;

    /**
     * @param viewToExpandOrCollapse the top view that needs to expand or collapse
     * @param viewToHide             the view that is hidden once the bottom view is shown
     * @param expandedViewHeight     the higher height of the top view
     * @param collapsedViewHeight    the smaller height of the top view
     * @param viewAnimationObserver  the observer to listen to the animations events
     */
    public BottomViewAnimator(View viewToExpandOrCollapse, View viewToHide, int expandedViewHeight, int collapsedViewHeight,
                              BottomViewAnimationObserver viewAnimationObserver) {
        this.observer = viewAnimationObserver;
        this.viewToExpandOrCollapse = viewToExpandOrCollapse;
        this.expandedViewHeight = expandedViewHeight;
        this.collapsedViewHeight = collapsedViewHeight;
        this.viewToHide = viewToHide;
    }

    public void showBottomView(View viewToDisplayFromHidden, View above) {
        calculateYMovement(above, viewToDisplayFromHidden); //amount of Y movement
        // Both targets share one duration and one listener, so the observer gets a single start
        // and end event for the pair.
        new AdditiveAnimator()
                .setDuration(ANIMATION_DURATION)
                .target(viewToDisplayFromHidden).translationYBy(-moveByY)
                .target(viewToExpandOrCollapse).height(expandedViewHeight)
                .addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (observer != null) {
                            observer.onDisplayBottomViewAnimationStarted();
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (observer != null) {
                            observer.onDisplayBottomViewAnimationEnded();
                        }
                        // The other view is made invisible only after the motion ends, so it stays
                        // on screen while the bottom view slides over it.
                        if (viewToHide != null) {
                            viewToHide.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                }).start();
    }

    /**
     * The parameter shadows the viewToHide field: here it is the bottom view that slides down,
     * while the field is the view restored when the hide starts.
     */
    public void hideBottomView(View viewToHide) {
        animateView(viewToHide, ANIMATION_DURATION);
    }

    /**
     * A zero duration applies the collapsed height and offset at once but still fires the
     * observer's hide events.
     */
    private void hideBottomViewInstantly(View bottomView) {
        animateView(bottomView, 0);
    }

    private void animateView(View view, long animationDuration) {
        new AdditiveAnimator()
                .setDuration(animationDuration)
                .target(viewToExpandOrCollapse).height(collapsedViewHeight)
                .target(view).translationYBy(moveByY)
                .addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (observer != null) {
                            observer.onHideBottomViewAnimationStarted();
                        }
                        // Restored at the start rather than the end, so it is already in place
                        // while the bottom view slides away.
                        if (viewToHide != null) {
                            viewToHide.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (observer != null) {
                            observer.onHideBottomViewAnimationEnded();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                }).start();
    }

    /**
     * Example: top at y=100 with height 200 and bottom at y=500 gives 500 - 200 - 100 = 200, so a
     * show lifts the bottom view 200 pixels until it meets the bottom edge of top.
     */
    private void calculateYMovement(View top, View bottom) {
        int[] topLocation = new int[2];
        top.getLocationInWindow(topLocation);
        float topYPosition = topLocation[1];

        int[] bottomLocation = new int[2];
        bottom.getLocationInWindow(bottomLocation);
        float bottomYPosition = bottomLocation[1];
        moveByY = bottomYPosition - top.getHeight() - topYPosition;
    }

    /**
     * Clearing the observer stops events from animations still running, since every listener
     * checks it for null first.
     */
    public void destroy() {
        observer = null;
        viewToExpandOrCollapse = null;
    }


    /**
     * Each method is called once at the start or end of a show or hide animation.
     */
    public interface BottomViewAnimationObserver {

        void onDisplayBottomViewAnimationStarted();

        void onDisplayBottomViewAnimationEnded();

        void onHideBottomViewAnimationStarted();

        void onHideBottomViewAnimationEnded();
    }
}
