/*
 * Handles the reply to an update check for an UpdateController. A successful result is turned into
 * JSON, passed to ViewUtils.save under APP_UPDATE and shown through showUpdateIfNewer. A failure
 * falls back to the controller's loadCachedUpdate, which reads that same key.
 */
package app.check.controller

import com.privoza.networklibs.core.model.AppUpdate
import com.privoza.networklibs.core.network.NetResponse
import com.privoza.networklibs.core.network.NetworkCallback
import com.privoza.networklibs.core.network.NetworkError
import com.google.gson.Gson
import core.utils.Logger
import common.utils.ViewUtils

class UpdateCheckCallback(val controller: UpdateController) : NetworkCallback() {

    override fun onSuccess(netResponse: Any?) {
        // A null response skips everything, including the cached fallback.
        val response = netResponse as NetResponse<AppUpdate>?
        Logger.debug(UpdateController.TAG, "starting requestCheckUpdate() > SUCCESS ")
        response?.let { resRoot ->
            val app: AppUpdate = resRoot.data
            val jo: String = Gson().toJson(app)
            Logger.debug(UpdateController.TAG, "JSON:  $jo")
            ViewUtils.save("APP_UPDATE", jo)
            // With no activity attached, the reply is only cached.
            controller.activity?.also { activity ->
                controller.showUpdateIfNewer(activity, app.appInfo)
            }
        }
    }

    override fun onFailed(e: NetworkError) {
        Logger.warning(UpdateController.TAG, "requestCheckUpdate Error = " + e.message)
        Logger.warning(UpdateController.TAG, "requestCheckUpdate Error = " + e.statusCode)
        controller.loadCachedUpdate();
    }
}
