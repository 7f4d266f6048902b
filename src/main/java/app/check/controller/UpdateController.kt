/*
 * Decides whether to show an update dialog from an AppInfo. The AppInfo comes either from a fresh
 * network reply via UpdateCheckCallback or from the JSON cached under APP_UPDATE. Both paths end
 * in showUpdateIfNewer, which needs an Activity and posts the dialog task to that activity's UI
 * thread.
 */
package app.check.controller

import android.app.Activity
import com.adconfig.core.AdHelper
import com.adconfig.core.AppOpenAdHelper
import com.privoza.networklibs.core.model.AppInfo
import com.privoza.networklibs.core.model.AppUpdate
import com.google.gson.Gson
import core.utils.Logger
import common.utils.ViewUtils

class UpdateController(@JvmField var activity: Activity?) {

    companion object {
        val TAG = "CheckUpdateController"
    }

    @JvmField var completed = false
    @JvmField var timedOut = false

    var timeoutTimer: AdHelper = AdHelper()

    var remoteConfigManager: AppOpenAdHelper = AppOpenAdHelper.getInstance(activity)

    fun loadCachedUpdate() {
        val jo = ViewUtils.load("APP_UPDATE", "")
        // Nothing is shown when the cache is empty.
        if (!ViewUtils.isEmpty(jo)) {
            Logger.debug(TAG, "LOAD PHOTO FRAMES FROM CACHED")
            Logger.debug(TAG, "JSON:  $jo")
            val app = Gson().fromJson(jo, AppUpdate::class.java)
            activity?.also { activity ->
                showUpdateIfNewer(activity, app.appInfo)
            }
        }
    }

    fun showUpdateIfNewer(activity: Activity, info: AppInfo?) {
        info?.also { appInfo ->
            val newVersion = appInfo.versionCode
            Logger.error(TAG, "NEW VERSION: $newVersion")
            if (newVersion > 5) {
                // Any case of "yes" forces the update; for example "YES" gives true and "no" gives
                // false.
                val forceUpdate = appInfo.forceUpdate.equals("yes", ignoreCase = true)
                val runnable = ShowUpdateDialogTask(this, activity, appInfo, forceUpdate)
                activity.runOnUiThread(runnable)
            }
        }
    }
}
