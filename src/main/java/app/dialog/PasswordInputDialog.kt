/*
 * A blocking dialog that collects a password. On OK, a non-empty field is passed to onClickOK, and
 * an empty field triggers the wrong-password state instead. Cancel dismisses the dialog and then
 * calls onClickCancel. Both buttons report taps through the onTouch callback registered in init.
 * OK never dismisses the dialog, so the caller must either dismiss it on success or call
 * showWrongPassword to clear the field and show the error.
 */
package app.dialog

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.billing2.FullScreenDialog
import com.melvarel.pdfviewer.pdfreader.R
import com.google.android.material.textfield.TextInputEditText
import common.utils.ViewUtils
import ui.action.ActionListener

// 输入密码对话框
class PasswordInputDialog(context: Context, val onClickOK: (String) -> Unit, val onClickCancel: () -> Unit) : FullScreenDialog(context), ActionListener {

    /**
     * Set to false by showWrongPassword; nothing in this class sets it back to true.
     */
    var isInputAllowed = true

    init {
        setContentView(R.layout.dialog_input_password_pdf)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        ViewUtils.setActionListener(findViewById(R.id.btn_dialog_ok), this)
        ViewUtils.setActionListener(findViewById(R.id.btn_dialog_cancel), this)
        val imgLock = findViewById<ImageView>(R.id.imgLock)
        scaleView(imgLock, 80, 80)
        findViewById<TextInputEditText>(R.id.edtPass).addTextChangedListener(PasswordTextWatcher(this))
    }

    fun showWrongPassword() {
        isInputAllowed = false
        // The field is emptied before the error text and the wrong-password background are
        // applied, so a retry starts from blank input.
        findViewById<TextInputEditText>(R.id.edtPass).setText("")
        findViewById<TextView>(R.id.txtWrongPass).visibility = View.VISIBLE
        ViewUtils.setBackgroundDrawable(findViewById<TextInputEditText>(R.id.edtPass), ViewUtils.getDrawable(context, R.drawable.shape_background_wrong_password))
    }

    override fun onTouch(view: View?, event: MotionEvent?) {
        when (view?.id) {
            R.id.btn_dialog_ok -> {
                if (findViewById<TextInputEditText>(R.id.edtPass).text.toString().isNotEmpty()) {
                    onClickOK(findViewById<TextInputEditText>(R.id.edtPass).text.toString())
                } else {
                    showWrongPassword()
                }
            }

            R.id.btn_dialog_cancel -> {
                dismiss()
                onClickCancel()
            }
        }
    }
}
