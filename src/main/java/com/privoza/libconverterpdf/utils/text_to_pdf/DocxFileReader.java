/*
 * Extracts all text from a DOCX stream with POI and appends it to the PDF document as one
 * justified paragraph. Errors from parsing or adding propagate to the caller.
 */
package com.privoza.libconverterpdf.utils.text_to_pdf;

import android.content.Context;
import android.net.Uri;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;

import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

public class DocxFileReader extends FileReader {

    public DocxFileReader(Context mContext) {

        super(mContext);
    }

    @Override
    public void createDocumentFromStream(Uri uri, Document document, Font font, InputStream stream) throws DocumentException, IOException {
        // XWPFDocument parses the whole package from the stream before any text is extracted.
        XWPFDocument docxDocument = new XWPFDocument(stream);
        XWPFWordExtractor ext =
                new XWPFWordExtractor(docxDocument);
        StringBuffer text = new StringBuffer(ext.getText());

        // All extracted text, line breaks included, becomes a single paragraph in the given font.
        Paragraph paragraph = new Paragraph(text.toString()+"\n", font);
        paragraph.setAlignment(Element.ALIGN_JUSTIFIED);
        document.add(paragraph);
    }
}
