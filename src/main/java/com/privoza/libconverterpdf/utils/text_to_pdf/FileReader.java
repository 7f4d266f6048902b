package com.privoza.libconverterpdf.utils.text_to_pdf;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;

import java.io.IOException;
import java.io.InputStream;

/**
 * Base for readers that copy the content behind a Uri into an iText document.
 */
public abstract class FileReader {

    public Context mContext;

    public FileReader(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Every failure reaches the caller, and the stream is closed on every path. A null stream from
     * the resolver leaves the document unchanged.
     */
    public void read(Uri uri, Document document, Font font) throws DocumentException, IOException {
        ContentResolver resolver = mContext.getContentResolver();
        InputStream stream = resolver.openInputStream(uri);
        if (stream == null) {
            return;
        }
        try {
            createDocumentFromStream(uri, document, font, stream);
        } finally {
            stream.close();
        }
    }

    /**
     * Receives an open stream that read() closes after this returns or throws.
     */
    public abstract void createDocumentFromStream(Uri uri, Document document,
                                                  Font font, InputStream stream)
            throws DocumentException, IOException;
}
