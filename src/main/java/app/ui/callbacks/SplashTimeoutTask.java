/*
 * Runnable that acts as the splash screen's deadline for the config fetch, coordinating with
 * FirebaseFetchListener through the activity's shared flags.
 */
package app.ui.callbacks;

import com.melvarel.pdfviewer.pdfreader.ui.activities.SplashActivity;

import core.utils.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class SplashTimeoutTask implements Runnable {
    public final SplashActivity activity;

    public SplashTimeoutTask(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // If the fetch has not finished, isCheckingConfig makes any later fetch callback do
        // nothing, and ads load from cache instead.
        if (!activity.isConfigFetched) {
            activity.isCheckingConfig = true;
            Logger.error(activity.TAG, "TIMES OUT");
            activity.loadAdInfoFromCache();
            return;
        }
        // The fetch was already handled, so the flag is reset and nothing is loaded here.
        activity.isCheckingConfig = false;
    }
}
