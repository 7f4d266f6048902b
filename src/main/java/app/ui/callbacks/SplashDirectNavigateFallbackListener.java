/*
 * TaskRunner finish callback on the splash screen that logs and calls navigateAfterDelay with the
 * stored forceNavigate flag and false. Its behaviour matches SplashDirectNavigateListener exactly.
 */
package app.ui.callbacks;

import com.melvarel.pdfviewer.pdfreader.ui.activities.SplashActivity;

import core.utils.Logger;
import core.utils.TaskRunner;
import kotlin.jvm.internal.Intrinsics;

public final class SplashDirectNavigateFallbackListener implements TaskRunner.OnFinishListener {
    public final SplashActivity activity;
    public final boolean forceNavigate;

    public SplashDirectNavigateFallbackListener(SplashActivity splashActivity, boolean forceNavigate) {
        this.activity = splashActivity;
        this.forceNavigate = forceNavigate;
    }

    @Override
    public final void onFinish() {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Logger.debug(activity.TAG, "GOTO DIRECTLY");
        // forceNavigate was fixed at construction, so the value given when the listener was
        // created is the one passed on.
        activity.navigateAfterDelay(forceNavigate, false);
    }
}
