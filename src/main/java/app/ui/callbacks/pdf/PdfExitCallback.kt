/*
 * Leaves the PDF reader after a boolean result, first closing the app-open ad when true; as task
 * root it also removes the task.
 */
package app.ui.callbacks.pdf

import app.listener.callback.ResultCallback
import com.melvarel.pdfviewer.pdfreader.ui.activities.documents.PdfReaderActivity

class PdfExitCallback(
    private val activity: PdfReaderActivity
) : ResultCallback {
    override fun onResult(result: Boolean) {

        if (result) {
            activity.closeAppOpenAd()
        }

        if (activity.isTaskRoot) {
            activity.finishAndRemoveTask()
            activity.finish()
        } else {
            activity.finish()
        }
    }
}
