/*
 * Confirms a file deletion. Only the OK button runs the delete callback, and both buttons then
 * close the dialog.
 */
package app.dialog

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.billing2.FullScreenDialog
import com.melvarel.pdfviewer.pdfreader.R
import common.utils.ViewUtils.setActionListener
import ui.action.ActionListener

class DeleteFileDialog(
    context: Context,
    private val onClickDeleteFile: () -> Unit,
) : FullScreenDialog(context),
    ActionListener {

    init {
        setContentView(R.layout.dialog_delete_file)
        setCancelable(false)
        setActionListener(findViewById<TextView>(R.id.btn_dialog_ok_delete), this)
        setActionListener(findViewById<TextView>(R.id.btn_dialog_cancel_delete), this)
    }

    override fun onTouch(view: View?, event: MotionEvent?) {
        when (view?.id) {
            R.id.btn_dialog_ok_delete -> {
                onClickDeleteFile()
                dismiss()
            }

            // Cancel only dismisses the dialog. No callback tells the caller that the user
            // declined.
            R.id.btn_dialog_cancel_delete -> {
                dismiss()
            }
        }
    }
}
