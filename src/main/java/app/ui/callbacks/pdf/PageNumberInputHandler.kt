/*
 * Jumps the PDF view to a user-entered page number, or shows an error toast when it exceeds the
 * page count.
 */
package app.ui.callbacks.pdf

import com.melvarel.pdfviewer.pdfreader.R
import com.melvarel.pdfviewer.pdfreader.ui.activities.documents.PdfReaderActivity
import common.utils.ViewUtils

class PageNumberInputHandler(
        private val activity: PdfReaderActivity
) : (Int) -> Unit {
    override fun invoke(pageNumber: Int) {

        val view = activity.mBinding.pdfView

        // For a 10-page document, 10 jumps to index 9 and 11 shows the toast.
        if (pageNumber <= view.pageCount) {
            // Page numbers entered by the user start at 1
            view.jumpTo(pageNumber - 1, false)
        } else {
            ViewUtils.showToast(activity.resources.getString(R.string.input_page_error))
        }
    }
}
