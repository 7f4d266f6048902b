package app.check.controller

import android.app.Activity

/** The notification limit check's state: the same as the extension limit check's. */
class LimitNotificationController(activity: Activity?) : LimitExtensionController(activity)
