/*
 * A dialog base that uses the ThemeDialog style with no title bar and a transparent window
 * background, plus the same sizing helper that BaseFragment offers, relative to a 1080-pixel-wide
 * design.
 */
package app.billing2

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import com.melvarel.pdfviewer.pdfreader.R
import common.utils.ViewUtils as PreferenceUtils

open class FullScreenDialog(context: Context) : Dialog(context, R.style.ThemeDialog) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    open fun scaleView(v: View, actualWidth: Int, actualHeight: Int) {
        val boundary = PreferenceUtils.getDisplayMetrics().widthPixels * actualWidth / 1080
        // Unlike the BaseFragment version, actualHeight has no default here; passing 0 still makes
        // the view square.
        val height = if (actualHeight == 0) boundary else actualHeight * boundary / actualWidth
        val params = v.layoutParams
        params.width = boundary
        params.height = height
    }
}
