/*
 * Handles the Remote Config fetch that decides whether to ask the server for fresh update info. It
 * shares completed and timedOut with UpdateTimeout, so only the first of the two acts. When this
 * listener wins, it either enqueues a check-update request with an UpdateCheckCallback or hands
 * off to the controller's loadCachedUpdate.
 */
package app.check.controller;

import com.privoza.networklibs.core.network.RestClient;

import common.utils.ViewUtils;

import core.utils.Logger;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Locale;

public final class UpdateCheckListener implements OnCompleteListener {
    public final UpdateController controller;
    public final FirebaseRemoteConfig remoteConfig;

    public UpdateCheckListener(UpdateController controller, FirebaseRemoteConfig remoteConfig) {
        this.controller = controller;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public final void onComplete(Task task) {
        if (!controller.timedOut) {
            controller.completed = true;

            remoteConfig.activate();
            if (task.isSuccessful()) {
                // Firebase get ok
                double update = remoteConfig.getDouble("PDF_REQUEST_CHECK_UPDATE_APP");
                int updateInt = (int) update;
                Logger.log("CheckUpdateController", "Firebase > Get OK:  " + updateInt + " -- " + ViewUtils.getInt("CHECK_UPDATE", 1));
                // A request is made only when the remote number differs from the stored
                // CHECK_UPDATE, which defaults to 1. For example, stored 1 with remote 2 saves 2
                // and requests, and a later fetch that again returns 2 takes the cached path.
                if (updateInt != ViewUtils.getInt("CHECK_UPDATE", 1)) {
                    // save update
                    ViewUtils.putInt("CHECK_UPDATE", updateInt);
                    // call check update
                    if(controller.activity != null) {
                        // Reached only with an activity. Without one, the new number was already
                        // saved above, so later fetches see it as unchanged and no request is made
                        // for it.
                        Logger.log("CheckUpdateController", "starting requestCheckUpdate()");
                        RestClient.getInstance().getService()
                                .getCheckUpdate(controller.activity.getPackageName(),
                                            Locale.getDefault().getLanguage())
                                .enqueue(new UpdateCheckCallback(controller));
                    }
                } else {
                    controller.loadCachedUpdate();
                }
            } else {
                controller.loadCachedUpdate();
            }
        }
    }
}
