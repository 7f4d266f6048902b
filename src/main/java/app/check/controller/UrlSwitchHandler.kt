/*
 * Handles the update dialog's button: an empty URL opens the store for this app's package, and any
 * other URL is opened directly.
 */
package app.check.controller

import android.app.Activity
import app.dialog.UpdateDialog
import common.utils.ViewUtils

class UrlSwitchHandler(val activity: Activity) : UpdateDialog.UpdateListener() {

    override fun onUpdateClick(urlSwitch: String) {
        if (ViewUtils.isEmpty(urlSwitch)){
            ViewUtils.openStore(activity, activity.packageName)
        } else {
            ViewUtils.openUrl(activity, urlSwitch)
        }
    }
}
