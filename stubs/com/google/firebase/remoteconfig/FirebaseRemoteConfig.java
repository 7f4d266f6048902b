package com.google.firebase.remoteconfig;

import android.content.Context;

import g.i.d.w.l_2;

import java.util.Map;

// Stands in for FirebaseRemoteConfig: the replacement g.i.d.w.l_2 under its public name.
public class FirebaseRemoteConfig extends l_2 {
    public FirebaseRemoteConfig(Context context, Map<String, Object> defaultValues) {
        super(context, defaultValues);
    }

    public String getString(String key) {
        return e(key);
    }
}
