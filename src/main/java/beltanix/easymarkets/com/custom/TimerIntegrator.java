/*
 * Forwards ticks from a BalancesRefreshRunnable to a TickListener, scheduling the runnable on a
 * main-looper Handler. start posts the runnable once, passing tickTimeInSeconds straight to
 * postDelayed, stop removes any pending post, and didTimerStop reports which of the two ran last.
 */
package beltanix.easymarkets.com.custom;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import beltanix.easymarkets.com.data.datamanagers.totalriskmanager.BalancesRefreshRunnable;
import beltanix.easymarkets.com.data.datamanagers.totalriskmanager.BalancesRefreshRunnableListener;

public class TimerIntegrator implements BalancesRefreshRunnableListener {

    private Handler uiThreadHandler;
    private BalancesRefreshRunnable balancesRefreshRunnable;
    private boolean didTimerStop = true;
    private TickListener tickListener;
    private int tickTimeInSeconds;

    public TimerIntegrator(TickListener tickListener, int tickTimeInSeconds) {
        this.tickTimeInSeconds = tickTimeInSeconds;
        this.tickListener = tickListener;
        // Main-looper handler, so the runnable runs on the UI thread whichever thread calls start.
        uiThreadHandler = new Handler(Looper.getMainLooper());
        balancesRefreshRunnable = new BalancesRefreshRunnable(this, uiThreadHandler);
    }

    @Override
    public void tick() {
        if(tickListener != null)
            tickListener.onTick();
    }

    /**
     * Stops the runtime timer that sends a tick every tickTimeInSeconds
     */
    public void stop() {
        uiThreadHandler.removeCallbacks(balancesRefreshRunnable);
        didTimerStop = true;
    }

    public void start() {
        didTimerStop = false;
        Log.d("balances_poll", "posting delayed...");
        uiThreadHandler.postDelayed(balancesRefreshRunnable, tickTimeInSeconds);
    }

    public void restart(){
        didTimerStop = false;
        // stop clears pending posts before start posts again, so restart leaves one pending post
        // and didTimerStop ends false.
        stop();
        start();
    }

    public boolean didTimerStop(){
        return didTimerStop;
    }

    public interface TickListener {
        void onTick();
    }
}
