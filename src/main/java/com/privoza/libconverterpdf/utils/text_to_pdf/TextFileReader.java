/*
 * Turns a plain text stream into PDF content, adding one justified paragraph per line read, in
 * file order.
 */
package com.privoza.libconverterpdf.utils.text_to_pdf;

import android.content.Context;
import android.net.Uri;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TextFileReader extends FileReader {

    public TextFileReader(Context mContext) {
        super(mContext);
    }

    @Override
    public void createDocumentFromStream(Uri uri, Document document,
                                         Font font, InputStream stream)
            throws DocumentException, IOException {
        String line = null;
        // An InputStreamReader built without a charset decodes with the platform default.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream));
        // readLine strips the line terminator, so each paragraph gets a newline appended back. An
        // empty stream adds nothing to the document.
        while ((line = bufferedReader.readLine()) != null) {
            System.out.println("line = " + line);
            Paragraph paragraph = new Paragraph(line + "\n", font);
            paragraph.setAlignment(Element.ALIGN_JUSTIFIED);
            document.add(paragraph);
        }
        // Closing the reader also closes the wrapped stream.
        bufferedReader.close();
    }

}
