package beltanix.easymarkets.com.utilityclasses;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Calendar;

/**
 * Shows and hides a progress bar together with an overlay that blocks touches, and tells the
 * listener each time.
 */
public class LoaderHandler {


    private long timeInMillisecondsProgressBarStarted;
    private static final int DELAY_IN_MILLISECONDS_TO_OPEN_SUMMARY_SCREEN = 1000;
    private View mProgressBar;
    private View mProgressBarOverlay;
    private LoaderListener mLoaderListener;

    public interface LoaderListener {
        void onBlockTouch();

        void onUnblockTouch();
    }

    public LoaderHandler(View progressBar, View progressBarOverlay, LoaderListener listener) {
        mProgressBar = progressBar;
        mProgressBarOverlay = progressBarOverlay;
        // consume clicks so the overlay blocks touches on the views below it
        mProgressBarOverlay.setOnClickListener(view -> {

        });
        mLoaderListener = listener;
    }

    public void showProgressBar() {
        // The start time is read by getTimeToDelaySummaryScreen.
        timeInMillisecondsProgressBarStarted = Calendar.getInstance().getTimeInMillis();
        mProgressBarOverlay.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
        if (mLoaderListener != null) {
            mLoaderListener.onBlockTouch();
        }
    }

    public void hideProgressBar() {
        mProgressBarOverlay.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        if (mLoaderListener != null) {
            mLoaderListener.onUnblockTouch();
        }
    }

    /**
     * Only schedules the runnable on the main thread. The views stay visible until the runnable or
     * the caller hides them.
     */
    public void hideProgressBarWithRequiredDelay(Runnable runnableToRunAfterDelayEnded) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(runnableToRunAfterDelayEnded, getTimeToDelaySummaryScreen());
    }

    /**
     * Returns the time left until 1000 ms have passed since the bar was shown, else 0. For example,
     * shown 300 ms ago gives a delay of 700, and 1500 ms ago gives 0. If showProgressBar was never called,
     * the start time is 0, so the result is 0.
     */
    private long getTimeToDelaySummaryScreen() {
        long elapsedTime = (Calendar.getInstance().getTimeInMillis() - timeInMillisecondsProgressBarStarted);
        if (elapsedTime > DELAY_IN_MILLISECONDS_TO_OPEN_SUMMARY_SCREEN) {
            elapsedTime = DELAY_IN_MILLISECONDS_TO_OPEN_SUMMARY_SCREEN;
        }
        return DELAY_IN_MILLISECONDS_TO_OPEN_SUMMARY_SCREEN - elapsedTime;
    }
}
