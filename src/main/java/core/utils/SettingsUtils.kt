/*
 * Builds the application-details settings intent for any package name and starts it in a new task.
 */
package core.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens the system settings page of an app; throws ActivityNotFoundException where there is none.
 */
object SettingsUtils {
    @JvmStatic
    fun openAppSettings(context: Context, packageName: String) {
        // Uri.fromParts produces package:<packageName>, the form this settings action reads.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
        // NEW_TASK lets a non-Activity context start the page.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
