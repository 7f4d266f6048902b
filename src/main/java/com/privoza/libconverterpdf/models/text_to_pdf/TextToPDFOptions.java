/*
 * Immutable settings for one text-to-PDF conversion, created only through Builder and read by
 * TextToPDFUtils when the background task runs.
 */
package com.privoza.libconverterpdf.models.text_to_pdf;

import android.content.Context;
import android.net.Uri;

/**
 * What TextToPdfAsync converts (inFileUri) and how the PDF pages look.
 */
public class TextToPDFOptions {

    private final String mFileName;
    private final String mPageSize;
    /**
     * The source document. It is handed to the reader chosen by file extension, which does the
     * opening.
     */
    private final Uri mInFileUri;
    /**
     * Font size in points for the Helvetica text. If never set, it stays 0.
     */
    private final int mFontSize;
    /**
     * A packed color for the page background. Left unset it is 0, which java.awt.Color turns into
     * black.
     */
    private final int mPageColor;

    private TextToPDFOptions(Builder builder) {
        mFileName = builder.mFileName;
        mPageSize = builder.mPageSize;
        mInFileUri = builder.mInFileUri;
        mFontSize = builder.mFontSize;
        mPageColor = builder.mPageColor;
    }

    public String getPageSize() {
        return mPageSize;
    }

    public Uri getInFileUri() {
        return mInFileUri;
    }

    public int getFontSize() {
        return mFontSize;
    }

    public int getPageColor() {
        return mPageColor;
    }

    /**
     * Each setter returns this builder; build() takes a copy, so one builder can serve many calls.
     */
    public static class Builder {
        private String mFileName;
        private String mPageSize;
        private Uri mInFileUri;
        private int mFontSize;
        private int mPageColor;

        public Builder(Context context) {
        }

        public Builder setFileName(String fileName) {
            mFileName = fileName;
            return this;
        }

        public Builder setPageSize(String pageSize) {
            mPageSize = pageSize;
            return this;
        }

        public Builder setInFileUri(Uri inFileUri) {
            mInFileUri = inFileUri;
            return this;
        }

        public Builder setFontSize(int fontSize) {
            mFontSize = fontSize;
            return this;
        }

        public Builder setPageColor(int pageColor) {
            mPageColor = pageColor;
            return this;
        }

        /**
         * Nothing is checked here, so a missing page size or uri shows up only when the conversion
         * runs.
         */
        public TextToPDFOptions build() {
            return new TextToPDFOptions(this);
        }
    }
}
