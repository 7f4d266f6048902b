/*
 * Answers whether a PDF needs a password by trying to open it with PdfBox-Android. The activity it
 * holds serves only as the context for the library's resource loader.
 */
package com.privoza.libconverterpdf.utils;

import android.app.Activity;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;

import java.io.File;
import java.io.IOException;

public class PDFUtils {

    private final Activity mContext;

    public PDFUtils(Activity context) {
        mContext = context;
    }

    /**
     * True when the PDF at path can't be opened without a password; a file that can't be read at
     * all counts as not encrypted.
     */
    public boolean isPDFEncrypted(String path) {
        PDFBoxResourceLoader.init(mContext);
        try (PDDocument ignored = PDDocument.load(new File(path))) {
            // Opening without a password also succeeds for files encrypted with an empty user
            // password. The document is closed again at once.
            return false;
        } catch (InvalidPasswordException e) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
