/*
 * Marks the limit-extension fetch as timed out when LimitExtensionListener has not yet set
 * completed, so that listener then ignores its result. If the listener already completed, timedOut
 * is cleared instead.
 */
package app.check.controller;

import core.utils.Logger;

public final class LimitExtensionTimeout implements Runnable {

    public final LimitExtensionController controller;

    public LimitExtensionTimeout(LimitExtensionController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (!controller.completed) {
            controller.timedOut = true;

            Logger.log("CheckLimitExtensionController", "TIMES OUT");
            // nếu time out thì thôi kệ
        } else {
            controller.timedOut = false;
        }
    }
}
