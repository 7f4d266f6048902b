/*
 * Saves the remote PDF_LIMIT_NOTIFICATION value as the LIMIT_NOTIFICATION int. It uses the same
 * completed and timedOut handshake with LimitNotificationTimeout, so once timedOut is set, a late
 * result is dropped and the stored value stays.
 */
package app.check.controller;

import common.utils.ViewUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class LimitNotificationListener implements OnCompleteListener {
    public final LimitNotificationController controller;
    public final FirebaseRemoteConfig remoteConfig;

    public LimitNotificationListener(LimitNotificationController controller, FirebaseRemoteConfig remoteConfig) {
        this.controller = controller;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public final void onComplete(Task task) {

        if (!controller.timedOut) {
            controller.completed = true;

            remoteConfig.activate();
            // The double is narrowed by truncation toward zero, so 4.9 is stored as 4 and -0.5 as
            // 0.
            if (task.isSuccessful()) {
                // Firebase get ok
                double limit = remoteConfig.getDouble("PDF_LIMIT_NOTIFICATION");
                // save limit notification
                ViewUtils.putInt("LIMIT_NOTIFICATION", (int) limit);
            } else {
                // save limit notification mặc định là 0 khi get firebase lấy bị lỗi
                ViewUtils.putInt("LIMIT_NOTIFICATION", 0);
            }
        }
    }
}
