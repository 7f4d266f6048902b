/*
 * Toggles the home screen's loading dialog and its layoutEmpty view from the loading flag.
 */
package app.ui.browser

import androidx.lifecycle.Observer

/**
 * Shows the loading dialog while loading; when loading ends, shows the empty state only for an empty list.
 */
class DocumentsLoadingObserver(private val fragment: HomeFragment) : Observer<Boolean> {
    override fun onChanged(isLoadingData: Boolean) {
        if (isLoadingData) {
            fragment.showLoadingDialog()
        } else {
            // A null list counts as empty, so the empty state shows even before any list is
            // posted.
            if (fragment.viewModel.pdfList.value.isNullOrEmpty()) {
                fragment.showView(fragment.binding.layoutEmpty)
            } else {
                fragment.hideView(fragment.binding.layoutEmpty)
            }
            fragment.dismissLoadingDialog()
        }
    }
}
