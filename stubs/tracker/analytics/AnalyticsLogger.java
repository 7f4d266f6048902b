package tracker.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

// Plain stand-in for the analytics event logger (the app names it from two packages): events are
// logged, nothing is sent.
public class AnalyticsLogger {
    private static AnalyticsLogger instance;

    public static AnalyticsLogger getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsLogger();
        }
        return instance;
    }

    public void logEvent(AnalyticsEvent event, Bundle params) {
        Log.d("AnalyticsLogger", event + " " + params);
    }
}
