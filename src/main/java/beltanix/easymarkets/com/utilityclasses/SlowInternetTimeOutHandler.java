/*
 * Runs a 40-second countdown that warns a listener about a slow connection partway through and
 * reports failure when the countdown ends. stopTimer cancels the countdown so that no further
 * callbacks reach the listener.
 */
package beltanix.easymarkets.com.utilityclasses;

import android.os.CountDownTimer;

import timber.log.Timber;

public class SlowInternetTimeOutHandler {

    private static final int TIME_TO_SHOW_THE_MESSAGE = 25;
    private static final int SECONDS_IN_MILLISECONDS = 40000; // 40 seconds
    private static final int COUNT_DOWN_INTERVAL = 1000;
    private CountDownTimer mCountDownTimer;

    /**
     * Each call starts a new timer and overwrites the field. A timer started earlier is cancelled
     * first.
     */
    public void startSlowInternetConnectionTimeOut(SlowInternetTimeOutListener slowInternetTimeOutListener) {
        stopTimer();
        mCountDownTimer = new CountDownTimer(SECONDS_IN_MILLISECONDS, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // With a 40000 ms timer the modulo by 60 never changes the value. A tick at 25400
                // ms left gives 25, so the message appears about 15 seconds in.
                long secondsLeft = (millisUntilFinished / 1000) % 60;
                if (secondsLeft == TIME_TO_SHOW_THE_MESSAGE) {
                    slowInternetTimeOutListener.showSlowInternetConnectionMessage();
                }
            }

            @Override
            public void onFinish() {
                // Runs after the full 40 seconds if stopTimer was not called first.
                slowInternetTimeOutListener.showSomethingWentWrongPopup();
            }
        }.start();
    }

    public void stopTimer() {
        if (mCountDownTimer != null) {
            try {
                mCountDownTimer.cancel();
            } catch (Exception ex) {
                Timber.e(ex);
            }
        }
    }

    public interface SlowInternetTimeOutListener {
        void showSlowInternetConnectionMessage();

        void showSomethingWentWrongPopup();
    }
}
