package app.ui.browser

import androidx.lifecycle.Observer

/**
 * When a search ends, shows the empty state only when nothing matched.
 */
class LoadingStateObserver(private val fragment: SearchFragment) : Observer<Boolean> {
    override fun onChanged(isLoadingData: Boolean) {
        if (!isLoadingData) {
            if (fragment.viewModel.pdfList.value.isNullOrEmpty()) {
                fragment.showView(fragment.binding.renameDivider)
            } else {
                fragment.hideView(fragment.binding.renameDivider)
            }
        }
    }
}
