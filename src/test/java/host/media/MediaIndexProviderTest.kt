package host.media

import android.app.Application
import android.media.MediaScannerConnection
import android.os.Environment
import android.provider.MediaStore
import android.provider.MediaStore.Files.FileColumns
import android.webkit.MimeTypeMap
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MediaIndexProviderTest {
    private val resolver = RuntimeEnvironment.getApplication().contentResolver

    @Before
    fun registerIndex() {
        Robolectric.setupContentProvider(MediaIndexProvider::class.java, "media")
    }

    private fun write(path: String, text: String, modifiedSeconds: Long): File =
        File(Environment.getExternalStorageDirectory(), path).apply {
            parentFile!!.mkdirs()
            writeText(text)
            setLastModified(modifiedSeconds * 1000)
        }

    @Test
    fun pdfsAreFoundByTitleNewestFirst() {
        val older = write("Download/annual report 2020.pdf", "%PDF-1.4 old", 1_600_000_000)
        val newer = write("Documents/Scans/Report draft.pdf", "%PDF-1.4", 1_700_000_000)
        write("Documents/report notes.txt", "not a pdf", 1_700_000_100)
        write("Download/invoice.pdf", "%PDF-1.4", 1_700_000_200)

        // the app's own kind of query (HomeViewModel.searchPdf)
        val pdf = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf")!!
        val rows = resolver.query(
            MediaStore.Files.getContentUri("external"),
            arrayOf(FileColumns.DATA, FileColumns.TITLE, FileColumns.DATE_ADDED, FileColumns.MIME_TYPE, FileColumns.SIZE),
            "${FileColumns.MIME_TYPE} = ? AND ${FileColumns.TITLE} like ? ",
            arrayOf(pdf, "%report%"),
            "${FileColumns.DATE_ADDED} DESC"
        )!!.use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor else null }.map {
                listOf(
                    it.getString(it.getColumnIndex(FileColumns.DATA)),
                    it.getString(it.getColumnIndex(FileColumns.TITLE)),
                    it.getLong(it.getColumnIndex(FileColumns.DATE_ADDED)),
                    it.getString(it.getColumnIndex(FileColumns.MIME_TYPE)),
                    it.getLong(it.getColumnIndex(FileColumns.SIZE))
                )
            }.toList()
        }

        assertEquals(
            listOf(
                listOf(newer.path, "Report draft", 1_700_000_000L, "application/pdf", 8L),
                listOf(older.path, "annual report 2020", 1_600_000_000L, "application/pdf", 12L)
            ),
            rows
        )
    }

    @Test
    fun aFileWrittenLaterShowsInTheNextQuery() {
        fun images() = resolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(FileColumns.DATA), null, null, null
        )!!.use { cursor -> generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList() }

        write("Documents/a.pdf", "%PDF-1.4", 1_700_000_000)
        assertEquals(emptyList<String>(), images())

        val photo = write("DCIM/Camera/IMG_1.JPG", "jpeg bytes", 1_700_000_000)
        // as the app does after writing a file: the scan reaches no real scanner and must not fail
        MediaScannerConnection.scanFile(RuntimeEnvironment.getApplication(), arrayOf(photo.path), null, null)
        assertEquals(listOf(photo.path), images())
    }
}
