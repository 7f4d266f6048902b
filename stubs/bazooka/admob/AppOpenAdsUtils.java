package bazooka.admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LifecycleObserver;

import adlib.ads.listener.AppOpenAdListener;
import adsdk.core.listener.OpenAdsListener;
import lib.ads.open.OpenAdCallback;

// Plain stand-in for the maker's app-open ad helper: no app-open ad ever loads, so none is ready and
// showAdIfAvailable goes straight on through the callback's onAdFailToShow.
public class AppOpenAdsUtils implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /** Default time between two app-open ads, in milliseconds. */
    public static final int TIMER_OPEN_AD = 30000;
    public static int betweenShowOpenAd = TIMER_OPEN_AD;

    private static AppOpenAdsUtils instance;

    /** The application, the ad unit id and the load listener (set by the app at start). */
    public Application application;
    public String adUnitId;
    public OpenAdsListener openAdsListener;

    public AppOpenAdListener adsListener;
    public OpenAdCallback appOpenAdCallback;
    public boolean isSuspended;
    public boolean isAdsRemoved;
    public boolean isAdsRevenueUp;
    public boolean isOnResume;
    public long cacheTime;

    public static AppOpenAdsUtils getInstance() {
        if (instance == null) {
            instance = new AppOpenAdsUtils();
        }
        return instance;
    }

    public boolean isOpenAdReady() {
        return false;
    }

    public void showAdIfAvailable() {
        if (appOpenAdCallback != null) appOpenAdCallback.onAdFailToShow();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        isOnResume = true;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        isOnResume = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
