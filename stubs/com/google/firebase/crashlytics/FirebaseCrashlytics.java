package com.google.firebase.crashlytics;

import android.util.Log;

// Plain stand-in for Firebase Crashlytics: nothing is collected or sent.
public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    public static FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(Boolean enabled) {
        // Only logged; Crashlytics would store the value, and null would clear the override.
        Log.d("FirebaseCrashlytics", "collection enabled: " + enabled + " (nothing is sent)");
    }
}
