/*
 * Drives PdfReaderActivity end to end through Phone, with the viewer drawing natively. Helpers
 * build real PDFs with PDFBox under external storage and hand them to the reader, either as a list
 * entry (a FileProvider URI plus a PdfModels extra) or as an ACTION_VIEW intent. Each test then
 * waits for the asynchronous load before it reads labels, pixels, toasts and DAO rows. Printing
 * goes to a shadowed PrintManager that only collects adapters, so a test can run an adapter's
 * write itself.
 */
package com.melvarel.pdfviewer.pdfreader.ui.activities.documents

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.CancellationSignal
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import app.print.document.FilePrintAdapter
import app.ui.dragndrop.AnimatedLayout
import com.github.barteksc.pdfviewer.PDFView
import com.melvarel.pdfviewer.pdfreader.R
import com.melvarel.pdfviewer.pdfreader.databases.PdfRoomDatabase
import com.melvarel.pdfviewer.pdfreader.models.ETypeHome
import com.melvarel.pdfviewer.pdfreader.models.MessageEvent
import com.melvarel.pdfviewer.pdfreader.models.PdfModels
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import host.Phone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PdfReaderTest.PrintService::class])
class PdfReaderTest {
    private val phone = Phone()
    private val dao = PdfRoomDatabase.getDatabase(phone.app).documentDao()
    /**
     * Resolved on every use, so after a new intent or a reload it names whatever activity Phone
     * has on top. The cast fails if that activity is not the reader.
     */
    private val reader get() = phone.top as PdfReaderActivity
    private val pdfView get() = reader.findViewById<PDFView>(R.id.pdf_viewer)
    private fun text(id: Int) = reader.findViewById<TextView>(id).text.toString()
    private fun string(id: Int) = phone.app.getString(id)

    /** The device's print service, which Robolectric lacks: it takes the jobs handed to it. */
    @Implements(PrintManager::class)
    class PrintService {
        // Replaces PrintManager.print under Robolectric. The adapter is only recorded, no layout
        // or write is started, and the caller gets a null job.
        @Implementation
        fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
            jobs += adapter
            return null
        }

