package com.privoza.libconverterpdf.utils.text_to_pdf;

import android.content.Context;
import android.net.Uri;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;

import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.POIXMLException;
import org.apache.xmlbeans.XmlException;

import q.a.a.o.a.a;
import q.a.a.o.c.c;
import q.a.a.o.c.d_2;
import q.a.a.o.c.o_2;
import q.a.a.o.c.r_2;
import q.a.a.o.c.v;
import q.d.a.c.a.a.c0;
import q.d.a.c.a.a.q_2;

public class DocxFileReader extends FileReader {

    public DocxFileReader(Context mContext) {

        super(mContext);
    }

    /**
     * All extracted text is collected in one buffer and written as a single justified paragraph at
     * the end.
     */
    @Override
    public void createDocumentFromStream(Uri uri, Document document, Font font, InputStream stream) throws DocumentException, IOException {
        String txt ;
        d_2 docxDocument = new d_2(stream);
        a ext =
                new a(docxDocument);
        StringBuffer text = new StringBuffer();
        q.a.a.o.b.a mainParaExt = ext.a.M;
        ext.b(text, mainParaExt);

        // Each entry's text is written between the main ext.b call above and the ext.a call below.
        for (o_2 note : ext.a.D) {
            try {
                // Keeps the checked exception handlers below valid
                if (false) throw new IOException();
                if (false) throw new XmlException((String) null);

                q.a.a.o.b.a noteExt = null;
                c0 notesRange = null;
                if (note.a.u() != null) {
                    notesRange = note.a.u().g();
                }

                // notesRange stays null when note.a.u() is null; in that case both noteExt calls
                // are skipped, so noteExt is never used while null.
                if (notesRange != null) {
                    noteExt = new q.a.a.o.b.a(ext.a, notesRange);
                    ext.b(text, noteExt);
                }

                for (r_2 n : note.c) {
                    text.append(n.toString());
                }

                // Append the comments referenced by this element
                StringBuffer commentText = new StringBuffer();

                for (q.d.a.c.a.a.r_2 r : note.a.H()) {
                    q_2 part = r;
                    c foundNote = null;
                    String id = part.getId().toString();
                    // The first entry whose id string equals the run's id wins; ids with no match
                    // add nothing.
                    for(c note1 : note.b.B){
                        foundNote = note1.a.equals(id)?note1:null;
                        if(foundNote != null) break;
                    }
                    if (foundNote != null) {
                        commentText.append("\tComment by " + foundNote.b + ": " + foundNote.c.toString());
                    }

                }
                text.append(commentText.toString());
                // The newline is appended even when no comment matched.
                text.append('\n');

                txt = note.d.toString();
                // Empty text is skipped so it adds no blank line.
                if (txt != null && txt.length() > 0) {
                    text.append(txt + "\n");
                }

                if (notesRange != null) {
                    ext.a(text, noteExt);
                }
            } catch (IOException e) {
                // Wraps checked exceptions in the unchecked POIXMLException; read() catches it as
                // an Exception.
                throw new POIXMLException(e);
            } catch (XmlException e) {
                throw new POIXMLException(e);
            }
        }

        for (v tb : ext.a.E) {
            text.append(tb.a_4.toString());
            text.append('\n');
        }

        // This is the closing call paired with ext.b(text, mainParaExt) above, made after all
        // per-entry text.
        ext.a(text, mainParaExt);

        Paragraph paragraph = new Paragraph(text.toString()+"\n", font);
        paragraph.setAlignment(Element.ALIGN_JUSTIFIED);
        document.add(paragraph);
    }
}
