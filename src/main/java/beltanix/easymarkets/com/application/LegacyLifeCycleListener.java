/*
 * Follows Android activity lifecycle callbacks to track the foreground activity and whether the
 * app has gone to the background. On resume it keeps a weak reference to the activity and forwards
 * the activity to an attached ActivityLifeListener. Until a SplashActivity has resumed, a resumed
 * activity that has not opted out calls AppStateManager.logoutAndReset. On pause it sets
 * AppStateManager.appInBackground at once, but calls AppStateManager.onBackgroundStart only if no
 * resume clears isPaused within one second. The flags isPaused and isInBackground are shared
 * between the callbacks and that delayed main-thread task; only the resumed and paused callbacks
 * do any work.
 */
package beltanix.easymarkets.com.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import beltanix.easymarkets.com.screens.splash.SplashActivity;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class LegacyLifeCycleListener implements Application.ActivityLifecycleCallbacks {
    /**
     * Query parameter read from the resumed activity's intent data URI; when it is present and
     * true, that activity skips the reset at the first resume.
     */
    public static final String excludeFromResumeLogicKey = "exclude_from_resume_logic";
    /**
     * Weak, so the listener does not keep a finished activity alive; get() may return null once it
     * is collected.
     */
    private WeakReference<Activity> currentActivity;
    private ActivityLifeListener activityLifeListener;
    /**
     * Only written through setDidOnBackPressedClicked and read through didOnBackPressedClicked;
     * nothing in this class acts on it.
     */
    private boolean didOnBackPressedClicked;
    /**
     * Set true only by a resumed SplashActivity and never cleared here, so after that the reset
     * check is skipped for good.
     */
    private boolean didStartApplicationAlready;


    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        if (!didStartApplicationAlready) {
            if (activity instanceof SplashActivity) {
                didStartApplicationAlready = true;
            } else {
                // True unless the intent has a data URI whose exclude_from_resume_logic parameter
                // reads as true; for example "?exclude_from_resume_logic=true" gives false, while
                // a missing parameter, "false" or "0" gives true.
                boolean activityCane = activity.getIntent() == null ||
                        activity.getIntent().getData() == null ||
                        !activity.getIntent().getData().getBooleanQueryParameter(excludeFromResumeLogicKey, false);
                if (activityCane) {
                    // the first resumed activity is not the splash and its data doesn't opt out: reset the session
                    AppStateManager.logoutAndReset(null);
                }
            }
        }
        if (activityLifeListener != null) {
            activityLifeListener.onActivityStart(activity);
        }
        // Clears isPaused so that a delayed background check posted by the previous pause finds it
        // false and does nothing.
        handleAppReturnOrJustStartState();
        AppStateManager.appInBackground = false;
    }

    /**
     * isPaused is set on every pause and cleared on every resume; isInBackground is set only by
     * the delayed task or setIsAppInBackground.
     */
    private boolean isInBackground, isPaused;

    @Override
    public void onActivityPaused(Activity activity) {
        AppStateManager.appInBackground = true;
        handleAppInBackgroundState();
    }

    public Activity getCurrentActivity() {
        return currentActivity != null ? currentActivity.get() : null;
    }

    private void handleAppInBackgroundState() {
        isPaused = true;

        // Each pause posts its own task and none is cancelled. Pausing at 0 ms and resuming at 300
        // ms, as when one activity replaces another, leaves isPaused false at 1000 ms, so no
        // background start is reported.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (isPaused) {
                Timber.d("App went into background");
                AppStateManager.onBackgroundStart();
                isInBackground = true;

            }
        }, 1000);
    }

    private void handleAppReturnOrJustStartState() {
        isPaused = false;
        // Reports a return only if the delayed task already ran, that is, the app stayed paused
        // for at least one second.
        if (isInBackground) {
            Timber.d("App just started or resumed from the background");
            AppStateManager.onBackgroundReturn();
            isInBackground = false;
        }
    }

    public boolean isAppInBackground() {
        return isInBackground;
    }

    /**
     * True when the app is not marked as backgrounded and no live activity is held, for example
     * before the first resume or after cleanCurrentActivity.
     */
    boolean isAppNotAlive() {
        return !isInBackground && (currentActivity == null || currentActivity.get() == null);
    }

    void setIsAppInBackground(boolean isInBackground) {
        this.isInBackground = isInBackground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    public boolean didStartApplicationAlready() {
        return didStartApplicationAlready;
    }

    public boolean didOnBackPressedClicked() {
        return didOnBackPressedClicked;
    }

    public void setDidOnBackPressedClicked(boolean mDidOnBackPressedClicked) {
        this.didOnBackPressedClicked = mDidOnBackPressedClicked;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    void cleanCurrentActivity() {
        currentActivity = null;
    }

    void attachActivityLifeListener(ActivityLifeListener activityLifeListener) {
        this.activityLifeListener = activityLifeListener;
    }

    void detachActivityLifeListener() {
        this.activityLifeListener = null;
    }
}
