package adsdk.facebook;

import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

// Plain stand-in for the ad SDK's Audience Network init listener: logs the result.
public class FacebookInitListener implements AudienceNetworkAds.InitListener {
    @Override
    public void onInitialized(boolean success) {
        Log.d("FacebookAdConfig", "Audience Network initialized: " + success);
    }
}
