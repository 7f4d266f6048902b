/*
 * Callback pair for CreatePdf. onPDFCreated receives the output path even on failure, when the
 * file at that path has already been deleted.
 */
package com.privoza.libconverterpdf.interfaces;

/**
 * Told by CreatePdf, on the main thread, when an images to PDF conversion starts and ends.
 */
public interface OnPDFCreatedInterface {
    void onPDFCreationStarted();

    void onPDFCreated(boolean success, String path);
}
