/*
 * Process-wide helper object. initialize, or its alias init, must store the application context
 * before any preference, toast or scan helper runs, because appContext is lateinit and reading it
 * earlier throws UninitializedPropertyAccessException. Many functions are aliases that forward to
 * a single implementation, e.g. getIntImmediately to getInt, so changes to behaviour belong in
 * that implementation. All the press-effect helpers end in attach, which adapts each listener kind
 * to the one ActionListener that SortTouchHandler takes.
 */
package common.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.Uri
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import core.file.FileOpener
import lib.helper.SortTouchHandler
import lib.helper.TouchListenerWrapper
import ui.action.ActionListener
import java.io.File
import kotlin.random.Random

/**
 * The app's small helpers: preferences (one file for every caller), toasts, images, the press
 * effect on views, media scans and store links. GlobalApp hands it the application context.
 */
object ViewUtils {
    /**
     * One preferences file holds every key, so keys from different features must not share a name.
     */
    private const val PREFS_NAME = "pdf_reader_prefs"

    /**
     * Lint warns about a Context in a static field; only the application context is stored here,
     * and it lives as long as the process.
     */
    @SuppressLint("StaticFieldLeak")
    @JvmStatic
    lateinit var appContext: Context

    @JvmStatic
    fun initialize(context: Context) {
        // The application context is stored instead of the given one, so an activity passed in is
        // not kept alive by this object.
        appContext = context.applicationContext
    }

    @JvmStatic
    fun init(context: Context) = initialize(context)

    /**
     * A getter, not a stored value: each call asks the context for the file, and Android hands
     * back its cached SharedPreferences instance for that name.
     */
    private val prefs: SharedPreferences
        get() = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    // Preferences

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    /**
     * apply() updates memory at once and writes to disk in the background, so a read right after
     * sees the value, but a process killed straight away may lose it.
     */
    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun getInt(key: String, defValue: Int): Int = prefs.getInt(key, defValue)

    @JvmStatic
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    /**
     * The platform getter is nullable; the elvis makes the result non-null by falling back to
     * defValue.
     */
    @JvmStatic
    fun getString(key: String, defValue: String): String = prefs.getString(key, defValue) ?: defValue

    @JvmStatic
    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    /** Written at once (commit), for values read right after, e.g. before the next screen. */
    @JvmStatic
    fun putBooleanImmediately(key: String, value: Boolean) {
        // commit() blocks the calling thread until the disk write ends, so it costs the main
        // thread more than apply().
        prefs.edit().putBoolean(key, value).commit()
    }

    /**
     * Despite their names, these read through the same cached preferences as getBoolean and
     * getInt, and flush nothing.
     */
    @JvmStatic fun getBooleanImmediately(key: String, defValue: Boolean) = getBoolean(key, defValue)
    @JvmStatic fun getIntImmediately(key: String, defValue: Int) = getInt(key, defValue)
    @JvmStatic fun getPrefBoolean(key: String, defValue: Boolean) = getBoolean(key, defValue)
    @JvmStatic fun saveBoolean(key: String, value: Boolean) = putBoolean(key, value)
    @JvmStatic fun save(key: String, value: String) = putString(key, value)
    @JvmStatic fun load(key: String, defValue: String) = getString(key, defValue)

    // Checks

    @JvmStatic
    fun isEmpty(text: String?): Boolean = TextUtils.isEmpty(text)

    @JvmStatic fun isNullOrEmpty(text: String?) = isEmpty(text)
    @JvmStatic fun isEmptyText(text: String?) = isEmpty(text)

    /**
     * Unlike isEmpty, this also treats whitespace as blank: "  " is blank but not empty.
     */
    @JvmStatic
    fun isBlank(text: String?): Boolean = text.isNullOrBlank()

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no network, which gives false. A connected
        // network without internet access still counts as available.
        return manager.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic fun isNetworkConnected(context: Context) = isNetworkAvailable(context)

    /** A number from min up to, but not including, max: randomInt(0, 2) is 0 one time in two. */
    @JvmStatic
    fun randomInt(min: Int, max: Int): Int = Random.nextInt(min, max)

    @JvmStatic fun getRandomInt(min: Int, max: Int) = randomInt(min, max)

    // Toasts

    @JvmStatic
    fun showToast(message: String?) = Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show()

    @JvmStatic
    fun showToast(@StringRes resId: Int) = showToast(appContext.getString(resId))

    @JvmStatic fun showToastRes(@StringRes resId: Int) = showToast(resId)

    /**
     * Extension form for Kotlin fragments; the receiver is not used, and the toast still goes
     * through the application context.
     */
    fun Fragment.toast(@StringRes resId: Int) = showToast(resId)

    // Screen, drawables and images

