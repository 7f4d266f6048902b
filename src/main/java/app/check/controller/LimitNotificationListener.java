package app.check.controller;

import common.utils.ViewUtils;

import g.i.b.d.j.c;
import g.i.b.d.j.g_2;
import g.i.d.w.l_2;

public final class LimitNotificationListener implements c {
    public final LimitNotificationController controller;
    public final l_2 remoteConfig;

    public LimitNotificationListener(LimitNotificationController controller, l_2 remoteConfig) {
        this.controller = controller;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public final void a(g_2 task) {
        LimitNotificationController controller = this.controller;
        l_2 remoteConfig = this.remoteConfig;

        // Nothing is written once LimitNotificationTimeout has set timedOut, so a late result is
        // dropped.
        if (!controller.timedOut) {
            controller.completed = true;

            remoteConfig.a();
            // The remote double is cast to int, which drops the fraction: 2.9 is stored as 2.
            if (task.l()) {
                // Firebase get ok
                double limit = remoteConfig.d("PDF_LIMIT_NOTIFICATION");
                // save limit notification
                ViewUtils.putInt("LIMIT_NOTIFICATION", (int) limit);
            } else {
                // save limit notification mặc định là 0 khi get firebase lấy bị lỗi
                ViewUtils.putInt("LIMIT_NOTIFICATION", (int) 0);
            }
        }
    }
}
