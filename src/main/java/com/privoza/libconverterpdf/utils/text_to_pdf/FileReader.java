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
     * Every failure is printed and discarded, so the caller gets no signal. A null stream from the
     * resolver leaves the document unchanged.
     */
    public void read(Uri uri, Document document, Font font) {
        try {
            ContentResolver resolver = mContext.getContentResolver();
            InputStream stream = resolver.openInputStream(uri);
            if (stream == null) {
                return;
            }
            createDocumentFromStream(uri, document, font, stream);
            stream.close();
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Receives an open stream that read() closes after this returns normally.
     */
    public abstract void createDocumentFromStream(Uri uri, Document document,
                                                  Font font, InputStream stream)
            throws DocumentException, IOException;
}
