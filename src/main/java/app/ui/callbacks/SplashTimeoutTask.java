package app.ui.callbacks;

import com.melvarel.pdfviewer.pdfreader.ui.activities.SplashActivity;

import core.utils.Logger;

import kotlin.jvm.internal.Intrinsics;

/**
 * Timeout guard that races the remote config fetch on the splash screen.
 */
public final class SplashTimeoutTask implements Runnable {
    public final SplashActivity activity;

    public SplashTimeoutTask(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        SplashActivity splashActivity = this.activity;
        int defaultTimeout = SplashActivity.DEFAULT_TIMEOUT;
        Intrinsics.checkNotNullParameter(splashActivity, "this$0");
        // If the fetch is unfinished, the flag makes a late fetch result be ignored and the cache
        // is used. Otherwise the flag is cleared.
        if (!splashActivity.isConfigFetched) {
            splashActivity.isCheckingConfig = true;
            Logger.error(splashActivity.TAG, "TIMES OUT");
            splashActivity.loadAdInfoFromCache();
            return;
        }
        splashActivity.isCheckingConfig = false;
    }
}
