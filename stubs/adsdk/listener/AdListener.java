package adsdk.listener;

// Plain stand-in for the ad SDK's native-ad listener.
public abstract class AdListener {
    public abstract void onAdFailedToLoad();

    public abstract void onAdLoaded(Ad ad);

    public abstract void onAdClosed();
}
