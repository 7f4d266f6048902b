package ads.manager;

import android.app.Activity;

// Plain stand-in for the ad SDK's interstitial load callback (never called: no ad loads).
public class AdLoadCallback {
    public AdLoadCallback(AdsManager adsManager, Activity activity) {
    }
}
