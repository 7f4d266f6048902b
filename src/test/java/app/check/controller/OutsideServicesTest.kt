/*
 * Robolectric tests that run the remote-config, billing and update flows with the app's real
 * classes on a plain Activity. Each check keeps one order: initialise the config with defaults,
 * fetch, attach a completion listener bound to the activity, start the timeout timer, then idle
 * the main looper. That order delivers the fetch outcome before any assertion. The assertions read
 * their stored values back through ViewUtils, which setUp initialises.
 */
package app.check.controller

import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.os.Looper.getMainLooper
import app.billing.BillingIapService
import app.dialog.UpdateDialog
import com.adconfig.core.AdsConstants.FETCH_CACHE_EXPIRATION
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.melvarel.pdfviewer.pdfreader.R
import com.melvarel.pdfviewer.pdfreader.base.BaseActivity
import common.utils.ViewUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The remote config, billing and update services, driven the way MainActivity and SplashActivity drive them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OutsideServicesTest {
    /**
     * The five per-tool switch keys that the limit check writes; the tests read them back in this
     * order.
     */
    private val tools = listOf("LIMIT_EXTENSION_WORD", "LIMIT_EXTENSION_PDF_TO_IMAGE", "LIMIT_EXTENSION_IMAGE",
        "LIMIT_EXTENSION_TEXT", "LIMIT_EXTENSION_REORDER")
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // This must run before any ViewUtils.getInt or putInt call in the tests.
        ViewUtils.initialize(RuntimeEnvironment.getApplication())
        // setup() drives the activity to the resumed state, so listeners bound to it through
        // addOnCompleteListener(activity, ...) get their results.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /** MainActivity's limit checks: fetch with the defaults, listener on the task, then the timeout. */
    private fun runLimitChecks(): LimitExtensionController {
        val defaults = hashMapOf<String, Any>("PDF_TIMER_SHOW_FULL" to 30000, "PDF_REQUEST_CHECK_UPDATE_APP" to 1)
        val limit = LimitExtensionController(activity)
        val limitConfig = limit.remoteConfigManager.initRemoteConfig(false, defaults)
        limitConfig.fetch(FETCH_CACHE_EXPIRATION).addOnCompleteListener(activity, LimitExtensionListener(limit, limitConfig))
        limit.timeoutTimer.start(LimitExtensionTimeout(limit))
        val notification = LimitNotificationController(activity)
        val notificationConfig = notification.remoteConfigManager.initRemoteConfig(false, defaults)
        notificationConfig.fetch(FETCH_CACHE_EXPIRATION).addOnCompleteListener(activity, LimitNotificationListener(notification, notificationConfig))
        notification.timeoutTimer.start(LimitNotificationTimeout(notification))
        // idle() runs only what is due now, so the fetch results arrive while the timers' delayed
        // timeouts stay pending.
        shadowOf(getMainLooper()).idle()
        return limit
    }

    @Test
    fun toolSwitchesAreStoredOnAfterTheFetch() {
        val limit = runLimitChecks()
        assertEquals(listOf(1, 1, 1, 1, 1), tools.map { ViewUtils.getInt(it, 0) })
        assertEquals(1, ViewUtils.getInt("LIMIT_NOTIFICATION", 0))
        // the timeout comes later and finds the check done
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(11))
        // Eleven seconds of looper time let the timeout fire; timedOut staying false shows it
        // changed nothing.
        assertFalse(limit.timedOut)
    }

    @Test
    fun failedFetchStoresTheSwitchesOff() {
        // Each key is stored as 1 first and read below with a default of 1, so only an actual
        // write of 0 can pass.
        tools.forEach { ViewUtils.putInt(it, 1) }
        // no network: the fetch fails
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        runLimitChecks()
        assertEquals(listOf(0, 0, 0, 0, 0), tools.map { ViewUtils.getInt(it, 1) })
    }

    @Test
    fun removeAdsPurchaseEndsUnpaid() {
        // This test uses BaseActivity rather than the plain activity, because initBilling and
        // isAdsRemoved belong to it.
        val base = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // what the remove-ads button runs: billing can't set up without a store app
        base.initBilling()
        assertEquals(base.getString(R.string.iap_error_others), ShadowToast.getTextOfLatestToast())
        // a purchase flow started anyway ends with no purchase
        val item = SkuDetails("""{"productId":"pdf.reader.remove.ad","type":"inapp","price":"1 USD"}""")
        // billingClient!! also asserts that initBilling left a client behind even though setup
        // failed.
        BillingIapService.getInstance().billingClient!!.launchBillingFlow(base, BillingFlowParams.newBuilder().setSkuDetails(item).build())
        assertEquals(base.getString(R.string.iap_purchase_error), ShadowToast.getTextOfLatestToast())
        // The failed flow must leave the remove-ads state off.
        assertFalse(base.isAdsRemoved)
    }

    @Test
    fun updateNewerThanInstalledIsOffered() {
        // MainActivity's update check: the server's PDF_REQUEST_CHECK_UPDATE_APP (2) differs from the stored 1
        val controller = UpdateController(activity)
        val config = controller.remoteConfigManager.initRemoteConfig(false, hashMapOf<String, Any>("PDF_REQUEST_CHECK_UPDATE_APP" to 1))
        config.fetch(FETCH_CACHE_EXPIRATION).addOnCompleteListener(activity, UpdateCheckListener(controller, config))
        controller.timeoutTimer.start(UpdateTimeout(controller))
        shadowOf(getMainLooper()).idle()
        // the update server offers versionCode 6, newer than the installed 5
        val dialog = ShadowDialog.getLatestDialog() as UpdateDialog
        assertTrue(dialog.isShowing)
        assertEquals("A new version of PDF Reader is available.", dialog.strContent)
    }
}
