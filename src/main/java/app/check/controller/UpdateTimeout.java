/*
 * When UpdateCheckListener has not completed, marks the update check as timed out, so a late fetch
 * result is ignored, and loads the cached update. Otherwise it clears timedOut.
 */
package app.check.controller;

import core.utils.Logger;

public final class UpdateTimeout implements Runnable {
    public final UpdateController controller;

    public UpdateTimeout(UpdateController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (!controller.completed) {
            controller.timedOut = true;

            Logger.log("CheckUpdateController", "TIMES OUT");
            controller.loadCachedUpdate();
        } else {
            controller.timedOut = false;
        }
    }
}