        companion object {
            /**
             * Kept in the companion object, so it outlives a single test. Tests clear it before
             * tapping print and then expect exactly one entry or none.
             */
            val jobs = mutableListOf<PrintDocumentAdapter>()
        }
    }

    /** A PDF under external storage whose pages are red all over. */
    private fun pdf(name: String, pages: Int, password: String? = null) =
        File(Environment.getExternalStorageDirectory(), "Download/$name").apply {
            parentFile!!.mkdirs()
            PDFBoxResourceLoader.init(phone.app)
            PDDocument().use { doc ->
                repeat(pages) {
                    val page = PDPage().also { doc.addPage(it) }
                    // 612 x 792 points is PDPage's default size, so the rectangle fills the whole
                    // page and the viewer's centre shows red.
                    PDPageContentStream(doc, page).use { it.setNonStrokingColor(1f, 0f, 0f); it.addRect(0f, 0f, 612f, 792f); it.fill() }
                }
                // The given password becomes the user password, so the file cannot be opened
                // without it.
                if (password != null) doc.protect(StandardProtectionPolicy("owner", password, AccessPermission()))
                doc.save(this)
            }
        }

    /**
     * getUriForFile throws IllegalArgumentException unless a provider with this authority is
     * declared and its paths cover the file's folder.
     */
    private fun uri(file: File): Uri = FileProvider.getUriForFile(phone.app, "com.melvarel.pdfviewer.pdfreader.fileprovider", file)

    /** Opens the reader as the lists do (OpenDocumentCallback, MainActivity.launchActivityIntent). */
    private fun openFromList(file: File): PdfModels {
        val model = PdfModels(file.path, file.name, ETypeHome.PDF, dateTime = file.lastModified(), sizePdf = file.length())
        phone.open(Intent(phone.app, PdfReaderActivity::class.java)
            .putExtra("EXTRA_URI_INTENT", uri(file).toString()).putExtra("FILE", model))
        return model
    }

    /** The viewer decodes and renders on its own threads and reports on the main thread. */
    private fun waitFor(done: () -> Boolean) = phone.runUntil(done)

    private fun loaded() = waitFor { pdfView.pageCount > 0 }

    /** The colour in the middle of the viewer, as drawn. */
    private fun centre(): Int {
        // createBitmap rejects a zero width or height, so this needs the viewer laid out. Drawing
        // into the bitmap captures what is on screen, night-mode colours included.
        val bitmap = Bitmap.createBitmap(pdfView.width, pdfView.height, Bitmap.Config.ARGB_8888)
        pdfView.draw(Canvas(bitmap))
        return bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
    }

    private fun goToPage(page: String) {
        // Opens the go-to-page dialog, types the text into the latest dialog shown and confirms
        // it.
        phone.tap(R.id.ll_go_to_page)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edtNumberPage).setText(page)
        phone.tap(dialog.findViewById<View>(R.id.btn_dialog_ok_page))
    }

    @Test
    fun opensFromAListWithTitleAndPageLabelAndStampsTheHistory() {
        val model = openFromList(pdf("report.v2.pdf", 3))
        loaded()
        // "report.v2.pdf" is shown as "report": the title drops everything from the first dot on.
        assertEquals("report", text(R.id.tv_name_file_pdf))
        assertEquals("1 / 3", text(R.id.tv_page_number))
        assertTrue(dao.getModels().single { it.filePath == model.filePath }.timeOpen > 0)
    }

    @Test
    fun opensAPdfSentByAnotherAppAndBackCloses() {
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(uri(pdf("shared.pdf", 2)), "application/pdf")
        // Resolving a PDF view intent finds the activity declared for it. Setting that component
        // explicitly opens it without a chooser.
        val target = phone.app.packageManager.resolveActivity(view, 0)!!.activityInfo
        phone.open(view.setComponent(ComponentName(target.packageName, target.name)))
        loaded()
        assertEquals("shared", text(R.id.tv_name_file_pdf))
        assertEquals("1 / 2", text(R.id.tv_page_number))
        val activity = reader
        phone.back()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPdfSentWhileAnotherIsOpenReplacesItAndDropsItsRecord() {
        openFromList(pdf("first.pdf", 2))
        loaded()
        phone.open(Intent(Intent.ACTION_VIEW).setDataAndType(uri(pdf("second.pdf", 3)), "application/pdf")
            .setClassName(phone.app, PdfReaderActivity::class.java.name))
        // The second document loads asynchronously, so the label reaching "1 / 3" marks the
        // switch.
        waitFor { text(R.id.tv_page_number) == "1 / 3" }
        assertEquals("second", text(R.id.tv_name_file_pdf))
        // Bookmark and delete are hidden for the second document, which arrived as a URI with no
        // FILE extra.
        assertEquals(View.GONE, reader.findViewById<View>(R.id.ll_bookmark).visibility)
        assertEquals(View.GONE, reader.findViewById<View>(R.id.ll_delete_pdf).visibility)
    }

    @Test
    fun pageLabelFollowsTheScrollHandleAndGoToPage() {
        openFromList(pdf("pages.pdf", 4))
        loaded()
        val handle = (0 until pdfView.childCount).map { pdfView.getChildAt(it) }.filterIsInstance<AnimatedLayout>().single()
        val now = SystemClock.uptimeMillis()
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // Touch coordinates are relative to the handle. Moving by the viewer height minus the
        // handle's y drags the handle to the bottom edge, which is the last page.
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10f, pdfView.height - handle.y, 0))
        phone.run(0)
        assertEquals("4 / 4", text(R.id.tv_page_number))
        assertEquals("4", (handle.getChildAt(0) as TextView).text.toString())

        goToPage("2")
        assertEquals("2 / 4", text(R.id.tv_page_number))
        // 5 is past the last page of 4, so the error toast appears.
        goToPage("5")
        assertEquals(string(R.string.input_page_error), ShadowToast.getTextOfLatestToast())
        // An empty entry shows the hint toast instead. Neither bad entry moves the reader off page
        // 2.
        goToPage("")
        assertEquals(string(R.string.dialog_go_to_page_detail), ShadowToast.getTextOfLatestToast())
        assertEquals("2 / 4", text(R.id.tv_page_number))
    }

    @Test
    fun nightModeAndScrollDirectionReloadAtTheSamePage() {
        openFromList(pdf("modes.pdf", 3))
        loaded()
        // jumpTo is zero-based: index 1 is the second page, labelled "2 / 3".
        pdfView.jumpTo(1)
        waitFor { centre() == Color.RED }

        phone.tap(R.id.ll_mode)
        // Night mode inverts colours: red (255, 0, 0) becomes (0, 255, 255), which is Color.CYAN.
        waitFor { centre() == Color.CYAN }
        assertEquals(string(R.string.view_pdf_day_mode), text(R.id.tv_mode))
        assertEquals("2 / 3", text(R.id.tv_page_number))

        assertTrue(pdfView.isSwipeVertical)
        phone.tap(R.id.ll_orientation_scroll)
        // Changing the scroll direction reloads the document, so the test waits for the load
        // again.
        loaded()
        assertFalse(pdfView.isSwipeVertical)
        assertEquals(string(R.string.view_pdf_vertical_scroll), text(R.id.tv_orientation_scroll))
        assertEquals("2 / 3", text(R.id.tv_page_number))
        // Still cyan after the reload, so night mode and the page both survive it.
        waitFor { centre() == Color.CYAN }
    }

    @Test
    fun shareAndPrintHandTheFileOn() {
        val file = pdf("send.pdf", 2)
        openFromList(file)
        loaded()
        val share = reader.findViewById<View>(R.id.iv_share_pdf)
        val now = SystemClock.uptimeMillis()
        // The share icon gets a raw down and up event at its corner rather than a Phone tap.
        share.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        share.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        val chooser = shadowOf(phone.app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps a send intent whose stream is the same FileProvider URI the reader was
        // opened with.
        assertEquals(uri(file), chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))

        PrintService.jobs.clear()
        phone.tap(R.id.iv_print_pdf)
        val printed = File(phone.app.cacheDir, "printed.pdf")
        val done = CountDownLatch(1)
        (PrintService.jobs.single() as FilePrintAdapter).onWrite(arrayOf(PageRange.ALL_PAGES),
            ParcelFileDescriptor.open(printed, ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_WRITE_ONLY),
            CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {
                override fun onWriteFinished(pages: Array<out PageRange>?) = done.countDown()
            })
        // The write may finish on another thread, so the latch waits up to five seconds for
        // onWriteFinished.
        assertTrue(done.await(5, TimeUnit.SECONDS))
        // Byte equality shows that the adapter passes the PDF on unchanged.
        assertArrayEquals(file.readBytes(), printed.readBytes())
    }

    @Test
    fun bookmarkTogglesTheFavouriteAndDeleteRemovesFileAndRows() {
        val file = pdf("old.pdf", 2)
        val model = openFromList(file)
        loaded()
        phone.tap(R.id.ll_bookmark)
        assertEquals("old.pdf", dao.findFavoriteByPath(model.filePath)!!.name)
        phone.tap(R.id.ll_bookmark)
        assertTrue(dao.getFavorites().none { it.filePath == model.filePath })
        // A third tap leaves a favourite in place, so the delete is checked against a row that
        // exists.
        phone.tap(R.id.ll_bookmark)

        // Registered only around the delete, so the list holds just the events the delete posts.
        val events = Events().also { EventBus.getDefault().register(it) }
        val activity = reader
        phone.tap(R.id.ll_delete_pdf)
        phone.tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_dialog_ok_delete))
        EventBus.getDefault().unregister(events)
        assertFalse(file.exists())
        assertTrue(dao.getModels().none { it.filePath == model.filePath })
        assertTrue(dao.getFavorites().none { it.filePath == model.filePath })
        // The delete removes the file and its history and favourite rows, then finishes with
        // RESULT_OK and EXTRA_DATA_CHANGE set.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("EXTRA_DATA_CHANGE", false))
        assertEquals(listOf(MessageEvent.BACK_FROM_VIEW), events.codes)
    }

    class Events {
        val codes = mutableListOf<Int>()

        @Subscribe
        fun on(event: MessageEvent) {
            codes += event.messageCode
        }
    }

    @Test
    fun passwordPdfAsksForThePasswordAndCannotBePrinted() {
        openFromList(pdf("locked.pdf", 2, password = "secret"))
        waitFor { reader.passwordDialog!!.isShowing }
        val dialog = reader.passwordDialog!!
        dialog.findViewById<EditText>(R.id.edtPass).setText("wrong")
        phone.tap(dialog.findViewById<View>(R.id.btn_dialog_ok))
        // A wrong password keeps the dialog open and shows the wrong-password text.
        waitFor { dialog.findViewById<View>(R.id.txtWrongPass).visibility == View.VISIBLE }

        dialog.findViewById<EditText>(R.id.edtPass).setText("secret")
        phone.tap(dialog.findViewById<View>(R.id.btn_dialog_ok))
        loaded()
        assertFalse(dialog.isShowing)
        assertEquals("1 / 2", text(R.id.tv_page_number))

        PrintService.jobs.clear()
        phone.tap(R.id.iv_print_pdf)
        // A protected PDF is never handed to the print service; a toast is shown instead.
        assertTrue(PrintService.jobs.isEmpty())
        assertEquals(string(R.string.print_pdf_password), ShadowToast.getTextOfLatestToast())
    }
}
