/*
 * Turns a view into a press-and-hold stepper. A tap calls onValueChanged once. A long press starts
 * a one-thread scheduler that repeats that call at a fixed interval, posting each call to the main
 * thread. Lifting the finger or cancelling the touch shuts the scheduler down. If the listener
 * also implements ContinuousTouchListenerWithStopMethod, onTouchEnded is then called. The
 * scheduler field mCounter is shared by onTouch and the gesture callbacks, so both always run on
 * the thread that delivers touch events.
 */
package beltanix.easymarkets.com.custom.tabselector;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ContinuousTouchBinder {

    /**
     * The flag is passed unchanged to every onValueChanged and onTouchEnded call for this view.
     */
    public static void inject(View view, ContinuousTouchListener touchListener, long millisecondsIntervalToRaiseValue, boolean isCountingUpOrDown, Context context) {
        view.setOnTouchListener(new TouchListener(touchListener, millisecondsIntervalToRaiseValue, isCountingUpOrDown, context));
    }

    /**
     * Wires a plus/minus pair: every callback from viewPlus gets true and every callback from
     * viewMinus gets false, both at the same repeat interval.
     */
    public static void injectBoth(View viewPlus, ContinuousTouchListener touchListenerPlus, View viewMinus, ContinuousTouchListener touchListenerMinus, long millisecondsIntervalToRaiseValue, Context context) {
        viewPlus.setOnTouchListener(new TouchListener(touchListenerPlus, millisecondsIntervalToRaiseValue, true, context));
        viewMinus.setOnTouchListener(new TouchListener(touchListenerMinus, millisecondsIntervalToRaiseValue, false, context));
    }

    private static class TouchListener implements View.OnTouchListener {

        private final long mMillisecondsIntervalToRaiseValue;
        private boolean mIsCountingUpOrDown;
        private GestureDetector mGestureDetector;
        private ContinuousTouchListener mTouchListener;
        private ScheduledExecutorService mCounter;
        private boolean mIsWaitingForStopMethod;


        private TouchListener() {
            mMillisecondsIntervalToRaiseValue = 0;
        }

        private TouchListener(ContinuousTouchListener touchListener, long millisecondsIntervalToRaiseValue, boolean isCountingUp, Context context) {
            mTouchListener = touchListener;
            mGestureDetector = new GestureDetector(context, new GestureListener());
            // Checked once, here, so the stop callback depends only on the listener's type at the
            // moment of binding.
            mIsWaitingForStopMethod = mTouchListener instanceof ContinuousTouchListenerWithStopMethod;
            mMillisecondsIntervalToRaiseValue = millisecondsIntervalToRaiseValue;
            mIsCountingUpOrDown = isCountingUp;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Every event goes through the detector first, so taps and long presses are still
            // recognised; its result is what the view receives as "handled".
            boolean handled = mGestureDetector.onTouchEvent(motionEvent);
            // Ending the touch stops repetition: shutdown cancels the periodic task, and clearing
            // the field lets the next long press start a new scheduler.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                if (mCounter != null) {
                    mCounter.shutdown();
                    mCounter = null;
                }
                // Runs on every up or cancel, whether the gesture was a tap, a long press or
                // neither.
                if (mIsWaitingForStopMethod)
                    ((ContinuousTouchListenerWithStopMethod) mTouchListener).onTouchEnded(mIsCountingUpOrDown);
            }
            return handled;
        }

        private class GestureListener extends GestureDetector.SimpleOnGestureListener {

            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes the detector keep tracking the gesture, so
                // onSingleTapUp and onLongPress can arrive later.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                mTouchListener.onValueChanged(mIsCountingUpOrDown);
                return super.onSingleTapUp(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The null check keeps a second long press in the same gesture from starting a
                // second scheduler.
                if (mCounter == null) startCounting();
            }

            private void startCounting() {
                mCounter = Executors.newScheduledThreadPool(1);
                // With zero initial delay the first step fires as soon as the long press is seen.
                // With an interval of 100, for example, steps then follow at 100, 200, 300 ms and
                // so on until release. scheduleAtFixedRate throws IllegalArgumentException if the
                // interval is zero or negative.
                mCounter.scheduleAtFixedRate(this::setValue, 0, mMillisecondsIntervalToRaiseValue, TimeUnit.MILLISECONDS);
            }

            private synchronized void setValue() {
                // The scheduler thread is not the UI thread, so each step is handed to the main
                // looper before the listener runs.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (mTouchListener != null)
                        mTouchListener.onValueChanged(mIsCountingUpOrDown);
                });
            }
        }
    }

    public interface ContinuousTouchListenerWithStopMethod extends ContinuousTouchListener {
        void onTouchEnded(boolean isPlusOrMinus);
    }

    public interface ContinuousTouchListener {
        void onValueChanged(boolean isPlusOrMinus);
    }
}
