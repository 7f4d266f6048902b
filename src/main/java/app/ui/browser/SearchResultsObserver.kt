/*
 * Observer of the search results: each list it receives replaces the contents of the fragment's
 * result list.
 */
package app.ui.browser

import androidx.lifecycle.Observer
import app.ads.ui.PdfListAdapter
import com.melvarel.pdfviewer.pdfreader.models.PdfModels

/**
 * Passes each list of search results to the search list's adapter.
 */
class SearchResultsObserver(private val fragment: SearchFragment) : Observer<List<PdfModels>> {
    /**
     * The safe cast skips the update while the list has no adapter yet, or has an adapter of
     * another type.
     */
    override fun onChanged(pdfModels: List<PdfModels>) {
        (fragment.binding.rvListFileName.adapter as? PdfListAdapter)?.setPdfList(pdfModels)
    }
}
