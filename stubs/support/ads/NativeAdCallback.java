package support.ads;

// Plain stand-in for the ad SDK's native-ad callback.
public abstract class NativeAdCallback {
    public abstract void onAdFailed();

    public abstract void onAdClosed();

    public abstract void onAdLoaded(AdItem ad);
}
