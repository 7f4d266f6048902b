package adsdk.core.tracker;

// Plain stand-in for the ad SDK's ad state tracker.
public class AdStateTracker {
    private static AdStateTracker instance;

    public static AdStateTracker getInstance() {
        if (instance == null) {
            instance = new AdStateTracker();
        }
        return instance;
    }

    public void onAdShown() {
    }
}
