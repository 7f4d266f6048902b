/*
 * Reads a page number typed into the dialog and hands it to the caller, showing toasts for empty
 * or overlong input.
 */
package app.dialog

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.billing2.FullScreenDialog
import com.melvarel.pdfviewer.pdfreader.R
import com.google.android.material.textfield.TextInputEditText
import common.utils.ViewUtils.setActionListener
import common.utils.ViewUtils.showToast
import common.utils.ViewUtils.showToastRes
import ui.action.ActionListener

class GoToPageDialog(
    context: Context,
    private val onClickPageNumber: (page: Int) -> Unit,
) : FullScreenDialog(context),
    ActionListener {

    init {
        setContentView(R.layout.dialog_go_to_page)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setActionListener(findViewById<TextView>(R.id.btn_dialog_ok_page), this)
        setActionListener(findViewById<TextView>(R.id.btn_dialog_cancel_page), this)
    }

    override fun onTouch(view: View?, event: MotionEvent?) {
        when (view?.id) {
            R.id.btn_dialog_ok_page -> {
                // Empty text shows the hint toast, and more than nine characters shows the error
                // toast. In both cases the dialog stays open so the user can correct the entry.
                val pageNumberString = findViewById<TextInputEditText>(R.id.edtNumberPage).text.toString()
                if (pageNumberString.isNotEmpty()) {
                    // More than 9 digits could overflow an Int
                    if (pageNumberString.length > 9) {
                        showToast(context.resources.getString(R.string.input_page_error))
                    } else {
                        // The number passes to the caller as typed, so "12" gives 12. Nothing here
                        // checks it against the document's page count, and the dialog closes only
                        // after the callback returns.
                        onClickPageNumber(pageNumberString.toInt())
                        dismiss()
                    }
                } else {
                    showToastRes(R.string.dialog_go_to_page_detail)
                }
            }

            R.id.btn_dialog_cancel_page -> {
                dismiss()
            }
        }
    }
}
