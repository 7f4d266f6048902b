/*
 * Dialog button handler that opens the app's system settings page and marks the main activity as
 * waiting for the storage permission.
 */
package com.app.pdf.reader

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import com.melvarel.pdfviewer.pdfreader.MainActivity
import core.utils.SettingsUtils

/**
 * "Settings" of the storage permission dialog: opens the app's settings page; back on the main
 * screen, onResume checks the permission again.
 */
class PermissionDeniedListener(private val context: Context, private val activity: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        try {
            SettingsUtils.openAppSettings(context, context.packageName)
            // Set only after the settings page has started. When no activity can open it, the
            // exception skips this line and the flag keeps its old value.
            activity.waitingForPermission = true
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
