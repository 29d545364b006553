/*
 * Single entry point for analytics. Firebase events and screen names go through
 * FirebaseAnalyticsHelper, attribution events through AppsFlyerLib, and timing events through a
 * private MetricEventsManager. The singleton is built eagerly when the class loads. Its isDisable
 * flag is read once at that point from the preference is_analytics_enabled2, whose default of true
 * leaves analytics on unless false was stored. Only the Firebase paths check isDisable; AppsFlyer
 * events, the OneSignal trigger and metric events run regardless.
 */
package beltanix.easymarkets.com.sdkintegrations.analytics;

import android.app.Activity;

import com.appsflyer.AppsFlyerLib;

import beltanix.easymarkets.com.application.EasyMarketsApplication;
import beltanix.easymarkets.com.application.NewOneSignalManager;
import beltanix.easymarkets.com.data.datamanagers.SharedPreferencesManager;
import beltanix.easymarkets.com.data.datamanagers.UserManager;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class AnalyticsManager {

    private static final AnalyticsManager mInstance = new AnalyticsManager();
    private final MetricEventsManager metricEventsManager;
    private final FirebaseAnalyticsHelper firebaseAnalyticsHelper;
    /**
     * Final and set only in the constructor of the one instance, so a later change to the
     * preference has no effect on this instance.
     */
    private final boolean isDisable;

    private AnalyticsManager() {
        metricEventsManager = new MetricEventsManager();
        firebaseAnalyticsHelper = new FirebaseAnalyticsHelper();
        isDisable = !SharedPreferencesManager.Companion.getInstance().getBoolean("is_analytics_enabled2", true);
    }

    public static AnalyticsManager getInstance() {
        return mInstance;
    }

    public void sendEvent(String eventCategory, String eventAction, String eventLabel) {
        if (isDisable) {
            return;
        }

        firebaseAnalyticsHelper.sendCustomEvent(eventCategory, eventAction, eventLabel);
        Timber.d("sendEvent : " + eventCategory + " |  action: " + eventAction + " | label: " + eventLabel);
    }

    public void sendEvent(String eventCategory, String eventAction) {
        if (isDisable) {
            return;
        }

        firebaseAnalyticsHelper.sendCustomEvent(eventCategory, eventAction);
        Timber.d("sendEvent : " + eventCategory + " |  action: " + eventAction);
    }

    /**
     * Sets the in-app messaging trigger and reports the screen name for the current activity.
     *
     * @param screenName name of the current screen to be reported.
     */
    public void sendScreenName(final String screenName) {
        // The in-app messaging trigger is set before the isDisable check, so it is still set when
        // analytics is disabled.
        NewOneSignalManager.Companion.setInAppMessagingTrigger(screenName);
        if (isDisable) {
            return;
        }
        Activity activity = EasyMarketsApplication.getInstance().getCurrentActivity();
        // No screen is reported when there is no current activity, since sendScreen is given the
        // activity.
        if (activity != null) {
            firebaseAnalyticsHelper.sendScreen(activity, screenName);
            Timber.d("setScreenName  :%s ", screenName);
        }
    }

    /**
     * Passes eventName twice: once as the AppsFlyer event name and once as the event_name entry in
     * the value map.
     */
    public void sendAppsFlyerEvent(String eventName) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("event_name", eventName);
        AppsFlyerLib.getInstance().logEvent(EasyMarketsApplication.getInstance(), eventName, eventValue);
    }

    /**
     * Sends a first-trade event once per preference flag. For a demo user with no stored
     * first_demo, the default true is read, the flag is set to false and first trade demo is sent;
     * later calls read false and do nothing. Real users go through first_real in the same way,
     * independently of the demo flag.
     */
    public void checkForFirstTradeEvent() {
        boolean isDemoUser = UserManager.getInstance().isDemoUser();

        if (isDemoUser ? SharedPreferencesManager.Companion.getInstance().getBoolean("first_demo", true) :
                SharedPreferencesManager.Companion.getInstance().getBoolean("first_real", true)) {

            if (isDemoUser) {
                SharedPreferencesManager.Companion.getInstance().setBoolean("first_demo", false);
                getInstance().sendAppsFlyerEvent(AnalyticsKeys.AppsFlyerKeys.FIRST_TRADE_DEMO_USER);
                Timber.d(AnalyticsKeys.AppsFlyerKeys.FIRST_TRADE_DEMO_USER);
            } else {
                SharedPreferencesManager.Companion.getInstance().setBoolean("first_real", false);
                getInstance().sendAppsFlyerEvent(AnalyticsKeys.AppsFlyerKeys.FIRST_TRADE_REAL_USER);
                Timber.d(AnalyticsKeys.AppsFlyerKeys.FIRST_TRADE_REAL_USER);
            }
        }
    }

    /**
     * Starts a new metric event for the associated category.
     */
    public void startMetricEvent(@AnalyticsKeys.MetricEventsTemporaryKeys.IMetricEventsTemporaryKeys String
                                         eventName, @AnalyticsKeys.MetricEventsCategory.IMetricEventsCategory String
                                         category) {
        metricEventsManager.start(eventName, category);
    }

    /**
     * If an event had been previously started with the same name, it is ended.
     */
    public void endMetricEvent(@AnalyticsKeys.MetricEventsKeys.IMetricEventsKeys String eventName) {
        metricEventsManager.end(eventName);
    }

    /**
     * If an event had been previously started with the temporary name, it is ended.
     */
    public void endMetricEvent(@AnalyticsKeys.MetricEventsTemporaryKeys.IMetricEventsTemporaryKeys
                                       String temporaryEventName,
                               @AnalyticsKeys.MetricEventsTemporaryKeysChoice.IMetricEventsTemporaryKeysChoice String
                                       eventName) {
        metricEventsManager.end(temporaryEventName, eventName);
    }

}
