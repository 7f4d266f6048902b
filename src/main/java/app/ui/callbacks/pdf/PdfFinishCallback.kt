/*
 * Finishes the PDF reader after a boolean result, first closing the app-open ad when the result is
 * true.
 */
package app.ui.callbacks.pdf

import app.listener.callback.ResultCallback
import com.melvarel.pdfviewer.pdfreader.ui.activities.documents.PdfReaderActivity

class PdfFinishCallback(
        private val activity: PdfReaderActivity
) : ResultCallback {
    override fun onResult(result: Boolean) {

        if (result) {
            activity.closeAppOpenAd()
        }

        activity.finish()
    }
}
