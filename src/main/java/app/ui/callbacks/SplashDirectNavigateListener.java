/*
 * TaskRunner finish callback on the splash screen that logs and then calls navigateAfterDelay with
 * the stored forceNavigate flag and false as the second argument.
 */
package app.ui.callbacks;

import com.melvarel.pdfviewer.pdfreader.ui.activities.SplashActivity;

import core.utils.Logger;
import core.utils.TaskRunner;
import kotlin.jvm.internal.Intrinsics;

public final class SplashDirectNavigateListener implements TaskRunner.OnFinishListener {
    public final SplashActivity activity;
    public final boolean forceNavigate;

    public SplashDirectNavigateListener(SplashActivity splashActivity, boolean forceNavigate) {
        this.activity = splashActivity;
        this.forceNavigate = forceNavigate;
    }

    @Override
    public final void onFinish() {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Logger.debug(activity.TAG, "GOTO DIRECTLY");
        // forceNavigate was captured at construction, not read when the task finishes.
        activity.navigateAfterDelay(forceNavigate, false);
    }
}
