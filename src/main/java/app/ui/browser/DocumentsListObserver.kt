/*
 * Reads the adapter from the home list's RecyclerView on each emission. When no adapter is set, or
 * it is not a PdfListAdapter, the list is dropped.
 */
package app.ui.browser

import androidx.lifecycle.Observer
import app.ads.ui.PdfListAdapter
import com.melvarel.pdfviewer.pdfreader.models.PdfModels

/**
 * Passes each emitted list to the home list's adapter.
 */
class DocumentsListObserver(private val fragment: HomeFragment) : Observer<List<PdfModels>> {
    override fun onChanged(pdfModels: List<PdfModels>) {
        (fragment.binding.rcvPdf.adapter as? PdfListAdapter)?.setPdfList(pdfModels)
    }
}
