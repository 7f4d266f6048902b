/*
 * A non-cancelable rename prompt. OK hands the field text to onClickRename and closes the dialog,
 * unless the text is empty or a single space. In that case a toast shows the naming rule and the
 * dialog stays open. Cancel dismisses without any callback.
 */
package app.dialog

import android.content.Context
import android.view.MotionEvent
import android.view.View
import app.billing2.FullScreenDialog
import com.melvarel.pdfviewer.pdfreader.R
import com.google.android.material.textfield.TextInputEditText
import common.utils.ViewUtils
import ui.action.ActionListener

class RenameFileDialog(context: Context, val onClickRename: (String) -> Unit) : FullScreenDialog(context), ActionListener {

    init {
        setContentView(R.layout.dialog_rename_file)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        ViewUtils.setActionListener(findViewById(R.id.btn_dialog_ok_rename), this)
        ViewUtils.setActionListener(findViewById(R.id.btn_dialog_cancel_rename), this)
    }

    override fun onTouch(view: View?, event: MotionEvent?) {
        when (view?.id) {
            R.id.btn_dialog_ok_rename -> {
                if (findViewById<TextInputEditText>(R.id.edtRenameFile).text.toString().isNotEmpty()) {
                    // Together the length and contains checks match only the exact string " ". Two
                    // spaces, " a", or names with inner spaces all pass through to the callback.
                    if (findViewById<TextInputEditText>(R.id.edtRenameFile).text.toString().length == 1 &&
                        findViewById<TextInputEditText>(R.id.edtRenameFile).text.toString().contains(" ")
                    ) {
                        ViewUtils.showToast(context.resources.getString(R.string.dialog_rename_detail))
                    } else {
                        // The callback gets the raw text with no trimming, and dismiss runs only
                        // after the callback returns.
                        onClickRename(findViewById<TextInputEditText>(R.id.edtRenameFile).text.toString())
                        dismiss()
                    }
                } else {
                    ViewUtils.showToast(context.resources.getString(R.string.dialog_rename_detail))
                }
            }

            R.id.btn_dialog_cancel_rename -> {
                dismiss()
            }
        }
    }
}
