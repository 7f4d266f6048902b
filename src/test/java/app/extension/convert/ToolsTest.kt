/*
 * End-to-end Robolectric tests of the Explore tools. Each test writes real input files into
 * Download on external storage and starts ExtensionActivity with a tool type. It then taps through
 * the chooser and dialogs with phone, waits for the background conversion, and checks the files in
 * the tool's StoragePaths folder. It also checks what the lists and the next screens show. Native
 * graphics mode makes Bitmap and PDF rendering work for real. Dialogs are found by a view id they
 * hold, not by their class.
 */
package app.extension.convert

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.ads.config.StoragePaths
import app.pdf.files.CommonUtils
import com.melvarel.pdfviewer.pdfreader.R
import com.melvarel.pdfviewer.pdfreader.models.PdfModels
import com.melvarel.pdfviewer.pdfreader.ui.activities.ExtensionActivity
import com.melvarel.pdfviewer.pdfreader.ui.activities.documents.PdfReaderActivity
import com.melvarel.pdfviewer.pdfreader.ui.activities.screenshots.ScreenshotActivity
import com.melvarel.pdfviewer.pdfreader.ui.activities.screenshots.ViewImageActivity
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import com.tom_roush.pdfbox.text.PDFTextStripper
import host.Phone
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The Explore tools, each started as ExtensionFragment starts it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ToolsTest {
    /**
     * Used to open activities, tap views, go back, run the main looper and read the top activity
     * and the texts on screen.
     */
    private val phone = Phone()
    /**
     * The folder is created when the test class is instantiated, before any test writes its
     * inputs.
     */
    private val download = File(Environment.getExternalStorageDirectory(), "Download").apply { mkdirs() }

    private fun tool(type: String): ExtensionActivity {
        // Each call starts a new ExtensionActivity, and the cast below fails if anything else ends
        // up on top.
        phone.open(Intent(phone.app, ExtensionActivity::class.java).putExtra("KEY_TYPE_EXTENSION", type))
        return phone.top as ExtensionActivity
    }

    /** Lets the main looper run while the app's background work goes on, until [done]. */
    private fun until(what: String, done: () -> Boolean) = phone.runUntil(done)

    /** The row of the list [listId] that shows [name], once the list has loaded it. */
    private fun row(listId: Int, name: String): View {
        var found: View? = null
        until("a row $name") {
            // The list is looked up again on every poll, since it may not exist or be filled yet
            // when the wait starts.
            val list = phone.top.findViewById<RecyclerView>(listId)
            // Only rows laid out as children are seen, so a row scrolled out of view is not found.
            // Matching is by prefix, so "two" also matches "two_1", and the first match wins.
            found = (0 until (list?.childCount ?: 0)).map { list.getChildAt(it) }
                .firstOrNull { r -> phone.texts(r).any { it.startsWith(name) } }
            found != null
        }
        // rlRoot is the row view that the tests tap.
        return found!!.findViewById(R.id.rlRoot)
    }

    /**
     * Collects the texts of every visible row into one list without waiting, so the list must
     * already be loaded.
     */
    private fun names(listId: Int): List<String> = phone.top.findViewById<RecyclerView>(listId).let { list ->
        (0 until list.childCount).flatMap { phone.texts(list.getChildAt(it)) }
    }

    /** The showing dialog that holds [id]. */
    private fun dialog(id: Int): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null }

    /**
     * Throws NullPointerException when no showing dialog holds id.
     */
    private fun tapDialog(id: Int) = phone.tap(dialog(id)!!.findViewById<View>(id))

    private fun textOf(pdf: File): String {
        // pdfbox-android needs its resource loader initialised with a context before it loads a
        // document.
        PDFBoxResourceLoader.init(phone.app)
        return PDDocument.load(pdf).use { PDFTextStripper().getText(it) }
    }

    /**
     * The pages are blank, so the file holds no text. With a password, the user password is
     * password and the owner password is "owner".
     */
    private fun pdf(name: String, pages: Int, password: String? = null) = File(download, name).apply {
        PDDocument().use { doc ->
            repeat(pages) { doc.addPage(PDPage()) }
            if (password != null) doc.protect(StandardProtectionPolicy("owner", password, AccessPermission()))
            doc.save(this)
        }
    }

    private fun image(dir: String, name: String) = File(dir, name).apply {
        parentFile!!.mkdirs()
        // Writes a 40 by 60 blank PNG whatever the name's extension, so temp.jpg holds PNG data.
        outputStream().use { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Opens the tool's chooser with its add button and taps the file [name] in it. */
    private fun choose(fab: Int, name: String) {
        phone.tap(fab)
        // Every tool's chooser uses the list rv_choose_file_word.
        phone.tap(row(R.id.rv_choose_file_word, name))
    }

    /**
     * listFiles()!! throws if the folder does not exist yet, and sub-folders are dropped.
     */
    private fun converted(dir: String) = File(dir).listFiles()!!.filter { it.isFile }

    @Test
    fun textFileBecomesAListedPdfThatOpensInTheReader() {
        val txt = File(download, "notes.txt").apply { writeText("Hello tools\nSecond line\n") }
        tool("TYPE_TEXT")
        phone.tap(R.id.fb_choose_file_text)
        val chosen = row(R.id.rv_choose_file_word, "notes")
        // The chooser row shows the source file's modification time in the app's own format.
        assertTrue(phone.texts(chosen).contains(CommonUtils.formatDateTime(txt.lastModified())))
        phone.tap(chosen)
        until("the success dialog") { dialog(R.id.btn_dialog_ok) != null }

        // single() also proves that the conversion wrote exactly one file to the folder.
        val pdf = converted(StoragePaths.textToPdfDir).single()
        // The output name is the source name, then an underscore and a suffix, ending in .pdf.
        assertTrue(pdf.name.startsWith("notes_") && pdf.name.endsWith(".pdf"))
        assertTrue(textOf(pdf).contains("Hello tools"))
        tapDialog(R.id.btn_dialog_ok)
        // OK opens the reader with the new PDF in the FILE extra.
        assertEquals(pdf.path, ((phone.top as PdfReaderActivity).intent.getSerializableExtra("FILE") as PdfModels).filePath)
        phone.back()
        assertTrue(phone.top is ExtensionActivity)
        // Back on the tool, the text-to-PDF list shows the new file with its time.
        assertTrue(phone.texts(row(R.id.rv_text_to_pdf, pdf.nameWithoutExtension)).contains(CommonUtils.formatDateTime(pdf.lastModified())))
    }

    @Test
    fun wordFilesBecomePdfsAndAFileThatIsNotWordFails() {
        File(download, "report.docx").outputStream().use { out ->
            XWPFDocument().use { it.createParagraph().createRun().setText("Hello docx"); it.write(out) }
        }
        File(download, "fake.docx").writeText("just text, not a Word document")
        tool("TYPE_WORD")
        choose(R.id.fb_choose_file_word, "report")
        // Here the success dialog is recognised by its cancel button, which also closes it.
        until("the success dialog") { dialog(R.id.btn_dialog_cancel) != null }
        assertTrue(textOf(converted(StoragePaths.wordToPdfDir).single()).contains("Hello docx"))
        tapDialog(R.id.btn_dialog_cancel)
        // Closing the dialog refreshes the tool's list.
        until("the PDF listed") { names(R.id.rv_word_to_pdf).any { it.startsWith("report_") } }

        // a Word 97 .doc (made with LibreOffice: POI can't write one)
        File(download, "minutes.doc").writeBytes(javaClass.getResourceAsStream("/files/minutes.doc")!!.readBytes())
        choose(R.id.fb_choose_file_word, "minutes")
        until("the success dialog") { dialog(R.id.btn_dialog_cancel) != null }
        assertTrue(textOf(converted(StoragePaths.wordToPdfDir).single { it.name.startsWith("minutes_") }).contains("The board met on Monday."))
        tapDialog(R.id.btn_dialog_cancel)

        choose(R.id.fb_choose_file_word, "fake")
        // pb_percent_convert belongs to the progress dialog, so its disappearance marks the end of
        // the attempt.
        until("the task ended") { dialog(R.id.pb_percent_convert) == null }
        phone.run(500)
        // There are still two files, from report and minutes, nothing from fake, and no success
        // dialog.
        assertEquals(2, converted(StoragePaths.wordToPdfDir).size)
        assertNull(dialog(R.id.btn_dialog_cancel))
    }

    @Test
    fun pdfBecomesOneImagePerPageAndAnEncryptedOneNeedsItsPassword() {
        pdf("two.pdf", 2)
        pdf("locked.pdf", 1, password = "secret")
        tool("TYPE_PDF_TO_IMAGE")
        choose(R.id.fb_choose_file_pdf, "locked")
        until("the password dialog") { dialog(R.id.edtPass) != null }
        dialog(R.id.edtPass)!!.findViewById<EditText>(R.id.edtPass).setText("wrong")
        tapDialog(R.id.btn_dialog_ok)
        // A wrong password must leave no images and no progress dialog open.
        phone.run(1000)
        assertTrue(converted(StoragePaths.pdfToImageDir).isEmpty())
        assertNull(dialog(R.id.pb_percent_convert))
        phone.back()

        choose(R.id.fb_choose_file_pdf, "two")
        until("the success dialog") { dialog(R.id.btn_dialog_cancel) != null }
        // There is one PNG per page, numbered from 1 after the source name. The names are sorted
        // because listFiles gives no order.
        assertEquals(listOf("two_1.png", "two_2.png"), converted(StoragePaths.pdfToImageDir).map { it.name }.sorted())
        tapDialog(R.id.btn_dialog_cancel)
        phone.tap(row(R.id.rv_pdf_to_image, "two_1"))
        assertTrue(phone.top is ViewImageActivity)
    }

    @Test
    fun readerScreenshotIsSavedListedAndOpensTheViewer() {
        val temp = image(phone.app.cacheDir.path, "temp.jpg")
        // The screenshot screen takes its source image as a path in PATH_FILE_SCREENSHOT_TEMP.
        phone.open(Intent(phone.app, ScreenshotActivity::class.java).putExtra("PATH_FILE_SCREENSHOT_TEMP", temp.path))
        // Gives the screen time to load the image before Done is tapped.
        phone.run(500)
        phone.tap(R.id.tv_done_screenshot)
        // Saving happens in the background, so the folder is polled until the file appears.
        until("the crop saved") { File(StoragePaths.screenshotsDir).listFiles()?.isNotEmpty() == true }
        val saved = converted(StoragePaths.screenshotsDir).single()

        tool("TYPE_SCREENSHOT")
        phone.tap(row(R.id.rv_screenshot, saved.name))
        assertTrue(phone.top is ViewImageActivity)
    }

    @Test
    fun viewerKeepsPagesAndThumbnailsInStepAndDeleteRemovesTheFileFromTheList() {
        // Three images go in the screenshots folder, so the viewer has three pages.
        val shots = (1..3).map { image(StoragePaths.screenshotsDir, "Screenshot_$it.png") }
        tool("TYPE_SCREENSHOT")
        phone.tap(row(R.id.rv_screenshot, shots[1].name))
        val viewer = phone.top as ViewImageActivity
        // The pager is filled in the background, and the extra 600 ms let it settle on the opened
        // page.
        until("the images loaded") { viewer.binding.imagePager.adapter?.count == 3 }
        phone.run(600)
        // The viewer sets its own page order, so the test finds the opened page by currentItem and
        // checks that it shows shots[1].
        val opened = viewer.binding.imagePager.currentItem
        assertEquals(shots[1].path, viewer.items[opened].pathFile)
        // Moves to the next page and wraps around, so an opened page 2 gives 0.
        val other = (opened + 1) % 3
        viewer.binding.imagePager.currentItem = other
        phone.run(0)
        // Moving the pager moves the thumbnail selection with it.
        assertEquals(other, viewer.adapter.selectedPosition)
        // Tapping a thumbnail moves the pager back to that page.
        phone.tap(viewer.binding.imageList.findViewHolderForAdapterPosition(opened)!!.itemView)
        assertEquals(opened, viewer.binding.imagePager.currentItem)

        phone.tap(R.id.iv_delete_screenshot)
        // Confirming the delete removes the file, closes the viewer and returns to the tool.
        tapDialog(R.id.btn_dialog_ok_delete)
        assertFalse(shots[1].exists())
        assertTrue(phone.top is ExtensionActivity)
        // Only texts starting with Screenshot_ are counted, so the other texts in the rows do not
        // affect the count.
        until("the list refreshed") { names(R.id.rv_screenshot).filter { it.startsWith("Screenshot_") }.size == 2 }
    }

    @Test
    fun reorderPageOpensItsScreen() {
        val activity = tool("TYPE_REORDER_PAGE")
        // This tool must show exactly one fragment, a ReorderPageFragment.
        assertTrue(activity.supportFragmentManager.fragments.single() is ReorderPageFragment)
        // The reorder title string must appear among the texts that phone.screen() returns.
        assertTrue(phone.screen().contains(activity.getString(R.string.extension_reorder_page)))
    }
}
