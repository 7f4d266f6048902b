package mediation.nativead.cache;

import android.app.Activity;
import android.widget.LinearLayout;

import adsdk.listener.AdListener;

// Plain stand-in for the ad SDK's native-ad cache (named from two packages): no native ad ever loads,
// so the listener hears at once that loading failed and the slot stays empty.
public class NativeAdManager {
    private static NativeAdManager instance;

    public static NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }

    public void loadAds(Activity activity, LinearLayout container, String tag, AdListener listener) {
        listener.onAdFailedToLoad();
    }

    public void release(String tag) {
    }
}
