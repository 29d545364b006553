// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics is not served).
// Nothing is uploaded: log lines, the user id and recorded exceptions go to Timber and are kept in
// memory for this process.
package com.google.firebase.crashlytics;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public final class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<String> logs = new ArrayList<>();
    private final List<Throwable> exceptions = new ArrayList<>();
    private String userId = "";

    private FirebaseCrashlytics() {
    }

    @NonNull
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void log(@NonNull String message) {
        logs.add(message);
        Timber.tag("Crashlytics").d("%s", message);
    }

    public synchronized void recordException(@NonNull Throwable throwable) {
        exceptions.add(throwable);
        Timber.tag("Crashlytics").w(throwable, "non-fatal recorded for user %s", userId);
    }

    public synchronized void setUserId(@NonNull String identifier) {
        userId = identifier;
    }
}
