/*
 * After a search finishes, updates the search screen's renameDivider, which serves as its empty
 * state. A start of loading changes nothing.
 */
package app.ui.browser

import androidx.lifecycle.Observer

/**
 * When a search ends, shows the empty state only when nothing matched.
 */
class LoadingStateObserver(private val fragment: SearchFragment) : Observer<Boolean> {
    override fun onChanged(isLoadingData: Boolean) {
        if (!isLoadingData) {
            // The search posts its results and its end from another thread, and "ended" can be
            // handed over before results already queued: look at the list after them.
            fragment.binding.renameDivider.post {
                if (fragment.viewModel.pdfList.value.isNullOrEmpty()) {
                    fragment.showView(fragment.binding.renameDivider)
                } else {
                    fragment.hideView(fragment.binding.renameDivider)
                }
            }
        }
    }
}
