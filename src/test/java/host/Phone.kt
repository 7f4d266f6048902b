/*
 * Acts as the device and the user for the app under Robolectric, keeping a stack of activity
 * controllers whose last entry is top. launch and open set up an activity. Then run advances the
 * main looper in steps of at most 100 ms, and after each step settle updates the stack: it tears
 * down finishing activities and hands back their results, answers the top's newest permission
 * request, puts intents for other packages in outside, and shows activities the app started. tap,
 * back and runUntil all end in run. Each new Phone also resets storage and process-wide
 * singletons.
 */
package host

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import host.media.MediaIndexProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import app.billing.BillingIapService
import com.melvarel.pdfviewer.pdfreader.databases.PdfRoomDatabase
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The host's part, as a phone would do it: starts the app's launcher, starts each activity the app
 * asks for, grants a permission when the app asks (a user tapping Allow), lets the main looper run,
 * taps views, and shows what is on the screen. No app logic.
 */
class Phone {
    val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Controllers of the activities built so far, oldest first. Entries leave only in settle, once
     * their activity is finishing.
     */
    private val running = mutableListOf<ActivityController<out Activity>>()
    /**
     * The permission request answered last, compared by identity, because the shadow keeps
     * returning that same request as lastRequestedPermission after it is answered.
     */
    private var answered: Any? = null
    /** What the user answers when the app asks for a permission. */
    var allowPermissions = true
    /** The activity that started each activity for a result, to hand the result back to. */
    private val callers = mutableMapOf<Activity, Activity>()

    /** Intents for other apps (store page, settings, share, mail...), as the app started them. */
    val outside = mutableListOf<Intent>()

    init {
        // one storage root holding Documents/ and the rest, as on a phone, emptied for each run
        phoneStorage.deleteRecursively()
        phoneStorage.mkdirs()
        ShadowEnvironment.setExternalStorageDirectory(phoneStorage.toPath())
        ShadowEnvironment.setExternalStoragePublicDirectory(phoneStorage.toPath())
        // a new process: the app's database singleton opens anew
        PdfRoomDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        BillingIapService.instance = null
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        Robolectric.setupContentProvider(MediaIndexProvider::class.java, "media")
        // FileProvider keeps its roots in a static cache; each test has its own storage folder
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    /** The visible activity. */
    val top: Activity get() = running.last().get()

    fun launch(): Phone {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // first() throws if no launcher activity of this package is listed; show needs the
        // explicit class name set below.
        val info = app.packageManager.queryIntentActivities(main, 0).first().activityInfo
        return open(main.setClassName(app, info.name))
    }

    /** Opens an activity from outside the app, as another app or the launcher would. */
    fun open(intent: Intent): Phone {
        show(intent)
        return run(0)
    }

    /**
     * Pushes a controller for intent over the current top, which is paused first. caller, if
     * given, receives this activity's result in settle.
     */
    private fun show(intent: Intent, caller: Activity? = null) {
        // intent must name a component, which is why settle sends intents without one to outside
        // before calling here.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // a singleTop activity already on top gets the intent as a new one
        val singleTop = app.packageManager.getActivityInfo(intent.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
        // A singleTop match on top gets newIntent, and no new entry in running or callers is made.
        running.lastOrNull()?.takeIf { singleTop && it.get().javaClass == cls }?.let { it.newIntent(intent); return }
        // A top that is already finishing is not paused here; settle pauses it during its
        // teardown.
        running.lastOrNull()?.takeIf { !it.get().isFinishing }?.pause()
        val controller = Robolectric.buildActivity(cls, intent)
        if (running.isNotEmpty()) shadowOf(controller.get()).setIsTaskRoot(false)
        running += controller.setup()
        if (caller != null) callers[controller.get()] = caller
    }

    /** Lets the main looper run for [millis], doing what the system does meanwhile. */
    fun run(millis: Long = 0): Phone {
        var left = millis
        // Steps of at most 100 ms let settle react between them. For example, run(250) idles 100,
        // 100 and 50 ms, settling after each, and run(0) makes one zero-length pass that runs
        // tasks already due.
        do {
            val step = minOf(left, 100L)
            // background work runs in real time meanwhile
            Thread.sleep(minOf(step, 20L))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            left -= step
            settle()
        } while (left > 0)
        return this
    }

    /**
     * Loops until a pass finds nothing to do. Each pass tears down finishing activities, then
     * handles at most one new permission request, outside intent or in-app start, and any of those
     * restarts the loop.
     */
    private fun settle() {
        while (true) {
            val finished = running.filter { it.get().isFinishing }
            finished.forEach {
                it.pause().stop().destroy()
                running.remove(it)
                val done = it.get()
                // Only activities shown with a caller hand back a result, and the request intent
                // passed is the one the finished activity was started with.
                callers.remove(done)?.let { caller -> shadowOf(caller).receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent) }
            }
            // Only the top activity's newest request is ever answered.
            val asked = running.lastOrNull()?.let { shadowOf(it.get()).lastRequestedPermission }
            if (asked != null && asked !== answered) {
                val activity = running.last().get()
                answered = asked
                if (allowPermissions) shadowOf(app).grantPermissions(*asked.requestedPermissions)
                val answer = if (allowPermissions) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
                // Delivered directly, with one answer per permission name: a request for two
                // permissions with allowPermissions true gets two PERMISSION_GRANTED under its own
                // requestCode.
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    IntArray(asked.requestedPermissions.size) { answer })
                continue
            }
            val next = shadowOf(app).nextStartedActivity ?: running.lastOrNull()?.let { shadowOf(it.get()).nextStartedActivity }
            // Intents without a component land here too, even when one would resolve to an
            // activity of this app.
            if (next != null && (next.component == null || next.component!!.packageName != app.packageName)) {
                outside += next
                continue
            }
            if (next != null) {
                // Peeked, not taken, so a plain startActivity is not paired with a waiting
                // for-result record whose intent differs.
                val forResult = running.lastOrNull()?.let { shadowOf(it.get()).peekNextStartedActivityForResult() }
                val caller = if (forResult != null && forResult.intent.filterEquals(next)) {
                    shadowOf(top).nextStartedActivityForResult
                    top
                } else null
                show(next, caller)
                continue
            }
            // After a teardown the newly exposed top is resumed, unless it is finishing too. In
            // that case the next pass tears it down as well.
            if (finished.isNotEmpty() && running.isNotEmpty() && !top.isFinishing) running.last().resume()
            if (finished.isEmpty()) return
        }
    }

