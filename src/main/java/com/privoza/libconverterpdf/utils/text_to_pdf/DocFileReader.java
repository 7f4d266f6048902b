/*
 * Converts a legacy binary Word stream into one justified paragraph of the PDF document. It peeks
 * at the first six bytes and rejects RTF content. It then pushes those bytes back and hands the
 * stream to POI's OLE2 file system and Word extractor. Any failure is rethrown unchanged, whether
 * checked or not.
 */
package com.privoza.libconverterpdf.utils.text_to_pdf;

import android.content.Context;
import android.net.Uri;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;

import java.io.InputStream;
import java.io.PushbackInputStream;

import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.poifs.filesystem.DirectoryNode;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public class DocFileReader extends FileReader {

    public DocFileReader(Context mContext) {
        super(mContext);
    }

    @Override
    public void createDocumentFromStream(Uri uri, Document document, Font font, InputStream stream) {
        try {
            // The pushback capacity of six matches the header buffer, so every byte read here can
            // be unread.
            PushbackInputStream pStream = new PushbackInputStream(stream, 6);
            byte[] b = new byte[6];
            pStream.read(b);
            // An RTF file starts with "{\rtf"
            if (b[0] == '{' && b[1] == '\\' && b[2] == 'r' && b[3] == 't' && b[4] == 'f') {
                throw new IllegalArgumentException("The document is really a RTF file");
            }
            // Unreading restores the header, so POIFSFileSystem parses the stream from its first
            // byte.
            pStream.unread(b);
            DirectoryNode fs = new POIFSFileSystem(pStream).getRoot();

            WordExtractor txtPieces =
                    new WordExtractor(fs);

            Paragraph paragraph = new Paragraph(txtPieces.getText() + "\n", font);
            paragraph.setAlignment(Element.ALIGN_JUSTIFIED);
            document.add(paragraph);
        } catch (Throwable e) {
            throw rethrow(e);
        }

    }
    /**
     * The unchecked cast to an erased type parameter lets a checked exception escape without being
     * declared or wrapped. The return type only lets callers write "throw rethrow(e)".
     */
    private static <T extends Throwable> RuntimeException rethrow(
            final Throwable cause) throws T {
        throw (T) cause;
    }
}
