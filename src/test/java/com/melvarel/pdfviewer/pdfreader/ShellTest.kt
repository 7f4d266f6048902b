/*
 * Each test drives the Phone host through launches, taps and looper runs, then inspects the top
 * activity, the visible fragments, shown dialogs, toasts and the outgoing intents collected in
 * phone.outside. Reminder checks read the shadow AlarmManager and NotificationManager. localTimeIs
 * replaces the default time zone, and restoreZone puts back the zone captured at construction
 * after every test. ViewUtils preferences act as switches and flags between steps.
 */
package com.melvarel.pdfviewer.pdfreader

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.ads.config.StoragePaths
import app.check.controller.UpdateController
import app.dialog.ExitDialog
import app.dialog.RateDialog
import app.dialog.RemoveAdsDialog
import app.dialog.UpdateDialog
import app.notification.NotificationHelper
import app.ui.browser.BrowseFragment
import app.ui.browser.ExtensionFragment
import app.ui.browser.HomeFragment
import app.ui.browser.SearchFragment
import com.melvarel.pdfviewer.pdfreader.databases.PdfRoomDatabase
import com.melvarel.pdfviewer.pdfreader.models.PdfFavorite
import com.melvarel.pdfviewer.pdfreader.receiver.AlarmReceiver
import com.melvarel.pdfviewer.pdfreader.ui.activities.ExtensionActivity
import com.melvarel.pdfviewer.pdfreader.ui.activities.SplashActivity
import com.privoza.networklibs.core.model.AppInfo
import com.google.gson.Gson
import common.utils.ViewUtils
import host.Phone
import me.relex.circleindicator.CircleIndicator3
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Calendar
import java.util.TimeZone

