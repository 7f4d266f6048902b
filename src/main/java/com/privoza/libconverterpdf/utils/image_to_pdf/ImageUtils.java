/*
 * Process-wide singleton, created eagerly. Its public field starts as null and is shared by every
 * caller.
 */
package com.privoza.libconverterpdf.utils.image_to_pdf;

/**
 * Holds the image scale type chosen for the next images to PDF conversion.
 */
public class ImageUtils {

    private static final ImageUtils INSTANCE = new ImageUtils();

    public String mImageScaleType;

    private ImageUtils() {
    }

    public static ImageUtils getInstance() {
        return INSTANCE;
    }
}