    /** Lets the phone run until [done] holds, while the app's background work goes on. */
    fun runUntil(done: () -> Boolean): Phone {
        // The deadline is wall-clock time; each try advances the looper 50 ms but sleeps only 20
        // ms for real.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) { if (done()) return this; run(50) }
        throw AssertionError("timed out on:\n" + screen())
    }

    /** A finger down and up on the middle of [view]. */
    fun tap(view: View): Phone {
        // dispatchTouchEvent takes coordinates relative to view, so this hits its centre wherever
        // it sits; a view not yet laid out is tapped at 0, 0.
        val x = view.width / 2f
        val y = view.height / 2f
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        return run(0)
    }

    /**
     * If findViewById gives null, this fails with a NullPointerException before any event is sent.
     */
    fun tap(id: Int): Phone = tap(top.findViewById<View>(id))

    fun back(): Phone {
        top.onBackPressed()
        return run(0)
    }

    /** The activity, its visible fragments, the texts on the screen and the dialogs shown over it. */
    fun screen(): String {
        val activity = top
        val out = StringBuilder("activity: ${activity.javaClass.simpleName}\n")
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.filter { it.isVisible }?.forEach {
            out.append("fragment: ${it.javaClass.simpleName}\n")
        }
        texts(activity.window.decorView).forEach { out.append("text: ").append(it).append('\n') }
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { dialog ->
            out.append("dialog: ${dialog.javaClass.simpleName}\n")
            texts(dialog.window!!.decorView).forEach { out.append("  text: ").append(it).append('\n') }
        }
        return out.toString()
    }

    /**
     * Walks depth-first in child order, skipping blank texts and views not shown (hidden
     * themselves or under a hidden ancestor). A TextView subclass such as Button yields its own
     * text and is not searched further.
     */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Draws the screen into a PNG file. */
    fun png(file: File): File {
        val root = top.window.decorView
        // At least 1 by 1, because createBitmap rejects the zero size of a view not yet laid out.
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    companion object {
        /**
         * One path for the whole process: every Phone reuses it and its constructor wipes it, so
         * files from an earlier Phone are gone.
         */
        val phoneStorage: File = java.nio.file.Files.createTempDirectory("phone").resolve("storage/emulated/0").toFile()
    }
}
