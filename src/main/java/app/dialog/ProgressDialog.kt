/*
 * A bare, undimmed, cancelable spinner dialog whose window wraps the progress layout.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.view.Window
import com.melvarel.pdfviewer.pdfreader.R

class ProgressDialog(context: Context) : Dialog(context, R.style.ThemeDialogWithoutDim) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The transparent window background leaves only the layout's own drawing visible.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setTitle("")
        setCancelable(true)
        setContentView(R.layout.layout_progress_bar)
        // Wrap-content sizing is applied after the content view is set.
        window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
