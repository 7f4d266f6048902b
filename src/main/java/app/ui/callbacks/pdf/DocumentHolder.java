package app.ui.callbacks.pdf;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.melvarel.pdfviewer.pdfreader.ui.activities.documents.PdfReaderActivity;

/**
 * Pairs the reader activity with a password. Both fields are final and set only at
 * construction.
 */
public final class DocumentHolder implements OnLoadCompleteListener {
    public final PdfReaderActivity activity;
    public final String password;

    public DocumentHolder(PdfReaderActivity pdfReaderActivity, String password) {
        this.activity = pdfReaderActivity;
        this.password = password;
    }

    /**
     * The document opened with this password: keep it for reloads and the print check, and close
     * the password dialog.
     */
    @Override
    public final void loadComplete(int nbPages) {
        activity.password = password;
        if (activity.passwordDialog != null) {
            activity.passwordDialog.dismiss();
        }
    }
}
