package adkit.callback;

// Plain stand-in for the ad SDK's banner listener (never called: no banner loads).
public abstract class AdListener {
    public abstract void onAdClicked();

    public abstract void onAdClosed();

    public abstract void onAdLoaded(BannerAd ad);
}
