/*
 * Shared helpers for random ids, date text, decimal size units and screen-relative view sizing.
 * Helper wraps the same three functions for callers that hold an instance.
 */
package app.pdf.files

import android.view.View
import common.utils.ViewUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Ids, dates, size units and view sizing, reached both directly and through helper.
 */
object CommonUtils {
    /**
     * Decimal units: 1 MB is 1,000,000 bytes, and GB and TB each add a further factor of 1000.
     */
    const val MB = 1000L * 1000L
    const val GB = MB * 1000L
    const val TB = GB * 1000L

    @JvmField
    val helper = Helper()

    @JvmStatic
    fun generateId(): String = UUID.randomUUID().toString()

    @JvmStatic
    fun formatDateTime(time: Long): String = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(Date(time))

    /**
     * Sizes the view against a 1080 px wide screen: w is its width there, h its height (0 gives a
     * square).
     */
    @JvmStatic
    fun resizeView(view: View, w: Int, h: Int) {
        val width = ViewUtils.getDisplayMetrics().widthPixels * w / 1080
        val params = view.layoutParams
        params.width = width
        // The height keeps the w:h ratio. On a 720 px screen, w 94 and h 75 give a width of 62 and
        // a height of 75*62/94 = 49. A w of 0 with a nonzero h divides by zero.
        params.height = if (h == 0) width else h * width / w
        view.layoutParams = params
    }

    class Helper {
        fun generateId() = CommonUtils.generateId()

        fun formatDate(time: Long) = formatDateTime(time)

        fun resizeView(view: View, w: Int, h: Int) = CommonUtils.resizeView(view, w, h)
    }
}
