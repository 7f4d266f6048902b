/*
 * AsyncTask that turns a list of image files into a PDF with the com.lowagie classes. onPreExecute
 * and onPostExecute tell the listener on the main thread, and doInBackground builds the document.
 * Each image is decoded, re-encoded, scaled into the area inside the margins and placed on its own
 * page. Any exception deletes the output file and reports false.
 */
package com.privoza.libconverterpdf.tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;
import com.privoza.libconverterpdf.interfaces.OnPDFCreatedInterface;
import com.privoza.libconverterpdf.models.image_to_pdf.ImageToPDFOptions;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Writes the options' images, one page each and in their order, into the PDF at outputPath in
 * the background.
 */
public class CreatePdf extends AsyncTask<Void, Void, Boolean> {

    private static final String MAINTAIN_ASPECT_RATIO = "maintain_aspect_ratio";

    private final ImageToPDFOptions mOptions;
    private final String mPath;
    private final OnPDFCreatedInterface mOnPDFCreatedInterface;

    public CreatePdf(ImageToPDFOptions options, String path, OnPDFCreatedInterface onPDFCreatedInterface) {
        mOptions = options;
        mPath = path;
        mOnPDFCreatedInterface = onPDFCreatedInterface;
    }

    @Override
    protected void onPreExecute() {
        mOnPDFCreatedInterface.onPDFCreationStarted();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            // PageSize hands back a shared rectangle, so it is copied before its background color
            // is set.
            Rectangle pageSize = new Rectangle(PageSize.getRectangle(mOptions.getPageSize()));
            pageSize.setBackgroundColor(new Color(mOptions.getPageColor()));
            Document document = new Document(pageSize, mOptions.getMarginLeft(), mOptions.getMarginRight(),
                    mOptions.getMarginTop(), mOptions.getMarginBottom());
            // The writer has to be attached before open() so that it receives the pages. From here
            // on the output file exists, and the catch removes it on failure.
            PdfWriter.getInstance(document, new FileOutputStream(mPath));
            document.open();
            // This is the box an image may fill: an A4 page of 595 by 842 points with 36-point
            // margins leaves 523 by 770.
            float width = pageSize.getWidth() - mOptions.getMarginLeft() - mOptions.getMarginRight();
            float height = pageSize.getHeight() - mOptions.getMarginTop() - mOptions.getMarginBottom();
            // Parsed once for all images; a non-numeric string throws before any page is drawn,
            // and the catch turns that into a false result.
            int quality = Integer.parseInt(mOptions.getQualityString());
            for (String imagePath : mOptions.getImagesUri()) {
                // Re-encoded as JPEG at the chosen quality
                Bitmap bitmap;
                try (InputStream in = new FileInputStream(imagePath)) {
                    // BitmapFactory returns null for data it cannot decode, and the next call then
                    // throws, so one unreadable image fails the whole conversion.
                    bitmap = BitmapFactory.decodeStream(in);
                }
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
                // The bitmap is freed as soon as its JPEG bytes exist, so only one full-size
                // bitmap is held at a time.
                bitmap.recycle();
                Image image = Image.getInstance(jpeg.toByteArray());
                if (MAINTAIN_ASPECT_RATIO.equals(mOptions.getImageScaleType())) {
                    // scaleToFit keeps the proportions: a 1200 by 900 image in the 523 by 770 box
                    // becomes 523 by 392.25, where scaleAbsolute would make it 523 by 770.
                    image.scaleToFit(width, height);
                } else {
                    image.scaleAbsolute(width, height);
                }
                if (mOptions.getBorderWidth() > 0) {
                    image.setBorder(Rectangle.BOX);
                    image.setBorderWidth(mOptions.getBorderWidth());
                }
                // Centred between the margins
                image.setAbsolutePosition(mOptions.getMarginLeft() + (width - image.getScaledWidth()) / 2,
                        mOptions.getMarginBottom() + (height - image.getScaledHeight()) / 2);
                // With that example the image sits at x = 36 and y = 36 + (770 - 392.25) / 2 =
                // 224.875, since PDF y counts up from the bottom.
                document.add(image);
                // After the last image the page is still empty, so this call adds no blank page at
                // the end.
                document.newPage();
            }
            document.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Removes the partly written file; the listener is still given the path afterwards.
            new File(mPath).delete();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        // Runs on the main thread with the same path whether or not the file still exists.
        mOnPDFCreatedInterface.onPDFCreated(success, mPath);
    }
}
