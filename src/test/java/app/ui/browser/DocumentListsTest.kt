/*
 * Tests the document lists: home, browse, search, bookmarks and history. pdf() writes files under
 * Phone.phoneStorage with a chosen modification time, and favourites and history rows go straight
 * into the Room DAO before MainActivity opens. Rows are read from each RecyclerView by their name
 * text, with runUntil waits because the lists fill asynchronously. Which file was opened is
 * checked through the PdfModels passed as "FILE" to PdfReaderActivity.
 */
package app.ui.browser

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.extension.viewmodel.FetchTotalFile
import app.extension.viewmodel.HomeViewModel
import app.pdf.files.CommonUtils
import com.melvarel.pdfviewer.pdfreader.MainActivity
import com.melvarel.pdfviewer.pdfreader.R
import com.melvarel.pdfviewer.pdfreader.databases.PdfRoomDatabase
import com.melvarel.pdfviewer.pdfreader.models.ETypeHome
import com.melvarel.pdfviewer.pdfreader.models.PdfFavorite
import com.melvarel.pdfviewer.pdfreader.models.PdfModels
import com.melvarel.pdfviewer.pdfreader.ui.activities.documents.PdfReaderActivity
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import host.Phone
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DocumentListsTest {
    private val phone = Phone()
    private val root = Phone.phoneStorage
    /**
     * Reads the DAO from the database singleton on every access.
     */
    private val dao get() = PdfRoomDatabase.getDatabase(phone.app).documentDao()

    /** A one-page PDF, or [size] bytes under a PDF's name. */
    private fun pdf(path: String, modified: Long, size: Int = 0) = File(root, path).apply {
        parentFile!!.mkdirs()
        // With a size, the file holds that many zero bytes under a .pdf name, enough for the size
        // display and for listing. Without one, PDFBox writes a real one-page PDF.
        if (size > 0) writeBytes(ByteArray(size)) else {
            PDFBoxResourceLoader.init(phone.app)
            PDDocument().use { it.addPage(PDPage()); it.save(this) }
        }
        // Set after writing, because writing the file resets its modification time; the value
        // drives both order and the shown time.
        setLastModified(modified)
    }

    private fun waitFor(done: () -> Boolean) = phone.runUntil(done)

    /**
     * Looks the list up in the current top activity, so it follows screen changes. It may be null
     * when that list is not on screen.
     */
    private fun list(id: Int) = phone.top.findViewById<RecyclerView>(id)
    private fun row(id: Int, at: Int): View = list(id).getChildAt(at)
    private fun rows(id: Int, textId: Int = R.id.txtName): List<String> =
        list(id)?.let { l -> (0 until l.childCount).map { l.getChildAt(it).findViewById<TextView>(textId).text.toString() } }.orEmpty()

    private fun main() = phone.open(Intent(phone.app, MainActivity::class.java))

    private fun openedFile() = (phone.top as PdfReaderActivity).intent.getSerializableExtra("FILE") as PdfModels

    @Test
    fun homeListsEveryPdfNewestFirstAndATapOpensTheReader() {
        // The file sits one folder down and holds 2500 bytes, which the row must show as "2.5 KB".
        pdf("Download/older.pdf", 1_600_000_000_000, size = 2500)
        val newer = pdf("newer.pdf", 1_700_000_000_000)
        // Stored as a favourite before the main screen opens, so its star starts selected.
        dao.insertFavorite(PdfFavorite(newer.path, "newer"))
        main()
        // Names appear without their extension, newest modification first, and files in subfolders
        // are included.
        waitFor { rows(R.id.rcvPdf) == listOf("newer", "older") }

        val first = row(R.id.rcvPdf, 0)
        assertEquals(CommonUtils.formatDateTime(1_700_000_000_000), first.findViewById<TextView>(R.id.txtTime).text)
        assertEquals("2.5 KB", row(R.id.rcvPdf, 1).findViewById<TextView>(R.id.txtSize).text)
        // createdFromResId identifies which drawable resource the star shows.
        val star = { at: Int -> shadowOf(row(R.id.rcvPdf, at).findViewById<ImageView>(R.id.imgFavorite).drawable).createdFromResId }
        assertEquals(R.drawable.ic_favorite_selected, star(0))
        assertEquals(R.drawable.ic_favorite_unselected, star(1))

        phone.tap(first.findViewById<View>(R.id.rlRoot))
        assertEquals(newer.path, openedFile().filePath)
    }

    @Test
    fun browseShowsFoldersFirstOpensAFolderGoesBackUpAndOpensAPdf() {
        val a = pdf("a.pdf", 1_600_000_000_000)
        pdf("Download/inner.pdf", 1_600_000_000_000, size = 10)
        // A text file and a dot-named PDF that browsing must leave out.
        File(root, "notes.txt").writeText("not a pdf")
        File(root, ".hidden.pdf").writeText("hidden")
        // The 700 ms run lets the browse tab load its folder.
        main().tap(R.id.menu_browse).run(700)
        val title = { phone.top.findViewById<TextView>(R.id.tv_folder).text.toString() }
        val names = { rows(R.id.directory_recycler_view, R.id.item_file_title) }
        waitFor { "a.pdf" in names() }
        assertTrue("Download" in names())
        // Folder rows first, then a.pdf as the only file. notes.txt and .hidden.pdf do not appear.
        assertEquals(names().filter { File(root, it).isDirectory } + "a.pdf", names())

        // Opening Download shows only its PDF, and the header shows the folder's full path.
        phone.tap(row(R.id.directory_recycler_view, names().indexOf("Download"))).run(200)
        waitFor { names() == listOf("inner.pdf") }
        assertEquals(File(root, "Download").path, title())

        phone.tap(R.id.iv_back_directory)
        waitFor { "a.pdf" in names() }
        assertEquals(root.path, title())
        // After the list reloads, tapping the root file's row opens it in the reader.
        phone.run(700).tap(row(R.id.directory_recycler_view, names().indexOf("a.pdf"))).run(200)
        assertEquals(a.path, openedFile().filePath)
    }

    @Test
    fun searchListsTheMatchingPdfsOrTheEmptyState() {
        pdf("Download/Annual report.pdf", 1_600_000_000_000)
        pdf("invoice.pdf", 1_700_000_000_000)
        main().tap(R.id.imgSearch)
        val input = phone.top.findViewById<View>(R.id.flRootFull).findViewById<EditText>(R.id.edtSearch)
        val empty = { phone.top.findViewById<View>(R.id.flRootFull).findViewById<View>(R.id.layoutEmpty).visibility }

        // "REP" matches "Annual report" regardless of case, even inside a subfolder, and the empty
        // view stays hidden.
        input.setText("REP")
        waitFor { rows(R.id.rcvDocument) == listOf("Annual report") && empty() == View.GONE }
        input.setText("zzz")
        waitFor { rows(R.id.rcvDocument).isEmpty() && empty() == View.VISIBLE }
    }

    @Test
    fun theStarMarksAFavouriteBookmarkListsItAndTogglingAgainRemovesIt() {
        pdf("b.pdf", 1_600_000_000_000)
        val a = pdf("a.pdf", 1_700_000_000_000)
        main()
        waitFor { rows(R.id.rcvPdf).size == 2 }
        // Rows are newest first, so row 0 is a and row 1 is b; both become favourites.
        phone.tap(row(R.id.rcvPdf, 0).findViewById<View>(R.id.imgFavorite))
        phone.tap(row(R.id.rcvPdf, 1).findViewById<View>(R.id.imgFavorite))
        assertEquals(setOf(a.path, File(root, "b.pdf").path), dao.getFavorites().map { it.filePath }.toSet())

        phone.tap(R.id.menu_bookmark)
        waitFor { rows(R.id.rcvPdf) == listOf("a", "b") }
        // Un-starring in the bookmark tab removes the row and the DAO entry.
        phone.tap(row(R.id.rcvPdf, 0).findViewById<View>(R.id.imgFavorite))
        waitFor { rows(R.id.rcvPdf) == listOf("b") }
        assertEquals(listOf(File(root, "b.pdf").path), dao.getFavorites().map { it.filePath })
    }

    @Test
    fun historyListsEachOpenedPdfAndTheRemoveIconDropsIt() {
        val doc = pdf("doc.pdf", 1_600_000_000_000)
        main()
        waitFor { rows(R.id.rcvPdf) == listOf("doc") }
        // Opening the file from home is what records it in history.
        phone.tap(row(R.id.rcvPdf, 0).findViewById<View>(R.id.rlRoot))
        assertEquals(doc.path, openedFile().filePath)
        phone.back()

        phone.tap(R.id.menu_history)
        waitFor { rows(R.id.rcvPdf) == listOf("doc") }
        // In the history rows the imgSharePdf icon removes the entry. The DAO empties while the
        // file itself stays on disk.
        phone.tap(row(R.id.rcvPdf, 0).findViewById<View>(R.id.imgSharePdf))
        waitFor { rows(R.id.rcvPdf).isEmpty() }
        assertTrue(dao.getModels().isEmpty())
        assertTrue(doc.exists())
    }

    @Test
    fun historyKeepsTheNewest25OpenedFirstAndDropsFilesDeletedMeanwhile() {
        val files = (0 until 30).map { pdf("h$it.pdf", 1_600_000_000_000, size = 10) }
        // timeOpen rises with the index, so h29 is the most recent open and h0 the oldest.
        files.forEachIndexed { i, f -> dao.insertModel(PdfModels(f.path, f.nameWithoutExtension, ETypeHome.PDF, timeOpen = 1000L + i)) }
        files[29].delete()
        files[10].delete()

        // The fetch runs directly with homeType HISTORY_FILE. The 25 newest opens are indices 29
        // down to 5, and dropping the deleted 29 and 10 leaves 28 down to 5 without 10, 23
        // entries.
        val history = runBlocking { FetchTotalFile(HomeViewModel().apply { homeType = ETypeHome.HISTORY_FILE })() }
        // the 25 newest opens less the two whose files are gone
        assertEquals((28 downTo 5).filter { it != 10 }.map { files[it].path }, history.map { it.filePath })
        // Entries whose files vanished are also deleted from the DAO, not just hidden.
        assertTrue(dao.getModels().none { it.filePath == files[29].path || it.filePath == files[10].path })
    }
}
