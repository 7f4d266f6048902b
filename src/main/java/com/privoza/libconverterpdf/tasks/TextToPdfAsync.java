/*
 * AsyncTask wrapper around TextToPDFUtils.createPdfFromTextFile. The listener is told on the main
 * thread before and after, the conversion runs in the background, and any exception becomes a
 * false result.
 */
package com.privoza.libconverterpdf.tasks;

import android.os.AsyncTask;

import com.privoza.libconverterpdf.interfaces.OnTextToPdfInterface;
import com.privoza.libconverterpdf.models.text_to_pdf.TextToPDFOptions;
import com.privoza.libconverterpdf.utils.text_to_pdf.TextToPDFUtils;

import java.io.File;

/**
 * Converts options' inFileUri (a .txt, .docx or .doc file, told by fileExtension) into the PDF
 * at outputPath in the background.
 */
public class TextToPdfAsync extends AsyncTask<Void, Void, Boolean> {

    private final TextToPDFUtils mTextToPDFUtils;
    private final TextToPDFOptions mOptions;
    /**
     * Passed on unchanged to TextToPDFUtils, which expects the leading dot: ".docx" and ".doc"
     * pick their own readers, and anything else, including "docx", is read as plain text.
     */
    private final String mFileExtension;
    private final String mOutputPath;
    private final OnTextToPdfInterface mOnPDFCreatedInterface;

    public TextToPdfAsync(TextToPDFUtils textToPDFUtils, TextToPDFOptions options, String fileExtension,
                          String outputPath, OnTextToPdfInterface onPDFCreatedInterface) {
        mTextToPDFUtils = textToPDFUtils;
        mOptions = options;
        mFileExtension = fileExtension;
        mOutputPath = outputPath;
        mOnPDFCreatedInterface = onPDFCreatedInterface;
    }

    @Override
    protected void onPreExecute() {
        mOnPDFCreatedInterface.onPDFCreationStarted();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        try {
            mTextToPDFUtils.createPdfFromTextFile(mOptions, mFileExtension, mOutputPath);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // A broken file is not left behind in the output folder
            new File(mOutputPath).delete();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        // Only the flag is passed; the caller gave the output path to the task and already has it.
        mOnPDFCreatedInterface.onPDFCreated(success);
    }
}