/** The app's shell: tutorial, splash, main tabs and toolbar, exit, update, tool switches, reminder. */
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    private val phone = Phone()
    private val app = phone.app
    /**
     * Re-fetched on each use, so every read sees the current shadow state.
     */
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notificationManager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val notifications get() = shadowOf(notificationManager)
    /**
     * Captured when the test instance is built, before any test changes the default zone.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    private fun shown(id: Int) = phone.top.findViewById<View>(id).isShown
    /**
     * The visible fragments of the top activity; the tab tests expect exactly one.
     */
    private fun visible() = (phone.top as FragmentActivity).supportFragmentManager.fragments.filter { it.isVisible }
    /**
     * The 100 ms run lets the first fragment commit after launch.
     */
    private fun openMain() = phone.open(Intent(app, MainActivity::class.java)).run(100)

    /** Lets the app's background work end (billing, database) while the main looper runs. */
    private fun waitFor(done: () -> Boolean) = phone.runUntil(done)
    private fun tab(id: Int) = phone.tap(id).run(100)

    @Test
    fun firstRunShowsTheTutorialOnceThenSplashThenHome() {
        // A fresh install starts with the tutorial.
        phone.launch()
        val pager = phone.top.findViewById<ViewPager2>(R.id.vp_tutorial)
        assertEquals(4, pager.adapter!!.itemCount)
        assertEquals(4, phone.top.findViewById<CircleIndicator3>(R.id.ci_tutorial).childCount)
        for (page in 0..2) {
            assertEquals(page, pager.currentItem)
            // On pages 0 to 2, Next is always shown, Skip appears from page 1, and Start stays
            // hidden.
            assertEquals(listOf(true, page > 0, false), listOf(shown(R.id.btn_next), shown(R.id.btn_skip), shown(R.id.btn_start)))
            phone.tap(R.id.btn_next)
        }
        // On the last page only Start is shown.
        assertEquals(listOf(false, false, true), listOf(shown(R.id.btn_next), shown(R.id.btn_skip), shown(R.id.btn_start)))
        phone.tap(R.id.btn_start)
        assertTrue(phone.top is SplashActivity)
        // 3100 ms passes the splash delay; the splash test shows that 2900 ms is not enough.
        phone.run(3100)
        assertTrue(phone.top is MainActivity)
        assertEquals("HOME", visible().single().tag)
        // the next start goes straight to the splash
        phone.launch()
        assertTrue(phone.top is SplashActivity)
    }

    @Test
    fun skipOnAMiddlePageEndsTheTutorial() {
        // Skip on page 1 also ends the tutorial. It clears the first-install flag, whose default
        // of true means unset counts as a first run.
        phone.launch().tap(R.id.btn_next).tap(R.id.btn_skip)
        assertTrue(phone.top is SplashActivity)
        assertFalse(ViewUtils.getBoolean("is_first_install_app", true))
    }

    @Test
    fun splashRestoresUnpaidFetchesCachesAndOpensMainOnceAdsAreSet() {
        phone.open(Intent(app, SplashActivity::class.java))
        val splash = phone.top as SplashActivity
        // Waits until ads are initialised; the config fetch is asserted done by then too.
        waitFor { splash.isAdInitialized }
        assertFalse(splash.isAdsRemoved)
        assertTrue(splash.isConfigFetched && splash.isAdInitialized)
        // The fetched navigation config is cached as a string that includes the fbAdsBanner key.
        assertTrue(ViewUtils.getString("CACHE_NAVIGATE_APP", "").contains("fbAdsBanner"))
        phone.run(2900)
        assertTrue(phone.top is SplashActivity)
        // Main opens between 2900 and 3100 ms after ads are ready, and the splash finishes itself.
        phone.run(200)
        assertTrue(phone.top is MainActivity)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun mainAsksForStorageThenShowsTabsToolbarAndExit() {
        openMain()
        val main = phone.top as MainActivity
        // Write storage is the only permission requested on start.
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", shadowOf(main).lastRequestedPermission.requestedPermissions.single())
        // Starting creates six folders under the documents directory.
        assertEquals(6, File(StoragePaths.documentsDir).listFiles()!!.count { it.isDirectory })
        assertEquals("HOME", visible().single().tag)
        // mapOf keeps insertion order, so the loop ends back on Home.
        val tabs = mapOf(R.id.menu_browse to BrowseFragment::class.java, R.id.menu_bookmark to HomeFragment::class.java,
            R.id.menu_history to HomeFragment::class.java, R.id.menu_explore to ExtensionFragment::class.java,
            R.id.menu_home to HomeFragment::class.java)
        for ((id, fragment) in tabs) {
            tab(id)
            assertEquals(fragment, visible().single().javaClass)
            // The sort icon shows only on the bookmark and history tabs.
            assertEquals(id == R.id.menu_bookmark || id == R.id.menu_history, shown(R.id.imgSort))
        }
        phone.tap(R.id.imgSearch)
        assertTrue(visible().any { it is SearchFragment })
        // The first back closes search and leaves only Home; the next back raises the exit dialog.
        phone.back()
        assertEquals(listOf(HomeFragment::class.java), visible().map { it.javaClass })
        phone.back()
        val exit = ShadowDialog.getLatestDialog() as ExitDialog
        assertTrue(exit.isShowing)
        phone.tap(exit.findViewById<View>(R.id.tv_cancel_exit))
        assertFalse(exit.isShowing || main.isFinishing)
        // Back shows the same ExitDialog instance again, so its exit button can be tapped through
        // the old reference.
        phone.back().tap(exit.findViewById<View>(R.id.tv_exit))
        assertTrue(main.isFinishing)
    }

    @Test
    fun storageRefusedForGoodExplainsAndOffersTheSettings() {
        // The phone denies every permission request.
        phone.allowPermissions = false
        openMain()
        val main = phone.top as MainActivity
        // No fragment is shown while storage is refused.
        assertTrue(visible().isEmpty())
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<android.app.AlertDialog>().single()
        phone.tap(dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE))
        // The dialog's positive button opens the app-details settings screen.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, phone.outside.last().action)
        assertTrue(main.waitingForPermission)
    }

    @Test
    fun updateDialogShowsTheNewerVersionLaterClosesForcedStays() {
        openMain()
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<UpdateDialog>().single()
        assertTrue(dialog.isShowing)
        assertEquals("A new version of PDF Reader is available.", dialog.findViewById<TextView>(R.id.tv_content).text.toString())
        phone.tap(dialog.findViewById<View>(R.id.tv_later))
        assertFalse(dialog.isShowing)
        // A forced update with versionCode 6 is fed straight into the controller.
        val info = Gson().fromJson("""{"versionCode":6,"forceUpdate":"yes","updateEn":"Update now","urlSwitch":""}""", AppInfo::class.java)
        UpdateController(phone.top).showUpdateIfNewer(phone.top, info)
        phone.run()
        val forced = ShadowDialog.getLatestDialog() as UpdateDialog
        // Back does not close a forced dialog; it is still showing after the update tap below.
        forced.onBackPressed()
        phone.tap(forced.findViewById<View>(R.id.tv_update))
        assertTrue(forced.isShowing)
        // Update opens the store entry for the app's own package, and the forced dialog has no
        // Later button.
        assertEquals("market://details?id=${app.packageName}", phone.outside.last().dataString)
        assertFalse(forced.findViewById<View>(R.id.tv_later).isShown)
    }

    @Test
    fun exploreOpensEachToolSwitchedOnAndComingSoonWhenOff() {
        openMain()
        tab(R.id.menu_explore)
        val tools = mapOf(R.id.ll_extension_word to "TYPE_WORD", R.id.ll_extension_image to "TYPE_IMAGE",
            R.id.ll_extension_pdf_to_image to "TYPE_PDF_TO_IMAGE", R.id.ll_extension_text to "TYPE_TEXT",
            R.id.ll_extension_reorder_page to "TYPE_REORDER_PAGE")
        // Each tool that is switched on opens ExtensionActivity with its type. Finishing it and
        // running the looper returns to Main.
        for ((id, type) in tools) {
            phone.tap(id)
            assertTrue(phone.top is ExtensionActivity)
            assertEquals(type, phone.top.intent.getStringExtra("KEY_TYPE_EXTENSION"))
            phone.top.finish()
            phone.run()
        }
        // A limit of 0 switches the text tool off, so its tap stays on Main and shows the
        // coming-soon toast.
        ViewUtils.putInt("LIMIT_EXTENSION_TEXT", 0)
        phone.tap(R.id.ll_extension_text)
        assertTrue(phone.top is MainActivity)
        assertEquals(app.getString(R.string.coming_soon), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun exploreExtrasRateShareFeedbackStoreAndPremium() {
        openMain()
        tab(R.id.menu_explore)
        phone.tap(R.id.ll_share_app)
        // Share sends the store web link for the app's package as plain text.
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", phone.outside.last().getStringExtra(Intent.EXTRA_TEXT))
        phone.tap(R.id.ll_feedback)
        assertEquals("support@mail.example", phone.outside.last().getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        phone.tap(R.id.rl_extension_read_more_files)
        assertEquals("market://details?id=com.melvarel.ms.office.document", phone.outside.last().dataString)
        // rate: a sad face sends feedback mail, love opens the store and is not asked again
        phone.tap(R.id.ll_rate)
        var rate = ShadowDialog.getLatestDialog() as RateDialog
        // A sad face plus Submit sends a mail intent aimed at one fixed mail app's package.
        phone.tap(rate.findViewById<View>(R.id.imgSad)).tap(rate.findViewById<View>(R.id.txtSubmit))
        assertEquals("com.google.android.gm", phone.outside.last().`package`)
        phone.tap(R.id.ll_rate)
        rate = ShadowDialog.getLatestDialog() as RateDialog
        // Submitting with the default face opens the store for the app.
        phone.tap(rate.findViewById<View>(R.id.txtSubmit))
        assertEquals("market://details?id=${app.packageName}", phone.outside.last().dataString)
        phone.tap(R.id.ll_rate)
        // After a loving rating, the third tap neither reshows the dialog nor sends a new intent;
        // the last one is still the store link.
        assertTrue(ShadowDialog.getLatestDialog() === rate && !rate.isShowing)
        assertEquals("market://details?id=${app.packageName}", phone.outside.last().dataString)
        // premium: the purchase ends unpaid
        phone.tap(R.id.rl_extension_premium)
        val premium = ShadowDialog.getLatestDialog() as RemoveAdsDialog
        phone.tap(premium.findViewById<View>(R.id.ll_remove_ads))
        // The purchase ends with the iap_error_others toast, the dialog closes, and ads stay on.
        assertEquals(app.getString(R.string.iap_error_others), ShadowToast.getTextOfLatestToast())
        assertFalse(premium.isShowing || (phone.top as MainActivity).isAdsRemoved)
    }

    @Test
    fun reminderIsSetAtStartShownWhenItFiresAndOpensTheSplash() {
        // The alarm is read before any launch, so it is set up when the app starts.
        val alarm = alarms.nextScheduledAlarm!!
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        val slots = listOf(9 to 0, 11 to 30, 15 to 0, 17 to 30, 21 to 0)
        // EXTRA_POSITION indexes the slot list, so position 1 must fire at 11:30.
        val position = alarm.operation.let { shadowOf(it).savedIntent.getIntExtra("EXTRA_POSITION", -1) }
        assertEquals(slots[position], at.get(Calendar.HOUR_OF_DAY) to at.get(Calendar.MINUTE))
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis())
        // A limit of 1 switches the reminder on; it is then rescheduled and fired.
        ViewUtils.putInt("LIMIT_NOTIFICATION", 1)
        NotificationHelper.scheduleReminder(app)
        alarms.fireAlarm(alarms.peekNextScheduledAlarm()!!)
        phone.run()
        // Notification 102 uses a custom content view, which is inflated here to read its text.
        val shown = notifications.getNotification(102)
        val title = shown.contentView.apply(app, null).findViewById<TextView>(R.id.txtContent).text.toString()
        assertTrue(title in app.resources.getStringArray(R.array.title_notification))
        // Firing schedules the next reminder.
        assertTrue(alarms.scheduledAlarms.isNotEmpty())
        // The notification's tap opens the splash.
        shown.contentIntent.send()
        phone.run()
        assertTrue(phone.top is SplashActivity)
    }

    /** Moves the device's zone so that the local time now is [minutes] after midnight. */
    private fun localTimeIs(minutes: Int) {
        // The offset is the wanted minute minus the current UTC minute of day, mod 1440. Wanting
        // 420 (07:00) at UTC minute 1000 gives floorMod(-580, 1440) = 860, that is GMT+14:20.
        val offset = Math.floorMod(minutes - (System.currentTimeMillis() / 60000 % 1440).toInt(), 1440)
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:%02d", offset / 60, offset % 60)))
    }

    @Test
    fun reminderGoesToTheNextSlotOfTodayOrTomorrowMorning() {
        val slots = listOf(9 * 60, 11 * 60 + 30, 15 * 60, 17 * 60 + 30, 21 * 60)
        // local time now, expected slot, days ahead
        for ((now, slot, days) in listOf(Triple(7 * 60, 0, 0), Triple(17 * 60 + 45, 4, 0), Triple(22 * 60, 0, 1))) {
            // Three cases: 07:00 goes to slot 0 today at 09:00, 17:45 to slot 4 at 21:00 because
            // 17:30 has passed, and 22:00 to slot 0 tomorrow.
            localTimeIs(now)
            NotificationHelper.scheduleReminder(app)
            // single() shows each reschedule leaves exactly one alarm.
            val alarm = alarms.scheduledAlarms.single()
            val expected = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_YEAR, days)
                set(Calendar.HOUR_OF_DAY, slots[slot] / 60); set(Calendar.MINUTE, slots[slot] % 60); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }
            // The trigger is the slot's exact minute, with seconds and milliseconds zero.
            assertEquals(expected.timeInMillis, alarm.triggerAtTime)
            assertEquals(slot, shadowOf(alarm.operation).savedIntent.getIntExtra("EXTRA_POSITION", -1))
        }
    }

    @Test
    fun alarmShowsTheReminderAsItsSwitchAndRandomGateDecide() {
        // Sends the alarm broadcast directly with a slot and limit, after clearing notifications,
        // and reports whether exactly one notification was posted.
        fun fire(position: Int, limit: Int): Boolean {
            notificationManager.cancelAll()
            app.sendBroadcast(Intent(app, AlarmReceiver::class.java).setAction("KEY_RUN_ALARM_DEFAULT")
                .putExtra("EXTRA_POSITION", position).putExtra("LIMIT_NOTIFICATION", limit))
            phone.run()
            return notifications.size() == 1
        }
        // With the switch on, slot 2 always shows.
        assertTrue(fire(2, 1))
        // Slots 0 and 4 show even with the switch off.
        assertTrue(fire(0, 0) && fire(4, 0))
        // slots 1 to 3 with the switch off: one draw in two
        val draws = (1..40).map { fire(1 + it % 3, 0) }
        assertTrue(true in draws && false in draws)
    }

    @Test
    fun sortPopupTicksTheCurrentOrderAndSortsTheList() {
        val dao = PdfRoomDatabase.getDatabase(app).documentDao()
        // name (compared as words, so "C" after "b"), date, last opened
        for ((name, date, opened) in listOf(Triple("b", 3L, 1L), Triple("C", 1L, 3L), Triple("a", 2L, 2L))) {
            // The "/shell/" prefix separates these rows from any others in the list.
            dao.insertFavorite(PdfFavorite(filePath = "/shell/$name.pdf", name = "$name.pdf", icon = R.drawable.ic_pdf, dateTime = date, timeOpen = opened))
        }
        openMain()
        tab(R.id.menu_bookmark)
        val bookmarks = visible().single() as HomeFragment
        fun names() = bookmarks.viewModel.pdfList.value!!.map { it.filePath }.filter { it.startsWith("/shell/") }
        waitFor { names().size == 3 }
        fun popup() = shadowOf(app).latestPopupWindow.contentView
        fun ticks(): List<Boolean> {
            phone.tap(R.id.imgSort)
            return listOf(R.id.checkbox_sort_name, R.id.checkbox_sort_time, R.id.checkbox_sort_time_add).map { popup().findViewById<CheckBox>(it).isChecked }
        }
        // The default order is by date, the middle box.
        assertEquals(listOf(false, true, false), ticks())
        // Choosing name closes the popup and orders a, b, C without regard to case.
        phone.tap(popup().findViewById<View>(R.id.btn_checkbox_sort_name))
        assertFalse(shadowOf(app).latestPopupWindow.isShowing)
        assertEquals(listOf("/shell/a.pdf", "/shell/b.pdf", "/shell/C.pdf"), names())
        assertEquals(listOf(true, false, false), ticks())
        phone.tap(popup().findViewById<View>(R.id.btn_checkbox_sort_time))
        // By date, newest first: b (3), a (2), C (1).
        assertEquals(listOf("/shell/b.pdf", "/shell/a.pdf", "/shell/C.pdf"), names())
        assertEquals(listOf(false, true, false), ticks())
        phone.tap(popup().findViewById<View>(R.id.btn_checkbox_sort_time_add))
        // By last opened, newest first: C (3), a (2), b (1).
        assertEquals(listOf("/shell/C.pdf", "/shell/a.pdf", "/shell/b.pdf"), names())
        bookmarks.sortDocuments(MainActivity.SortMode.NAME, false)
        // Name sorting with false reverses it to C, b, a.
        assertEquals(listOf("/shell/C.pdf", "/shell/b.pdf", "/shell/a.pdf"), names())
        tab(R.id.menu_history)
        // The history tab shows the third box, last opened, as ticked.
        assertEquals(listOf(false, false, true), ticks())
    }
}
