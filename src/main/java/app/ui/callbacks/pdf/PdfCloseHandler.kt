/*
 * A no-argument function object that finishes the PDF reader activity when invoked.
 */
package app.ui.callbacks.pdf

import com.melvarel.pdfviewer.pdfreader.ui.activities.documents.PdfReaderActivity

class PdfCloseHandler(
    private val activity: PdfReaderActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
