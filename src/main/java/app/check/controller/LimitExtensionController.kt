/*
 * Open state holder shared with its subclass: both flags start false, both helpers are created per
 * instance, and @JvmField lets Java read and write the flags directly.
 */
package app.check.controller

import android.app.Activity
import com.adconfig.core.AdHelper
import com.adconfig.core.AppOpenAdHelper

open class LimitExtensionController(var activity: Activity?) {

    @JvmField var completed = false
    @JvmField var timedOut = false

    var timeoutTimer: AdHelper = AdHelper()

    /**
     * Built from activity at construction, even when activity is null.
     */
    var remoteConfigManager: AppOpenAdHelper = AppOpenAdHelper.getInstance(activity)
}
