package adkit.util;

// Plain stand-in for the ad SDK's callbacks.
public class AdCallbacks {
    public interface OnAdReadyListener {
        void onAdReady();
    }
}
