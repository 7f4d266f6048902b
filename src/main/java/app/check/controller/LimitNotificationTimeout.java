/*
 * Marks the notification-limit fetch as timed out when LimitNotificationListener has not yet set
 * completed, so that listener then ignores its result. If the listener already completed, timedOut
 * is cleared instead.
 */
package app.check.controller;

import core.utils.Logger;

public final class LimitNotificationTimeout implements Runnable {

    public LimitNotificationTimeout(LimitNotificationController controller) {
        this.controller = controller;
    }

    public final LimitNotificationController controller;

    @Override
    public final void run() {

        if (!controller.completed) {
            controller.timedOut = true;

            Logger.log("CheckLimitNotification", "TIMES OUT");
            // nếu time out thì thôi kệ
        } else {
            controller.timedOut = false;
        }
    }
}
