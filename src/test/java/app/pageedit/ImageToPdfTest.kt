/*
 * Robolectric tests drive the Images to PDF tool on a simulated phone. They write PNGs into
 * external storage, open the tool through ExtensionActivity, pick the images in the picker, then
 * act on the PageEditFragment found by tag. Every fragment lookup reads the `tool` activity, so
 * openEditor must run before anything else. Page order is checked through the editor's imagePaths,
 * and crop and rotate through decoded bitmap sizes. Conversion is checked by loading the written
 * PDF with PDFBox and comparing each page's single image size with its source file.
 */
package app.pageedit

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ads.config.StoragePaths
import app.dialog.ConvertSuccessDialog
import app.extension.convert.ExtensionImageFragment
import com.melvarel.pdfviewer.pdfreader.R
import com.melvarel.pdfviewer.pdfreader.models.PdfModels
import com.melvarel.pdfviewer.pdfreader.ui.activities.ExtensionActivity
import com.melvarel.pdfviewer.pdfreader.ui.activities.documents.PdfReaderActivity
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject
import com.zhihu.matisse.ui.MatisseActivity
import host.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Native graphics mode gives the bitmaps written by image() and read back by size() their real
 * width and height, which every size comparison here depends on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageToPdfTest {
    private val phone = Phone()
    private lateinit var tool: ExtensionActivity
    /**
     * The `!!` makes a lookup throw when no fragment is attached under that tag. It also reads
     * `tool`, so it fails before openEditor has set it.
     */
    private fun fragment(name: String): Fragment = tool.supportFragmentManager.findFragmentByTag(name)!!
    /**
     * A getter rather than a stored value, so each read looks the fragment up again and follows
     * whatever instance is attached now.
     */
    private val editor get() = fragment("PageEditFragment") as PageEditFragment
    private fun string(id: Int) = phone.app.getString(id)

    /** A [w] x [h] PNG under external storage, where the picker finds it. */
    private fun image(name: String, w: Int, h: Int) = File(Environment.getExternalStorageDirectory(), "Pictures/$name").apply {
        // Storage starts empty in each test, so the Pictures folder has to be created before the
        // stream opens.
        parentFile!!.mkdirs()
        // The bitmap is blank; only its size matters. Each test image gets its own width and
        // height so that later checks can tell the sources apart, for example a at 300x200 and b
        // at 200x300.
        outputStream().use { Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Decodes the file and returns its pixel size as a width-to-height pair, the same shape the
     * PDF page check builds.
     */
    private fun size(path: String) = BitmapFactory.decodeFile(path).let { it.width to it.height }

    private fun waitFor(done: () -> Boolean) = phone.runUntil(done)

    /**
     * Flattens the view tree depth first, parent before children. A plain View contributes only
     * itself, and a ViewGroup adds each child's subtree in child order.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** In the picker, taps the images in this order, then Apply. */
    private fun pick(vararg files: File) {
        // The tree is snapshotted once, so views the picker adds after this line are not searched.
        val picker = views((phone.top as MatisseActivity).window.decorView)
        // Each file is found by the label whose text ends with its name, and the label's parent
        // cell is tapped. The tap order becomes the selection order, which the editor keeps as
        // page order.
        files.forEach { f -> phone.tap(picker.filterIsInstance<TextView>().first { it.text.endsWith(f.name) }.parent as View) }
        // single() requires the picker to show exactly one Button, the Apply button, and throws
        // otherwise.
        phone.tap(picker.filterIsInstance<Button>().single())
    }

    /** The Images to PDF tool as the Explore tab opens it, the gallery picked from. */
    private fun openEditor(vararg files: File) {
        phone.open(Intent(phone.app, ExtensionActivity::class.java).putExtra("KEY_TYPE_EXTENSION", "TYPE_IMAGE"))
        tool = phone.top as ExtensionActivity
        val gallery = tool.findViewById<View>(R.id.fb_choose_from_gallery)
        // The gallery option only appears after the image button is tapped; the assertion checks
        // it is both shown and clickable before it is used.
        phone.tap(R.id.fb_choose_file_image)
        assertTrue(gallery.isShown && gallery.isClickable)
        phone.tap(gallery)
        pick(*files)
        // Waits until the page counter reads "1 / n", for example "1 / 3" after three picks, which
        // shows the editor has loaded every selected image.
        waitFor { editor.view?.findViewById<TextView>(R.id.tv_page)?.text == "1 / ${files.size}" }
    }

    /** A long press on [from], then a finger move onto [to] and up: the grid's drag. */
    private fun drag(grid: RecyclerView, from: Int, to: Int) {
        // getChildAt indexes the attached children, which match adapter positions only while the
        // grid is unscrolled.
        val a = grid.getChildAt(from)
        val b = grid.getChildAt(to)
        // All events share the down time t, while each event gets its own current event time, as
        // one gesture requires.
        val t = SystemClock.uptimeMillis()
        // Moves linearly from a's centre toward b's centre by fraction f. At f = 0 the point is
        // a's centre, at f = 1 it is b's centre when the cells are the same size, and at 1.3 it
        // lies 30% beyond.
        fun at(action: Int, f: Float) = MotionEvent.obtain(t, SystemClock.uptimeMillis(), action,
            a.left + a.width / 2f + (b.left - a.left) * f, a.top + a.height / 2f + (b.top - a.top) * f, 0)
        grid.dispatchTouchEvent(at(MotionEvent.ACTION_DOWN, 0f))
        // Holding 200 ms past the system long-press timeout makes the grid start the drag before
        // the finger moves.
        phone.run(ViewConfiguration.getLongPressTimeout() + 200L)
        // Thirteen moves in steps of 0.1, 50 ms apart, end 30% past the target so the dragged item
        // crosses its swap threshold.
        for (i in 1..13) {
            grid.dispatchTouchEvent(at(MotionEvent.ACTION_MOVE, i / 10f))
            phone.run(50)
        }
        grid.dispatchTouchEvent(at(MotionEvent.ACTION_UP, 1.3f))
        // Gives the drop and its settling animation time to finish before the tick is tapped.
        phone.run(300)
    }

    @Test
    fun picksReordersDeletesRenamesAndConvertsInTheShownOrder() {
        val a = image("a.png", 300, 200)
        val b = image("b.png", 200, 300)
        val c = image("c.png", 240, 240)
        val d = image("d.png", 100, 50)
        openEditor(a, b, c)
        // Add page opens the picker again, and the picked image is appended after the three
        // already open.
        phone.tap(R.id.ll_add_page)
        pick(d)
        assertEquals(listOf(a, b, c, d).map { it.path }, editor.imagePaths)

        phone.tap(R.id.ll_reorder_page)
        val reorder = fragment("ReorderImageFragment") as ReorderImageFragment
        waitFor { reorder.binding.reorderRecyclerView.childCount == 4 }
        // Dragging the first cell onto the third moves a to index 2, giving b, c, a, d.
        drag(reorder.binding.reorderRecyclerView, 0, 2)
        phone.tap(R.id.iv_tick_reorder)
        assertEquals(listOf(b, c, a, d).map { it.path }, editor.imagePaths)

        phone.tap(R.id.ll_delete_image)
        // Delete acts on the current page, here the first one, b, so c, a, d remain.
        phone.tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_dialog_ok_delete))
        assertEquals(listOf(c, a, d).map { it.path }, editor.imagePaths)

        phone.tap(R.id.ll_rename_convert)
        val rename = ShadowDialog.getLatestDialog()
        // The new name becomes the output file's name, Album.pdf.
        rename.findViewById<EditText>(R.id.edtRenameFile).setText("Album")
        phone.tap(rename.findViewById<View>(R.id.btn_dialog_ok_rename))
        assertEquals("Album", tool.findViewById<TextView>(R.id.tv_name_convert).text.toString())

        phone.tap(R.id.tv_convert_pdf)
        val pdf = File(StoragePaths.imageToPdfDir, "Album.pdf")
        waitFor { ShadowDialog.getShownDialogs().any { it is ConvertSuccessDialog && it.isShowing } }
        // PDFBox on Android needs its resources initialised before a document can be loaded.
        PDFBoxResourceLoader.init(phone.app)
        PDDocument.load(pdf).use { doc ->
            val shown = doc.pages.map { page ->
                val img = page.resources.xObjectNames.map { page.resources.getXObject(it) }.filterIsInstance<PDImageXObject>().single()
                img.width to img.height
            }
            // The expected pairs are (240,240), (300,200) and (100,50). They prove both the page
            // order and that each image was embedded at its source size.
            assertEquals(listOf(c, a, d).map { size(it.path) }, shown)
        }

        // A second convert under the same name meets the existing file and shows the file_exist
        // toast.
        phone.tap(R.id.tv_convert_pdf)
        assertEquals(string(R.string.file_exist), ShadowToast.getTextOfLatestToast())

        // OK on the success dialog opens the reader, and the FILE extra carries the new PDF's
        // path.
        phone.tap(ShadowDialog.getShownDialogs().single { it is ConvertSuccessDialog }.findViewById<View>(R.id.btn_dialog_ok))
        assertEquals(pdf.path, ((phone.top as PdfReaderActivity).intent.getSerializableExtra("FILE") as PdfModels).filePath)
        val list = tool.supportFragmentManager.fragments.filterIsInstance<ExtensionImageFragment>().single()
        // The image list on the tool screen picks up the new PDF asynchronously, hence the wait.
        waitFor { list.extensionViewModel.pdfList.value.orEmpty().any { it.filePath == pdf.path } }
    }

    @Test
    fun cropToARatioRotateAndTheLastPageStays() {
        // One 320x200 image, so the page being edited is also the only page.
        openEditor(image("wide.png", 320, 200))

        phone.tap(R.id.ll_crop)
        val crop = fragment("CropImageFragment") as CropImageFragment
        waitFor { crop.binding.cropImageView.drawable != null }
        phone.tap(R.id.ll_crop_16_9).tap(R.id.iv_tick_crop)
        // The crop result replaces page 0's path with a CropTemp_0.jpg file, so the changed path
        // signals the crop is done.
        waitFor { editor.imagePaths[0].endsWith("CropTemp_0.jpg") }
        val (w, h) = size(editor.imagePaths[0])
        // 16:9 is checked as w*9 against h*16 with a tolerance of 16. For example 320x180 gives
        // 2880 - 2880 = 0, and one pixel of rounding in height shifts the difference by 16.
        assertTrue("$w x $h", Math.abs(w * 9 - h * 16) <= 16)

        phone.tap(R.id.ll_rotate)
        val rotate = fragment("RotateImageFragment") as RotateImageFragment
        waitFor { rotate.binding.rotateImageView.drawable != null }
        // R.id.ll_rotate also exists on the editor, so the rotate fragment's own button is looked
        // up inside its view. One tap turns the image a quarter turn before the tick.
        phone.tap(rotate.requireView().findViewById<View>(R.id.ll_rotate)).tap(R.id.iv_tick_rotate)
        // The fragment's removal marks the rotated file as written.
        waitFor { tool.supportFragmentManager.findFragmentByTag("RotateImageFragment") == null }
        val (rw, rh) = size(editor.imagePaths[0])
        // After the quarter turn the sides swap, so the same test with w and h exchanged now
        // checks 9:16.
        assertTrue("$rw x $rh", Math.abs(rh * 9 - rw * 16) <= 16)

        // Deleting the only page is refused with the file_image toast, and the list keeps its
        // single entry.
        phone.tap(R.id.ll_delete_image)
        assertEquals(string(R.string.file_image), ShadowToast.getTextOfLatestToast())
        assertEquals(1, editor.imagePaths.size)
    }
}
