package adlib.ads.listener;

// Plain stand-in for the ad SDK's app-open listener (never called: no app-open ad shows).
public interface AppOpenAdListener {
    void onAdsClosed();

    void onShowFromBackground();
}
