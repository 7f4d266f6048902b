package tracker.analytics;

// Plain stand-in for the analytics event names (the app names them from four packages).
public enum AnalyticsEvent {
    AOA_SHOW_FROM_START,
    AOA_LOAD_IN_SPLASH,
    AOA_SHOW_IN_SPLASH,
    AOA_START_LOAD,
    AOA_LOADED_SUCCESS,
    AOA_LOADED_FAILED
}
