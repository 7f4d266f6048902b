/*
 * Callback pair for TextToPdfAsync. Unlike the image callback, the result carries only a success
 * flag and no path.
 */
package com.privoza.libconverterpdf.interfaces;

/**
 * Told by TextToPdfAsync, on the main thread, when a text/Word to PDF conversion starts and ends.
 */
public interface OnTextToPdfInterface {
    void onPDFCreationStarted();

    void onPDFCreated(boolean success);
}