    @JvmStatic
    fun getDisplayMetrics(): DisplayMetrics = Resources.getSystem().displayMetrics

    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)

    fun Context.getDrawableCompat(@DrawableRes resId: Int) = getDrawable(this, resId)

    @JvmStatic
    fun setBackgroundDrawable(view: View, drawable: Drawable?) {
        // Passing null removes the background.
        view.background = drawable
    }

    fun View.setBackgroundCompat(drawable: Drawable?) = setBackgroundDrawable(this, drawable)

    @JvmStatic
    fun setIcon(context: Context, imageView: ImageView, @DrawableRes resId: Int) =
        imageView.setImageDrawable(getDrawable(context, resId))

    @JvmStatic
    fun loadImage(context: Context, imageView: ImageView, @DrawableRes resId: Int) {
        // Glide ties the request to the lifecycle of the given context, so a load started with an
        // activity stops when that activity is destroyed.
        Glide.with(context).load(resId).into(imageView)
    }

    @JvmStatic
    fun loadImage(context: Context, imageView: ImageView, path: String?, placeholder: Int, error: Int) {
        // The placeholder shows while loading, and the error drawable shows when the load fails.
        Glide.with(context).load(path).placeholder(placeholder).error(error).into(imageView)
    }

    @JvmStatic fun loadImageResource(context: Context, imageView: ImageView, resId: Int) = loadImage(context, imageView, resId)

    // Press effect: the listener is called when the pressed view is released

    private fun attach(view: View, listener: ActionListener) =
        view.setOnTouchListener(TouchListenerWrapper(SortTouchHandler(view, listener)))

    /**
     * Every press-effect variant ends in attach, which replaces any touch listener the view
     * already had, so a view keeps only the last one set.
     */
    @JvmStatic
    fun setActionListener(view: View, listener: ActionListener) = attach(view, listener)

    /**
     * Other listener interfaces are adapted with a lambda that forwards the view and the event to
     * their single method.
     */
    @JvmStatic
    fun setActionListener(view: View, listener: core.listener.ActionListener) =
        attach(view) { v, e -> listener.onAction(v, e) }

    /**
     * Both this extension and the static two-argument function would compile to
     * setActionListener(View, ActionListener), so this JVM name keeps them apart.
     */
    @JvmName("setActionListenerOn")
    fun View.setActionListener(listener: ActionListener) = attach(this, listener)

    /**
     * The same applies to the core.listener overload. The two extensions differ in parameter type,
     * so both can share the name setActionListenerOn.
     */
    @JvmName("setActionListenerOn")
    fun View.setActionListener(listener: core.listener.ActionListener) = setActionListener(this, listener)

    @JvmStatic
    fun setOnActionListener(view: View, listener: core.listener.ActionListener) = setActionListener(view, listener)

    /**
     * onViewAction needs a non-null event, and !! throws NullPointerException if the touch handler
     * passes null.
     */
    @JvmStatic
    fun setOnActionListener(view: View, listener: app.extension.convert.ActionListener) =
        attach(view) { v, e -> listener.onViewAction(v, e!!) }

    @JvmStatic fun setTouchListener(view: View, listener: ActionListener) = attach(view, listener)
    @JvmStatic fun setOnClick(view: View, listener: ActionListener) = attach(view, listener)
    @JvmStatic fun setClickListener(view: View, listener: ActionListener) = attach(view, listener)
    @JvmStatic fun setClickListener(view: View, listener: core.listener.ActionListener) = setActionListener(view, listener)
    @JvmStatic fun setClickListener(view: View, listener: app.extension.convert.ActionListener) = setOnActionListener(view, listener)

    /**
     * This listener receives the event as passed, nullable, with no !! check.
     */
    @JvmStatic
    fun setClickListener(view: View, listener: shared.listener.ActionListener) =
        attach(view) { v, e -> listener.onViewClick(v, e) }

    // Files and the media index

    @JvmStatic
    fun createFolder(path: String) {
        val dir = File(path)
        // An existing path, folder or file, is left as it is; otherwise the missing parent folders
        // are created too.
        if (!dir.exists()) dir.mkdirs()
    }

    @JvmStatic fun ensureDirectory(path: String) = createFolder(path)

    /** Hands the file, or a folder and the files in it, to the media scanner. */
    @JvmStatic
    fun scanFile(context: Context, path: String?) {
        if (path == null) return
        // listFiles returns null for a plain file or an unreadable folder, so a file is scanned
        // alone. For a folder /x/docs holding a.pdf and b.pdf, both files and the folder path
        // itself are scanned, but no deeper levels.
        val files = File(path).listFiles()?.map { it.absolutePath } ?: emptyList()
        // No MIME types and no completion callback are given, so the scanner works out the types
        // and the scan is not awaited.
        MediaScannerConnection.scanFile(context, (files + path).toTypedArray(), null, null)
    }

    @JvmStatic fun scanFolder(context: Context, path: String) = scanFile(context, path)
    @JvmStatic fun scanMedia(context: Context, path: String) = scanFile(context, path)

    fun Activity?.notifyFileCreated(path: String) {
        // A null activity is accepted, so callers need no check; nothing is scanned then.
        if (this != null) scanFile(this, path)
    }

    fun Activity.notifyFileSaved(path: String) = scanFile(this, path)

    /**
     * The path is handed to FileOpener's openFile rather than to a share intent built here.
     */
    @JvmStatic
    fun shareImage(context: Context, path: String) = FileOpener.getInstance().openFile(context, path)

    // Links

    @JvmStatic
    fun openUrl(context: Context, url: String) {
        // NEW_TASK lets a context that is not an activity, such as the stored application context,
        // start the viewer. When no app handles the URL, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The store app's page of the package, or its web page where no store app is installed. */
    @JvmStatic
    fun openStore(context: Context, packageName: String) {
        try {
            openUrl(context, "market://details?id=$packageName")
        } catch (e: ActivityNotFoundException) {
            // Reached only when no app handles the market scheme. If nothing handles the web
            // address either, that exception reaches the caller.
            openUrl(context, "https://play.google.com/store/apps/details?id=$packageName")
        }
    }
}
