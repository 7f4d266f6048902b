package com.adconfig.core;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;

// Stands in for the maker's remote-config helper: builds the remote config with the app's defaults.
public class AppOpenAdHelper {
    private final Context context;

    private AppOpenAdHelper(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /** A helper for the given context (it holds nothing else). */
    public static AppOpenAdHelper getInstance(Context context) {
        return new AppOpenAdHelper(context);
    }

    public FirebaseRemoteConfig initRemoteConfig(boolean developerMode, HashMap<String, Object> defaults) {
        return new FirebaseRemoteConfig(context, defaults);
    }
}
