/*
 * Checks two shared helpers. ViewUtils, its imported getPrefBoolean and its PreferenceUtils alias
 * all read and write one preference store. PermissionUtils reports a permission as granted only
 * after the application grants it.
 */
package common.utils

import android.Manifest
import android.app.Activity
import android.app.Application
import common.utils.ViewUtils
import common.utils.ViewUtils.getPrefBoolean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shared.helper.PermissionUtils
import common.utils.ViewUtils as PreferenceUtils

@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun aValueWrittenUnderOneNameIsReadUnderTheOthers() {
        ViewUtils.initialize(app) // as GlobalApp.onCreate does
        // OldPurchaseListener / BaseActivity.setAdsRemoved write, BaseFragment.isAdFree, ExitDialog and Splash read
        assertFalse(getPrefBoolean("REMOVE_ADS", false))
        ViewUtils.saveBoolean("REMOVE_ADS", true)
        // PreferenceUtils is an import alias of ViewUtils, so this read goes through the same
        // object.
        assertTrue(PreferenceUtils.getBoolean("REMOVE_ADS", false))
        assertTrue(getPrefBoolean("REMOVE_ADS", false))
        assertTrue(ViewUtils.getBooleanImmediately("REMOVE_ADS", false))
        // LimitNotificationListener writes, NotificationHelper reads after its own init
        ViewUtils.putInt("LIMIT_NOTIFICATION", 1)
        // Initialising again after the write keeps the stored 1.
        PreferenceUtils.init(app)
        assertEquals(1, PreferenceUtils.getInt("LIMIT_NOTIFICATION", 0))
        // UpdateCheckCallback saves the update, UpdateController loads it
        ViewUtils.save("APP_UPDATE", "{\"version\":2}")
        // String values round-trip unchanged through save and load.
        assertEquals("{\"version\":2}", ViewUtils.load("APP_UPDATE", ""))
    }

    @Test
    fun permissionIsReportedGrantedOnlyOnceItIs() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        assertFalse(PermissionUtils.hasPermission(activity, permission))

        // Requesting only records the request on the activity's shadow; it grants nothing.
        PermissionUtils.requestPermission(activity, permission, 1010)
        assertEquals(permission, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        assertFalse(PermissionUtils.hasPermission(activity, permission))

        // Granting through the application's shadow is what turns hasPermission to true.
        shadowOf(app).grantPermissions(permission)
        assertTrue(PermissionUtils.hasPermission(activity, permission))
    }
}
