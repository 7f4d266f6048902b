/*
 * Streams an existing document, named by a content or file URI, straight to the print framework
 * without rendering it. The framework calls onLayout before onWrite, so UriPrintAdapter first runs
 * PrintLayoutTask to describe the document. It then runs PrintWriteTask to copy the document's
 * bytes into the destination descriptor, with both tasks on its single worker thread. Each task
 * checks the CancellationSignal and answers through the callback as finished, cancelled or failed.
 */
package app.print.document

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.util.Log
import common.utils.ViewUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class FilePrintAdapter(context: Context, uri: Uri) : UriPrintAdapter(context, uri) {
    class PrintWriteTask(
        ranges: Array<PageRange>?,
        destination: ParcelFileDescriptor,
        signal: CancellationSignal,
        callback: PrintDocumentAdapter.WriteResultCallback,
        context: Context,
        uri: Uri
    ) : UriPrintAdapter.WriteTaskBase(ranges, destination, signal, callback, context, uri) {

        override fun run() {
            var input: InputStream? = null
            var os: FileOutputStream? = null
            // Any exception from opening or copying is kept here, so that a single onWriteFailed
            // report is made below.
            var error: Exception? = null
            try {
                val scheme = uri.scheme
                // Only "content" and "file" schemes open an input stream. A failure to open one is
                // recorded as the error and reported.
                if (scheme!!.startsWith("content")) {
                    try {
                        input = context.contentResolver.openInputStream(uri)
                    } catch (e: Exception) {
                        error = e
                    }
                } else if (scheme.startsWith("file")) {
                    val path = uri.path
                    if(!ViewUtils.isEmpty(path)) {
                        val file = File(path)
                        if (file.exists()) {
                            try {
                                input = FileInputStream(file)
                            } catch (e: Exception) {
                                error = e
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                error = e
            }
            // Copying only starts when the stream opened without error.
            if (error == null) {
                try {
                    os = FileOutputStream(destination.fileDescriptor)
                    // Copies in 16,384-byte chunks until read returns -1; for example, a
                    // 40,000-byte file can arrive as 16,384, 16,384 and 7,232 bytes.
                    val buf = ByteArray(16384)
                    var len: Int
                    while ((input!!.read(buf).also { len = it }) > 0) {
                        // Cancellation is checked after each read, so once the job is cancelled
                        // the chunk just read is dropped unwritten.
                        if (signal.isCanceled) break
                        os.write(buf, 0, len)
                    }
                    if (signal.isCanceled) {
                        callback.onWriteCancelled()
                    } else {
                        // The whole stream is reported as all pages, whatever ranges were
                        // requested.
                        callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
                    }
                } catch (e: Exception) {
                    error = e
                }
            }
            if (error != null) {
                callback.onWriteFailed(error.message)
                Log.e(javaClass.simpleName, "Exception printing PDF", error)
            }
            // Streams are closed after success, failure or cancel; a close error is only logged.
            try {
                if (input != null) {
                    input.close()
                }
                if (os != null) {
                    os.close()
                }
            } catch (e: IOException) {
                Log.e(PrintWriteTask::class.java.simpleName, "Exception cleaning up from printing PDF", e)
            }
        }
    }

    class PrintLayoutTask(
        oldAttributes: PrintAttributes,
        newAttributes: PrintAttributes,
        signal: CancellationSignal,
        callback: PrintDocumentAdapter.LayoutResultCallback,
        extras: Bundle
    ) :
        UriPrintAdapter.LayoutTaskBase(oldAttributes, newAttributes, signal, callback, extras) {

        override fun run() {
            // A cancelled layout reports cancellation and builds no document info.
            if (signal.isCanceled) {
                callback.onLayoutCancelled()
            } else {
                val builder: PrintDocumentInfo.Builder =
                    PrintDocumentInfo.Builder("file_name")
                builder
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN).build()
                callback.onLayoutFinished(
                    builder.build(),
                    newAttributes != oldAttributes
                )
            }
        }
    }
}
