/*
 * TaskRunner finish callback that sends the splash screen on to the main screen with the negated
 * enabled flag. When enabled is true it calls navigateToMain(false); when enabled is false it
 * calls navigateToMain(true).
 */
package app.ui.callbacks;

import com.melvarel.pdfviewer.pdfreader.ui.activities.SplashActivity;

import core.utils.TaskRunner;
import kotlin.jvm.internal.Intrinsics;

public final class SplashToggleNavigateListener implements TaskRunner.OnFinishListener {
    public final boolean enabled;
    public final SplashActivity activity;

    public SplashToggleNavigateListener(boolean enabled, SplashActivity splashActivity) {
        this.enabled = enabled;
        this.activity = splashActivity;
    }

    @Override
    public final void onFinish() {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.navigateToMain(!enabled);
    }
}
