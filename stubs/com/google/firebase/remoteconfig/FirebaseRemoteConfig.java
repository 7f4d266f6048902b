package com.google.firebase.remoteconfig;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.google.android.gms.tasks.Task;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

// Replacement for Firebase Remote Config: serves the app's defaults, overlaid once activated with
// the "server" values of remote_config.json on the class path (stubs/).
public class FirebaseRemoteConfig {
    static final String SERVER_CONTENT = "/remote_config.json";

    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;

    /**
     * The real SDK has no public constructor: instances come from getInstance(), and defaults from
     * setDefaultsAsync.
     */
    public FirebaseRemoteConfig(Context context, Map<String, Object> defaultValues) {
        this.context = context == null ? null : context.getApplicationContext();
        for (Map.Entry<String, Object> entry : defaultValues.entrySet()) {
            defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    /** Completes later on the main looper, failing when offline. */
    public Task fetch(long minimumFetchIntervalInSeconds) {
        // minimumFetchIntervalInSeconds is ignored: every call rereads the file, while the real
        // SDK serves its cached fetch until that interval has passed.
        Task task = new Task();
        new Handler(Looper.getMainLooper()).post(() -> {
            fetched = isOnline() ? readServerContent() : null;
            task.setResult(fetched != null);
        });
        return task;
    }

    /**
     * Answers at once with a boolean, where the real activate() returns a Task<Boolean>.
     */
    public boolean activate() {
        if (fetched == null) return false;
        active.putAll(fetched);
        fetched = null;
        return true;
    }

    /** 0 when the value is missing or not a number. */
    public double getDouble(String key) {
        try {
            return Double.parseDouble(getString(key));
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /** "" when the key has no value. */
    public String getString(String key) {
        if (active.containsKey(key)) return active.get(key);
        return defaults.containsKey(key) ? defaults.get(key) : "";
    }

    private boolean isOnline() {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static Map<String, String> readServerContent() {
        try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream(SERVER_CONTENT)) {
            if (in == null) return null;
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            Map<String, String> values = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                values.put(entry.getKey(), entry.getValue().getAsString());
            }
            return values;
        } catch (Exception e) {
            return null;
        }
    }
}
