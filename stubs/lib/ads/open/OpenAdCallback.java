package lib.ads.open;

// Plain stand-in for the ad SDK's app-open show callback.
public abstract class OpenAdCallback {
    public abstract void onAdClosed();

    public abstract void onAdFailToShow();

    public abstract void onAdShown();
}
