/*
 * Mutable settings filled in before a CreatePdf task starts and read from its background thread,
 * so they should not change while the task runs. No setter checks its value.
 */
package com.privoza.libconverterpdf.models.image_to_pdf;

import java.util.ArrayList;

/**
 * What CreatePdf puts into the PDF (one page per image path) and how the pages look.
 */
public class ImageToPDFOptions {

    /**
     * In PDF points. A width of 0 or less draws no border; any larger width frames each image on
     * all four sides.
     */
    private int mBorderWidth;
    /**
     * Parsed with Integer.parseInt, so it must be a plain integer string; "30%" would fail the
     * whole conversion. Bitmap.compress accepts only 0 to 100.
     */
    private String mQualityString;
    /**
     * A page size name looked up through PageSize, e.g. "A4". The same size is used for every
     * page.
     */
    private String mPageSize;
    private boolean mPasswordProtected;
    private boolean mWatermarkAdded;
    private int mMarginLeft;
    private int mMarginRight;
    private int mMarginTop;
    private int mMarginBottom;
    /**
     * Read as file system paths, in list order, one page per entry. The list object is stored as
     * given.
     */
    private ArrayList<String> mImagesUri;
    private String mImageScaleType;
    private String mPageNumStyle;
    /**
     * A packed color int, turned into a java.awt.Color that keeps only the red, green and blue
     * bytes, so any alpha is dropped.
     */
    private int mPageColor;
    private String mOutFileName;

    public int getBorderWidth() {
        return mBorderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        mBorderWidth = borderWidth;
    }

    /** The JPEG quality of the images in percent, e.g. "30". */
    public String getQualityString() {
        return mQualityString;
    }

    public void setQualityString(String qualityString) {
        mQualityString = qualityString;
    }

    public String getPageSize() {
        return mPageSize;
    }

    public void setPageSize(String pageSize) {
        mPageSize = pageSize;
    }

    public boolean isPasswordProtected() {
        return mPasswordProtected;
    }

    public void setPasswordProtected(boolean passwordProtected) {
        mPasswordProtected = passwordProtected;
    }

    public boolean isWatermarkAdded() {
        return mWatermarkAdded;
    }

    public void setWatermarkAdded(boolean watermarkAdded) {
        mWatermarkAdded = watermarkAdded;
    }

    /**
     * The argument order is left, right, top, bottom, in PDF points. CreatePdf subtracts these
     * margins from the page to get each image's box.
     */
    public void setMargins(int left, int right, int top, int bottom) {
        mMarginLeft = left;
        mMarginRight = right;
        mMarginTop = top;
        mMarginBottom = bottom;
    }

    public int getMarginLeft() {
        return mMarginLeft;
    }

    public int getMarginRight() {
        return mMarginRight;
    }

    public int getMarginTop() {
        return mMarginTop;
    }

    public int getMarginBottom() {
        return mMarginBottom;
    }

    public ArrayList<String> getImagesUri() {
        return mImagesUri;
    }

    public void setImagesUri(ArrayList<String> imagesUri) {
        mImagesUri = imagesUri;
    }

    /** "maintain_aspect_ratio" fits each image into the page; anything else stretches it. */
    public String getImageScaleType() {
        return mImageScaleType;
    }

    public void setImageScaleType(String imageScaleType) {
        mImageScaleType = imageScaleType;
    }

    public void setPageNumStyle(String pageNumStyle) {
        mPageNumStyle = pageNumStyle;
    }

    public int getPageColor() {
        return mPageColor;
    }

    public void setPageColor(int pageColor) {
        mPageColor = pageColor;
    }

    public void setOutFileName(String outFileName) {
        mOutFileName = outFileName;
    }
}
