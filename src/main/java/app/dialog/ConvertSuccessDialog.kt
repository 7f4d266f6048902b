/*
 * Asks, once a conversion has finished, whether to open the result. Each of the two buttons runs
 * its own callback and then closes the dialog.
 */
package app.dialog

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.billing2.FullScreenDialog
import com.melvarel.pdfviewer.pdfreader.R
import common.utils.ViewUtils.setActionListener
import ui.action.ActionListener

class ConvertSuccessDialog(
    context: Context,
    private val onClickOpenFile: () -> Unit,
    private val onClickCancelOpen: () -> Unit,
) : FullScreenDialog(context),
    ActionListener {

    init {
        setContentView(R.layout.dialog_convert_success)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setActionListener(findViewById<TextView>(R.id.btn_dialog_cancel), this)
        setActionListener(findViewById<TextView>(R.id.btn_dialog_ok), this)
        scaleView(findViewById<ImageView>(R.id.img_done), 185, 192)
    }

    /**
     * Each callback runs before dismiss, so it acts while the dialog is still showing. An id that
     * matches neither button falls through the when and does nothing.
     */
    override fun onTouch(view: View?, event: MotionEvent?) {
        when (view?.id) {
            R.id.btn_dialog_ok -> {
                onClickOpenFile()
                dismiss()
            }

            R.id.btn_dialog_cancel -> {
                onClickCancelOpen()
                dismiss()
            }
        }
    }
}
