package adsdk.core.listener;

// Plain stand-in for the ad SDK's app-open load listener (never called: no ad loads).
public interface OpenAdsListener {
    void onAdLoaded();

    void onAdStartLoad();

    void onAdLoadFailed();
}
