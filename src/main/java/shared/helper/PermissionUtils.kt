/*
 * Wraps the AndroidX permission calls for one permission at a time. Requests report back through
 * the activity's onRequestPermissionsResult with the given request code. The dialogs only show
 * text and forward button presses, so the caller picks the next step. Every dialog uses the fixed
 * English text in EXPLANATION.
 */
package shared.helper

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Runtime permissions: check, request (after an explanation where asked), and the dialog that
 * sends the user to the app's settings once the request can no longer be shown.
 */
object PermissionUtils {
    private const val EXPLANATION = "This app needs access to your files to open, save and share documents."

    @JvmStatic
    fun hasPermission(activity: Activity, permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun requestPermission(activity: Activity, permission: String, requestCode: Int) =
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)

    /** With explain, the reason is shown first and the request follows its OK button. */
    @JvmStatic
    fun requestPermissionWithRationale(activity: Activity, permission: String, requestCode: Int, explain: Boolean) {
        // Without explain the request goes out at once, and the return ends the method with
        // requestPermission's Unit.
        if (!explain) return requestPermission(activity, permission, requestCode)
        AlertDialog.Builder(activity)
            .setMessage(EXPLANATION)
            .setPositiveButton(android.R.string.ok) { _, _ -> requestPermission(activity, permission, requestCode) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    @JvmStatic
    fun requestPermissionAgain(activity: Activity, permission: String, requestCode: Int, explain: Boolean) =
        requestPermissionWithRationale(activity, permission, requestCode, explain)

    /** The settings listener is expected to open the app's settings (SettingsUtils.openAppSettings). */
    @JvmStatic
    fun showPermissionSettings(
        activity: Activity,
        settingsListener: DialogInterface.OnClickListener,
        cancelListener: DialogInterface.OnClickListener,
        cancelable: Boolean
    ) {
        AlertDialog.Builder(activity)
            .setMessage("$EXPLANATION Allow it in the app's settings.")
            .setPositiveButton("Settings", settingsListener)
            .setNegativeButton(android.R.string.cancel, cancelListener)
            .setCancelable(cancelable)
            .show()
    }

    @JvmStatic
    fun showPermissionDialog(
        activity: Activity,
        settingsListener: DialogInterface.OnClickListener,
        cancelListener: DialogInterface.OnClickListener,
        cancelable: Boolean
    ) = showPermissionSettings(activity, settingsListener, cancelListener, cancelable)
}
