/*
 * Text watcher for the search input; only the state after each edit matters, so the two earlier
 * hooks are empty.
 */
package app.ui.browser

import android.text.Editable
import android.text.TextWatcher

/**
 * Searches again for the input's text each time it changes.
 */
class SearchTextWatcher(private val fragment: SearchFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Every edit searches again with the whole text, so clearing the field searches for an
        // empty string.
        fragment.viewModel.searchPdf(s.toString())
    }
}
