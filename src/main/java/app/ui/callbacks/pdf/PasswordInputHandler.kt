package app.ui.callbacks.pdf

import app.ui.dragndrop.AnimatedLayout
import com.melvarel.pdfviewer.pdfreader.ui.activities.documents.PdfReaderActivity

class PasswordInputHandler(
    private val activity: PdfReaderActivity
) : (String) -> Unit {
    override fun invoke(pass: String) {

        // Reload the document with the entered password
        val config = activity.mBinding.pdfView.m(activity.fileUri)
        config.h = pass
        config.c = PdfLoadErrorHandler(activity)
        config.b = DocumentHolder(activity, pass)
        config.k = g.h.a.a.m.a.WIDTH
        config.i = AnimatedLayout(activity, false)
        config.d = activity
        // Every field is set before a() runs, and the password goes to both the config and
        // DocumentHolder.
        config.a()
    }
}
