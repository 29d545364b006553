/*
 * Keeps, for each event name, the category and wall-clock start time of a metric event that has
 * been started and not yet ended. The map lives in the one instance owned by AnalyticsManager.
 */
package beltanix.easymarkets.com.sdkintegrations.analytics;

import java.util.Calendar;
import java.util.HashMap;

import timber.log.Timber;

class MetricEventsManager {

    private static final String TAG = MetricEventsManager.class.getSimpleName();
    private final HashMap<String, MetricEvent> events;

    MetricEventsManager() {
        events = new HashMap<>();
    }

    /**
     * Starting a name that is already running replaces its entry, so the stored start time always
     * comes from the latest call.
     */
    void start(final String eventName, final String category) {
        if (events.containsKey(eventName)) {
            events.remove(eventName);
        }

        final MetricEvent event = new MetricEvent(category, Calendar.getInstance().getTimeInMillis());
        events.put(eventName, event);

        Timber.d("Started event '" + eventName + "' from category '" + event.category + "' with a start " +
                "time of " + event.startTime);
    }

    void end(String eventName) {
        if (events.containsKey(eventName)) {
            events.remove(eventName);
        }
    }

    /**
     * Only the temporary name is used as the map key, and ending a name that is not stored leaves
     * the map unchanged.
     */
    void end(String eventTemporaryName, String eventName) {
        if (events.containsKey(eventTemporaryName)) {
            events.remove(eventTemporaryName);
        }
    }

    private static class MetricEvent {

        private final String category;
        private final long startTime;

        MetricEvent(String category, long startTime) {
            this.category = category;
            this.startTime = startTime;
        }
    }
}
