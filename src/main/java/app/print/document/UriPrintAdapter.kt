/*
 * Base print adapter that holds a context and a URI and moves the framework's layout and write
 * calls onto a one-thread executor, where the tasks run in the order they were submitted. The
 * nested base classes only carry the callback arguments for FilePrintAdapter's PrintLayoutTask and
 * PrintWriteTask, which this class submits directly. onFinish shuts the executor down, so no task
 * can be submitted after that.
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
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

abstract class UriPrintAdapter(context: Context, uri: Uri) : PrintDocumentAdapter() {
    /**
     * A single thread keeps a layout task and the write task that follows it from overlapping.
     */
    val executor: ExecutorService = Executors.newFixedThreadPool(1)
    var context: Context
    var uri: Uri

    abstract class WriteTaskBase(
        ranges: Array<PageRange>?,
        destination: ParcelFileDescriptor,
        signal: CancellationSignal,
        callback: WriteResultCallback,
        context: Context,
        uri: Uri
    ) : Runnable {
        /**
         * Of the constructor arguments, ranges is not kept; the write task copies the whole
         * source.
         */
        var destination: ParcelFileDescriptor
        var signal: CancellationSignal
        var callback: WriteResultCallback
        var context: Context
        var uri: Uri

        init {
            this.destination = destination
            this.signal = signal
            this.callback = callback
            this.context = context
            this.uri = uri
        }
    }

    abstract class LayoutTaskBase(
        oldAttributes: PrintAttributes,
        newAttributes: PrintAttributes,
        signal: CancellationSignal,
        callback: PrintDocumentAdapter.LayoutResultCallback,
        extras: Bundle
    ) :
        Runnable {
        var oldAttributes: PrintAttributes
        var newAttributes: PrintAttributes
        var signal: CancellationSignal
        var callback: PrintDocumentAdapter.LayoutResultCallback

        init {
            this.oldAttributes = oldAttributes
            this.newAttributes = newAttributes
            this.signal = signal
            this.callback = callback
        }
    }

    init {
        this.context = context
        this.uri = uri
    }

    override fun onLayout(
        oldAttributes: PrintAttributes,
        newAttributes: PrintAttributes,
        signal: CancellationSignal,
        callback: PrintDocumentAdapter.LayoutResultCallback,
        extras: Bundle
    ) {
        // Only the arguments are forwarded here; the layout answer is produced on the worker
        // thread.
        executor.submit(FilePrintAdapter.PrintLayoutTask(oldAttributes, newAttributes, signal, callback, extras))
    }

    override fun onWrite(
        ranges: Array<PageRange>?,
        destination: ParcelFileDescriptor,
        signal: CancellationSignal,
        callback: WriteResultCallback
    ) {
        // The write task receives the adapter's current context and uri, so changing those fields
        // affects later writes.
        executor.submit(FilePrintAdapter.PrintWriteTask(ranges, destination, signal, callback, context, uri))
    }

    override fun onFinish() {
        super.onFinish()
        // The job is over: the worker thread ends once the tasks already submitted have run.
        executor.shutdown()
    }
}
