/*
 * Shows a countdown to a target time in a TextView. It ticks once per second on a single
 * background scheduler thread and posts each text change to the main looper. The constructor sets
 * the first text and creates the scheduler; start schedules the ticks, update moves the target and
 * stop shuts the scheduler down. When the count drops below zero the scheduler shuts itself down
 * and the end listener runs on the main thread.
 */
package beltanix.easymarkets.com.utilityclasses;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import beltanix.easymarkets.com.utilityclasses.other.Utils;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CountDownTimerIntegrator
{
    private volatile long totalSeconds;

    private ScheduledExecutorService timerScheduler;
    private TextView textView;

    private OnTimerEnded onTimerEndedListener;
    private Locale textFormatLocale;

    public CountDownTimerIntegrator (long timeToEndInMilliseconds, TextView textViewToUpdate, OnTimerEnded onTimerEndedListener, Locale localeToFormatTextTo)
    {
        this.onTimerEndedListener = onTimerEndedListener;
        this.textFormatLocale = localeToFormatTextTo;

        totalSeconds = Utils.getTimeRemainingInSecondsUntil (timeToEndInMilliseconds);
        // The scheduler is created only for a non-null view and a future target. Otherwise start
        // and stop do nothing, isAlive is false and the end listener never fires.
        if (textViewToUpdate != null && totalSeconds > 0)
        {
            textView = textViewToUpdate;
            // The locale is already assigned, so this first text uses the requested locale.
            textView.setText (calculateTimerText (totalSeconds));

            timerScheduler = Executors.newScheduledThreadPool (1);
        }
    }

    public synchronized void update (long timeToEndInMilliseconds)
    {
        totalSeconds = Utils.getTimeRemainingInSecondsUntil (timeToEndInMilliseconds);
    }

    public void stop ()
    {
        if (timerScheduler != null)
        {
            timerScheduler.shutdownNow ();
        }
    }

    public void start ()
    {
        if (timerScheduler != null)
        {
            // Each call schedules another repeating task, so a second call makes the count drop
            // twice per second. Once stop or the end has shut the executor down, it rejects new
            // tasks.
            timerScheduler.scheduleAtFixedRate (() ->
            {
                synchronized (CountDownTimerIntegrator.this)
                {
                    // The first tick runs at once, so the text drops by one second as soon as
                    // start is called. The decrement shares the lock with update, so a new target
                    // written by update does not interleave with the decrement.
                    --totalSeconds;
                }
                // Ends on the tick that goes from 0 to -1, so "00:00" stays up for one second. For
                // example, 2 seconds left shows 00:02, then 00:01 at start, then 00:00, then ends.
                // The text is cleared only when a listener is set.
                if (totalSeconds < 0)
                {
                    timerScheduler.shutdown ();

                    if (onTimerEndedListener != null)
                    {
                        new Handler (Looper.getMainLooper ()).post (() ->
                        {
                            textView.setText ("");
                            onTimerEndedListener.onTimerEnded ();
                        });
                    }
                }
                else
                {
                    if (textView != null)
                    {
                        new Handler (Looper.getMainLooper ()).post (() ->
                        {
                            if (textView != null)
                            {
                                // Reads the field when the post runs rather than when it was
                                // queued, so it may show a later value.
                                textView.setText (calculateTimerText (totalSeconds));
                            }
                        });
                    }
                }
            }, 0, 1, TimeUnit.SECONDS);
        }
    }

    private String calculateTimerText (long secondsToFormat)
    {
        // Example: 3725 seconds gives "01:02:05" and 125 gives "02:05"; the hour part appears only
        // when it is non-zero.
        long hours = secondsToFormat / 3600;
        long minutes = (secondsToFormat % 3600) / 60;
        long seconds = secondsToFormat % 60;

        if (hours == 0)
        {
            return String.format (textFormatLocale, "%02d:%02d", minutes, seconds);
        }
        else
        {
            return String.format (textFormatLocale, "%02d:%02d:%02d", hours, minutes, seconds);
        }
    }

    public boolean isAlive ()
    {
        // False before a scheduler exists, after stop, and after the count has ended.
        return timerScheduler != null && !timerScheduler.isShutdown () && textView != null;
    }

    public interface OnTimerEnded
    {
        void onTimerEnded ();
    }
}
