/*
 * Watches the password field of PasswordInputDialog and clears its error display. While the
 * dialog's isInputAllowed flag is false, the first change that leaves text present sets the flag
 * back, hides the wrong-password label and restores the normal field background.
 */
package app.dialog

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.melvarel.pdfviewer.pdfreader.R
import com.google.android.material.textfield.TextInputEditText
import common.utils.ViewUtils.getDrawableCompat
import common.utils.ViewUtils.setBackgroundCompat

internal class PasswordTextWatcher(private val dialog: PasswordInputDialog) : TextWatcher {
    /**
     * Only onTextChanged does any work. TextWatcher requires the other two callbacks.
     */
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

    // Clears the wrong-password state once the user starts typing
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        // The flag makes the reset run once per error, and later keystrokes skip it until the
        // dialog clears the flag again. A change that empties the field, such as deleting
        // everything, does not trigger the reset.
        if (!dialog.isInputAllowed && charSequence.length > 0) {
            dialog.isInputAllowed = true
            dialog.findViewById<TextView>(R.id.txtWrongPass).visibility = android.view.View.GONE
            dialog.findViewById<TextInputEditText>(R.id.edtPass).setBackgroundCompat(
                dialog.context.getDrawableCompat(R.drawable.shape_background_input_password)
            )
        }
    }

    override fun afterTextChanged(editable: Editable) {}
}
