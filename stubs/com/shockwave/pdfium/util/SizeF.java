// Stand-in for PdfiumAndroid's com.shockwave.pdfium.util.SizeF (the native pdfium renderer can't load
// on this JVM): a scaled page size.
package com.shockwave.pdfium.util;

/**
 * Equality here is identity; PdfiumAndroid's SizeF compares width and height.
 */
public class SizeF {
    private final float width;
    private final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
