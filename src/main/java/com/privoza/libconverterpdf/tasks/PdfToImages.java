/*
 * AsyncTask that renders a PDF's pages to images with PdfBox-Android. The listener hears
 * extractionStarted on the main thread, then the pages are rendered and saved in the background,
 * and onPostExecute reports either the written files or nothing. The background step fills
 * mOutputFilePaths and the main-thread step reads it afterwards; AsyncTask makes that order hold.
 */
package com.privoza.libconverterpdf.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.privoza.libconverterpdf.interfaces.ExtractImagesListener;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Renders every page of a PDF (inputPath, else inputUri; opened with passwords[0]) into
 * "<pdf name>_<page number>.png" in outputDir in the background.
 */
public class PdfToImages extends AsyncTask<Void, Void, Void> {

    private final Context mContext;
    private final String[] mPasswords;
    private final String mInputPath;
    private final Uri mInputUri;
    private final ExtractImagesListener mExtractImagesListener;
    private final String mOutputDir;
    /**
     * Holds the paths of pages already written, so pages saved before an error are still reported.
     */
    private final ArrayList<String> mOutputFilePaths = new ArrayList<>();

    public PdfToImages(Context context, String[] passwords, String inputPath, Uri inputUri,
                       ExtractImagesListener extractImagesListener, String outputDir) {
        mContext = context;
        mPasswords = passwords;
        mInputPath = inputPath;
        mInputUri = inputUri;
        mExtractImagesListener = extractImagesListener;
        mOutputDir = outputDir;
    }

    @Override
    protected void onPreExecute() {
        mExtractImagesListener.extractionStarted();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // PdfBox-Android needs its resource loader set up with a context before any document is
        // loaded.
        PDFBoxResourceLoader.init(mContext);
        // An empty password opens unencrypted files and files whose user password is empty.
        String password = mPasswords.length > 0 ? mPasswords[0] : "";
        String pdfName = mInputPath != null ? new File(mInputPath).getName() : mInputUri.getLastPathSegment();
        // The extension is cut whatever its case: "Report.PDF" becomes "Report", so page 3 is
        // saved as Report_3.png.
        if (pdfName.toLowerCase().endsWith(".pdf")) {
            pdfName = pdfName.substring(0, pdfName.length() - 4);
        }
        // The file path wins when both inputs are given. try-with-resources closes the document
        // however the loop ends.
        try (PDDocument document = mInputPath != null
                ? PDDocument.load(new File(mInputPath), password)
                : PDDocument.load(mContext.getContentResolver().openInputStream(mInputUri), password)) {
            // mkdirs also creates missing parent folders and does nothing when the folder already
            // exists. A PNG of the same name is overwritten.
            new File(mOutputDir).mkdirs();
            PDFRenderer renderer = new PDFRenderer(document);
            for (int i = 0; i < document.getNumberOfPages(); i++) {
                // drawn on white
                Bitmap image = renderer.renderImage(i);
                // renderImage(i) draws at scale 1, one pixel per PDF point. The number in the file
                // name starts at 1, while i starts at 0.
                File file = new File(mOutputDir, pdfName + "_" + (i + 1) + ".png");
                try (OutputStream out = new FileOutputStream(file)) {
                    image.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                // Being lossless, PNG ignores the quality of 100. Recycling frees the page's
                // pixels before the next page is drawn.
                image.recycle();
                mOutputFilePaths.add(file.getPath());
            }
        } catch (Exception e) {
            // A wrong password throws before any page, which leaves the list empty. An error on
            // page 4 keeps the three pages already saved.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Decides from the list alone and passes no error on, so a failure after some pages looks
        // like success with fewer pages.
        if (mOutputFilePaths.isEmpty()) {
            mExtractImagesListener.resetView();
        } else {
            mExtractImagesListener.updateView(mOutputFilePaths.size(), mOutputFilePaths);
        }
    }
}
