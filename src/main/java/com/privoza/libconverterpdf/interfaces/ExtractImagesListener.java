/*
 * Callback that PdfToImages calls once before rendering and once afterwards, with either resetView
 * or updateView.
 */
package com.privoza.libconverterpdf.interfaces;

import java.util.ArrayList;

/**
 * Told by PdfToImages, on the main thread, when page extraction starts and ends.
 */
public interface ExtractImagesListener {
    /** No page could be extracted. */
    void resetView();

    void extractionStarted();

    /**
     * imageCount equals the size of imagePaths, which lists the written PNG files in page order.
     */
    void updateView(int imageCount, ArrayList<String> imagePaths);
}
