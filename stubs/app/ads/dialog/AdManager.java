package app.ads.dialog;

import android.app.Activity;

import app.listener.callback.ResultCallback;

// Plain stand-in for the ad library's full-screen ad gate: an interstitial is never ready, so the
// callback goes straight on with "not shown".
public class AdManager {
    public static void showInterstitial(Activity activity, ResultCallback callback) {
        callback.onResult(false);
    }

    public static void showAd(Activity activity, ResultCallback callback) {
        callback.onResult(false);
    }

    public static void showExitAd(Activity activity, ResultCallback callback) {
        callback.onResult(false);
    }
}
