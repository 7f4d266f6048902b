package adsdk;

// Plain stand-in for the ad SDK's app-open ad manager: there is no shown ad to dismiss.
public class AppOpenAdManager {
    private static AppOpenAdManager instance;

    public static AppOpenAdManager getInstance() {
        if (instance == null) {
            instance = new AppOpenAdManager();
        }
        return instance;
    }

    public void onAdDismissed() {
    }
}
