/*
 * Every call checks enabled first, so while it is false nothing is written and msg is not even
 * converted to text. The many names all lead to d or e. TAG is used whenever no tag is given.
 */
package core.utils

import android.util.Log

/**
 * The app's log: android.util.Log, written only while enabled is true (GlobalApp turns it on).
 */
object Logger {
    private const val TAG = "Logger"

    @JvmStatic
    var enabled = false

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        // A null tag falls back to TAG. A null msg is logged as the text "null", because Kotlin's
        // toString on a null receiver returns that.
        if (enabled) Log.d(tag ?: TAG, msg.toString())
    }

    @JvmStatic
    fun info(tag: String?, msg: String?) {
        if (enabled) Log.i(tag ?: TAG, msg.toString())
    }

    @JvmStatic
    fun warning(tag: String?, msg: String?) {
        if (enabled) Log.w(tag ?: TAG, msg.toString())
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        if (enabled) Log.e(tag ?: TAG, msg.toString())
    }

    /**
     * debug, log and logDebug write at debug level, and error and logError write at error level.
     * The one-argument forms use TAG.
     */
    @JvmStatic fun d(msg: String?) = d(TAG, msg)
    @JvmStatic fun debug(msg: String?) = d(TAG, msg)
    @JvmStatic fun debug(tag: String?, msg: String?) = d(tag, msg)
    @JvmStatic fun log(msg: String?) = d(TAG, msg)
    @JvmStatic fun log(tag: String?, msg: String?) = d(tag, msg)
    @JvmStatic fun logDebug(tag: String?, msg: String?) = d(tag, msg)
    @JvmStatic fun error(tag: String?, msg: String?) = e(tag, msg)
    @JvmStatic fun logError(msg: String?) = e(TAG, msg)
}
