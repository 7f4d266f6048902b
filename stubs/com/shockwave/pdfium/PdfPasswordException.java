// Stand-in for PdfiumAndroid's com.shockwave.pdfium.PdfPasswordException: thrown by the pdfbox-backed
// PdfiumCore when a PDF's password is wrong or missing.
package com.shockwave.pdfium;

import java.io.IOException;

public class PdfPasswordException extends IOException {
    public PdfPasswordException(String message) {
        super(message);
    }
}
