package app.ui.callbacks.pdf;

import com.melvarel.pdfviewer.pdfreader.ui.activities.documents.PdfReaderActivity;

/**
 * Pairs the reader activity with a document path. Both fields are final and set only at
 * construction.
 */
public final class DocumentHolder {
    public final PdfReaderActivity activity;
    public final String path;

    public DocumentHolder(PdfReaderActivity pdfReaderActivity, String str) {
        this.activity = pdfReaderActivity;
        this.path = str;
    }
}
