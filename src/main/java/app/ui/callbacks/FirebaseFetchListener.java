/*
 * Completion callback for a Firebase Remote Config fetch started by SplashActivity. It shares the
 * activity's isCheckingConfig and isConfigFetched flags with SplashTimeoutTask, and whichever of
 * the two runs first decides whether remote values or cached ad info are used. It activates the
 * fetched values. On success it applies changed full-screen and open-ad timers to the in-memory
 * settings and to stored preferences, caches the navigate-ad JSON, and hands the parsed
 * Advertisement to the activity. Every other outcome falls back to loadAdInfoFromCache.
 */
package app.ui.callbacks;

import adkit.core.settings.AdSettings;
import json.AdvertisementParser;
import bazooka.admob.AppOpenAdsUtils;

import com.privoza.networklibs.core.model.Advertisement;
import com.melvarel.pdfviewer.pdfreader.ui.activities.SplashActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import common.utils.ViewUtils;
import core.utils.Logger;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class FirebaseFetchListener implements OnCompleteListener {
    public final SplashActivity activity;
    public final FirebaseRemoteConfig remoteConfig;

    public FirebaseFetchListener(SplashActivity activity, FirebaseRemoteConfig remoteConfig) {
        this.activity = activity;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public final void onComplete(Task it) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(it, "it");
        // Results arriving after the splash timeout are ignored
        if (!activity.isCheckingConfig) {
            // Marks the fetch as handled, so a later SplashTimeoutTask only clears
            // isCheckingConfig instead of loading from cache.
            activity.isConfigFetched = true;
            // Called before the success check, so it also runs when the fetch failed.
            remoteConfig.activate();
            if (it.isSuccessful()) {
                Logger.debug(activity.TAG, "Get FIREBASE success");
                String string = remoteConfig.getString("PDF_REQUEST_NAVIGATE_AD");
                Intrinsics.checkNotNullExpressionValue(string, "frc.getString(FirebaseConstants.FBASE_NAVIGATE_AD)");
                // Remote numbers arrive as doubles and are truncated by the cast, so 30.7 becomes
                // 30.
                int fullAdTimer = (int) remoteConfig.getDouble("PDF_TIMER_SHOW_FULL");
                int openAdTimer = (int) remoteConfig.getDouble("PDF_TIMER_OPEN_AD");
                Logger.info(activity.TAG, Intrinsics.stringPlus("JSON Navigate Ad: ", string));
                // A zero, or a value equal to SplashActivity.DEFAULT_FULL_AD_TIMER, leaves the
                // current interval and the stored preference untouched; any other value is written
                // to both.
                if (!(fullAdTimer == SplashActivity.DEFAULT_FULL_AD_TIMER || fullAdTimer == 0)) {
                    Logger.debug(activity.TAG, ">> TIMER Full Changed");
                    AdSettings.getInstance().showFullAdInterval = fullAdTimer;
                    ViewUtils.putInt("RELOAD_TIMER_SHOW_FULL_AD", fullAdTimer);
                }
                // Applied only when the value is nonzero and differs from the current
                // betweenShowOpenAd.
                if (!(openAdTimer == AppOpenAdsUtils.betweenShowOpenAd || openAdTimer == 0)) {
                    Logger.debug(activity.TAG, ">> TIMER Full Changed");
                    Objects.requireNonNull(AppOpenAdsUtils.getInstance());
                    AppOpenAdsUtils.betweenShowOpenAd = openAdTimer;
                    ViewUtils.putInt("BETWEEN_SHOW_OPEN_AD", openAdTimer);
                }
                // Null or empty JSON, and JSON for which AdvertisementParser returns null, both
                // end in loadAdInfoFromCache. Only a parsed ad reaches initLoadAd and
                // fetchCountryLocale. The raw string is cached before parsing, even when parsing
                // then yields null.
                if (!ViewUtils.isNullOrEmpty(string)) {
                    ViewUtils.putString("CACHE_NAVIGATE_APP", string);
                    Advertisement advertisement = AdvertisementParser.parse(string);
                    if (advertisement != null) {
                        Logger.error(activity.TAG, "Firebase > Task SUCCESSFUL > objAd != NULL");
                        activity.initLoadAd(advertisement);
                        activity.fetchCountryLocale(advertisement);
                        return;
                    }
                    activity.loadAdInfoFromCache();
                    return;
                }
                activity.loadAdInfoFromCache();
                return;
            }
            Logger.debug(activity.TAG, "Task UNSUCCESSFUL: ");
            activity.loadAdInfoFromCache();
        }
    }
}
