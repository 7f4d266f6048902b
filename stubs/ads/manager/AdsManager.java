package ads.manager;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import adkit.BannerSize;
import adkit.callback.AdListener;
import ads.callback.AdsListener;

// Plain stand-in for the ad SDK's ads manager (the app names it from several packages): no ad
// config is served and no ad ever loads, so banners stay empty and nothing is shown.
public class AdsManager {
    private static AdsManager instance;

    /** The served ad config: none. */
    public Config config;
    public boolean isAdsEnabled = true;
    public boolean isShowFull = true;
    public boolean isShowNative = true;
    public boolean isShowBanner = true;
    public boolean isShowReward = true;
    public boolean isShowOpenAds = true;

    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    public void logEvent(String eventName) {
        Log.d("AdsManager", "event " + eventName);
    }

    /** Interstitial preload: nothing to load. */
    public void callLoadAd(AdLoadCallback callback) {
    }

    public void loadBanner(Activity activity, LinearLayout container, BannerSize size, AdListener listener, String key) {
    }

    /** Native ad for a dialog's ad slot: nothing to load, the slot stays empty. */
    public void loadAd(View adView) {
    }

    /** Runs the ad work at once. */
    public void execute(Runnable work) {
        work.run();
    }

    /** Full-screen ad: never ready, nothing is shown. */
    public void showAds(Activity activity, AdsListener listener) {
    }

    public static class Config {
        public Object adUnitIds;
        public Object placements;
    }
}
