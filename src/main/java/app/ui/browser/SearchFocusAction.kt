/*
 * A Runnable that moves focus to the search fragment's text input and then asks the input method
 * to show the keyboard for it.
 */
package app.ui.browser

import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Puts the cursor in the search input and brings up the keyboard, while the screen is still shown.
 */
class SearchFocusAction(private val fragment: SearchFragment) : Runnable {
    override fun run() {
        // Once the fragment's view is destroyed there is no input left to focus, so a late run
        // does nothing.
        if (fragment.view == null) return
        val input = fragment.binding.edtRenameInput
        input.requestFocus()
        val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus is requested first because the keyboard is shown only for the focused view;
        // SHOW_IMPLICIT is a request the input method may turn down.
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
    }
}
