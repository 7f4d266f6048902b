/*
 * Runs the converter library's AsyncTasks on real files, under Robolectric with native graphics,
 * and checks both the callback order and the output. Image-to-PDF, text-to-PDF and PDF-to-images
 * all report to one Events listener. Each finish() call drains that listener's log once the
 * background work and its posted result have run. Outputs are opened with PDFBox or BitmapFactory
 * and judged by sampling pixels against coarse colour thresholds.
 */
package com.privoza.libconverterpdf

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.AsyncTask
import android.os.Looper
import com.privoza.libconverterpdf.interfaces.ExtractImagesListener
import com.privoza.libconverterpdf.interfaces.OnPDFCreatedInterface
import com.privoza.libconverterpdf.interfaces.OnTextToPdfInterface
import com.privoza.libconverterpdf.models.image_to_pdf.ImageToPDFOptions
import com.privoza.libconverterpdf.models.text_to_pdf.TextToPDFOptions
import com.privoza.libconverterpdf.tasks.CreatePdf
import com.privoza.libconverterpdf.tasks.PdfToImages
import com.privoza.libconverterpdf.tasks.TextToPdfAsync
import com.privoza.libconverterpdf.utils.text_to_pdf.TextToPDFUtils
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import com.tom_roush.pdfbox.rendering.PDFRenderer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The engine's rules no tool test sees (ToolsTest, ImageToPdfTest): where an image lands on its page, a bad .doc, each page's own image and the password. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConverterEngineTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).create().get()
    private val events = Events()

    init {
        // PDFBox needs its Android resources loaded before any document here is built or rendered.
        PDFBoxResourceLoader.init(activity)
    }

    /** Records the callbacks of all three tasks. */
    private class Events : OnTextToPdfInterface, OnPDFCreatedInterface, ExtractImagesListener {
        val log = mutableListOf<String>()
        var paths = ArrayList<String>()
        override fun onPDFCreationStarted() { log += "started" }
        override fun onPDFCreated(success: Boolean) { log += "created $success" }
        /**
         * Both overloads log the same line, so the tests pass whichever one a task calls.
         */
        override fun onPDFCreated(success: Boolean, path: String?) { log += "created $success" }
        override fun extractionStarted() { log += "started" }
        override fun resetView() { log += "reset" }
        override fun updateView(imageCount: Int, imagePaths: ArrayList<String>) {
            log += "extracted $imageCount"
            paths = imagePaths
        }
    }

    /** Runs the task to its result callback, which AsyncTask posts to the main thread. */
    private fun AsyncTask<*, *, *>.finish(): List<String> {
        get()
        // get() only waits for the background part. onPostExecute is posted to the paused main
        // looper, so idling the looper delivers the final callback.
        shadowOf(Looper.getMainLooper()).idle()
        // The log is copied and then cleared, so each call returns only its own task's events.
        return events.log.toList().also { events.log.clear() }
    }

    private fun imageFile(name: String, color: Int, width: Int, height: Int) = tmp.newFile(name).apply {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** A PDF locked with the password "secret", with one coloured square in the middle of each page. */
    private fun lockedPdf(name: String, vararg colors: FloatArray) = tmp.newFile(name).apply {
        PDDocument().use { doc ->
            for (c in colors) {
                val page = PDPage().also { doc.addPage(it) }
                // On the default 612 x 792 page, the 200-point square spans x 200 to 400 and y 300
                // to 500. It covers the centre at (306, 396) but not the corners.
                PDPageContentStream(doc, page).use { it.setNonStrokingColor(c[0], c[1], c[2]); it.addRect(200f, 300f, 200f, 200f); it.fill() }
            }
            doc.protect(StandardProtectionPolicy("owner", "secret", AccessPermission()))
            doc.save(this)
        }
    }

    private fun centre(b: Bitmap, y: Float = 0.5f) = b.getPixel(b.width / 2, (b.height * y).toInt())

    /** The pixel is clearly red (channel 0), green (1) or blue (2). */
    private fun isMostly(channel: Int, pixel: Int) = listOf(Color.red(pixel), Color.green(pixel), Color.blue(pixel))
        .withIndex().all { (i, v) -> if (i == channel) v > 150 else v < 100 }

    private fun textToPdf(source: File, ext: String): Pair<List<String>, File> {
        val out = File(tmp.root, "${source.name}.pdf")
        val options = TextToPDFOptions.Builder(activity).setFileName(source.name).setPageSize("A4")
            .setInFileUri(Uri.fromFile(source)).setFontSize(11).setPageColor(Color.WHITE).build()
        // Returns the callback log together with the expected output file, which may not exist if
        // the conversion failed.
        return TextToPdfAsync(TextToPDFUtils(activity), options, ext, out.path, events).execute().finish() to out
    }

    @Test
    fun wideImageKeepsItsShapeCentredOnThePage() {
        // the app always asks for maintain_aspect_ratio (PageEditFragment.scaleType)
        val out = File(tmp.root, "wide.pdf")
        val options = ImageToPDFOptions().apply {
            // Zero border and zero margins give the whole A4 page to the image.
            setBorderWidth(0); setQualityString("30"); setPageSize("A4"); setMargins(0, 0, 0, 0)
            setImagesUri(arrayListOf(imageFile("red.png", Color.RED, 200, 100).path)); setImageScaleType("maintain_aspect_ratio")
            setPageNumStyle(null); setPageColor(Color.WHITE)
        }
        assertEquals(listOf("started", "created true"), CreatePdf(options, out.path, events).execute().finish())

        PDDocument.load(out).use { doc ->
            val page = PDFRenderer(doc).renderImage(0, 0.5f)
            assertTrue(isMostly(0, centre(page)))
            // white above the wide image, not stretched over the page
            assertFalse(isMostly(0, centre(page, 0.1f)))
        }
    }

    @Test
    fun docFileThatIsNotAWordDocumentFailsCleanly() {
        // the .docx case runs through the Word tool (ToolsTest)
        val fake = tmp.newFile("fake.doc").apply { writeText("{\\rtf1 just text}") }
        val (log, out) = textToPdf(fake, ".doc")
        assertEquals(listOf("started", "created false"), log)
        // A failed conversion leaves no output file behind.
        assertFalse(out.exists())
    }

    @Test
    fun eachPageOfALockedPdfBecomesItsOwnImageWithThePassword() {
        val pdf = lockedPdf("two.pdf", floatArrayOf(1f, 0f, 0f), floatArrayOf(0f, 0f, 1f))
        val outDir = File(tmp.root, "images/").path + "/"
        // The password array unlocks the file, and each page becomes one image whose path arrives
        // through updateView.
        val log = PdfToImages(activity, arrayOf("secret"), pdf.path, Uri.fromFile(pdf), events, outDir).execute().finish()

        assertEquals(listOf("started", "extracted 2"), log)
        val images = events.paths.map { path -> File(path).inputStream().use { BitmapFactory.decodeStream(it) } }
        assertTrue(isMostly(0, centre(images[0])) && isMostly(2, centre(images[1])))
        // Pixel (5, 5) lies outside the square, so the white page background shows there.
        assertEquals(Color.WHITE, images[0].getPixel(5, 5))
    }
}
