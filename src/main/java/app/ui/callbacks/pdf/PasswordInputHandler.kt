package app.ui.callbacks.pdf

import app.ui.dragndrop.AnimatedLayout
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.melvarel.pdfviewer.pdfreader.ui.activities.documents.PdfReaderActivity

class PasswordInputHandler(
    private val activity: PdfReaderActivity
) : (String) -> Unit {
    override fun invoke(pass: String) {

        // Reload the document with the entered password
        val config = activity.mBinding.pdfView.fromUri(activity.fileUri)
        config.password(pass)
        config.onError(PdfLoadErrorHandler(activity))
        config.onLoad(DocumentHolder(activity, pass))
        config.pageFitPolicy(FitPolicy.WIDTH)
        config.scrollHandle(AnimatedLayout(activity, false))
        config.onPageChange(activity)
        // Every field is set before load() runs, and the password goes to both the config and
        // DocumentHolder.
        config.load()
    }
}
