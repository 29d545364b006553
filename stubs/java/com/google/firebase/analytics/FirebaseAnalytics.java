// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics is not served). Nothing is
// sent anywhere: each event and screen is written to Timber and kept in memory for this process.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private final List<String> log = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    @NonNull
    public static synchronized FirebaseAnalytics getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(@NonNull String name, @Nullable Bundle params) {
        record("event " + name + " " + (params == null ? "{}" : params.toString()));
    }

    /** A null class override records the activity's own class, as the caller expects. */
    public void setCurrentScreen(@NonNull Activity activity, @Nullable String screenName,
                                 @Nullable String screenClassOverride) {
        String screenClass = screenClassOverride != null ? screenClassOverride : activity.getClass().getSimpleName();
        record("screen " + screenName + " (" + screenClass + ")");
    }

    private synchronized void record(String entry) {
        log.add(entry);
        Timber.tag("FirebaseAnalytics").d("%s", entry);
    }
}
