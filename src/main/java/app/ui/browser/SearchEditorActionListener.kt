/*
 * Hides the keyboard when the IME search action fires and consumes that action; any other action
 * returns false, so the view's default handling runs.
 */
package app.ui.browser

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.ads.config.UiUtils

class SearchEditorActionListener(private val fragment: SearchFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Ẩn bàn phím khi bấm tìm kiếm
            UiUtils.hideKeyboard(fragment.requireActivity())
            return true
        }
        return false
    }
}
