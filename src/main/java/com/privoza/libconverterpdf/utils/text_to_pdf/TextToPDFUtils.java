/*
 * Builds a PDF from a text-like source. createPdfFromTextFile sets up the page, the writer and the
 * font, then hands the open document to a FileReader picked by extension, which adds the content
 * before the document is closed.
 */
package com.privoza.libconverterpdf.utils.text_to_pdf;

import android.app.Activity;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;
import com.privoza.libconverterpdf.models.text_to_pdf.TextToPDFOptions;

import java.awt.Color;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a text, .docx or .doc file as a PDF, through the FileReader that fits its extension.
 */
public class TextToPDFUtils {

    private final Activity mContext;

    public TextToPDFUtils(Activity context) {
        mContext = context;
    }

    /**
     * Throws when the PDF can't be written; a source nothing could be read from leaves the
     * document without pages, and closing it then throws too.
     */
    public void createPdfFromTextFile(TextToPDFOptions options, String fileExtension, String outputPath)
            throws DocumentException, IOException {
        // Copied because PageSize's rectangles are shared. The page color loses any alpha through
        // java.awt.Color.
        Rectangle pageSize = new Rectangle(PageSize.getRectangle(options.getPageSize()));
        pageSize.setBackgroundColor(new Color(options.getPageColor()));
        // No margins are given, so iText's default margins of 36 points apply.
        Document document = new Document(pageSize);
        // The writer must be attached before open(), or the pages would not reach the file.
        PdfWriter.getInstance(document, new FileOutputStream(outputPath));
        document.open();
        Font font = new Font(Font.HELVETICA, options.getFontSize());
        // One font is built here and used by the reader for all the text.
        getFileReader(fileExtension).read(options.getInFileUri(), document, font);
        document.close();
    }

    private FileReader getFileReader(String fileExtension) {
        // Matches only the exact lowercase extension with its dot, so ".DOCX" or "docx" fall
        // through to the text reader. Every call creates a new reader.
        switch (fileExtension) {
            case ".docx":
                return new DocxFileReader(mContext);
            case ".doc":
                return new DocFileReader(mContext);
            default:
                return new TextFileReader(mContext);
        }
    }
}
