/*
 * Checks the document DAO against a Robolectric application. getModels returns history newest open
 * time first and at most 25 rows, and re-inserting a path replaces its row. Favourites are found
 * by path, listed newest first and deleted by path.
 */
package com.melvarel.pdfviewer.pdfreader.databases

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.melvarel.pdfviewer.pdfreader.models.ETypeHome
import com.melvarel.pdfviewer.pdfreader.models.PdfFavorite
import com.melvarel.pdfviewer.pdfreader.models.PdfModels
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PdfRoomDatabaseTest {
    private val dao = PdfRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).documentDao()

    @Test
    fun historyIsNewestFirstAndAtMost25() {
        for (i in 1..30) {
            // Open times run from 1001 to 1030, so doc30 is the newest of these thirty rows, and
            // thirty distinct paths are five more than the list returns.
            dao.insertModel(PdfModels("/sdcard/doc$i.pdf", "doc$i.pdf", ETypeHome.HISTORY_FILE, timeOpen = 1000L + i))
        }
        // opening a file again replaces its row with the new time
        dao.insertModel(PdfModels("/sdcard/doc3.pdf", "doc3.pdf", ETypeHome.HISTORY_FILE, timeOpen = 5000L))

        val history = dao.getModels()
        assertEquals(25, history.size)
        assertEquals("/sdcard/doc3.pdf", history[0].filePath)
        // doc3 leads with 5000, then doc30 (1030) and doc29 (1029) follow. The 25 rows are doc3
        // plus doc30 down to doc7, so doc1, doc2, doc4, doc5 and doc6 are left out.
        assertEquals(listOf("/sdcard/doc30.pdf", "/sdcard/doc29.pdf"), history.subList(1, 3).map { it.filePath })
        assertEquals(ETypeHome.HISTORY_FILE, history[0].type)
    }

    @Test
    fun favouriteIsFoundByPathAndRemoved() {
        dao.insertFavorite(PdfFavorite("/sdcard/a.pdf", "a.pdf", ETypeHome.FAVORITE, dateTime = 1))
        dao.insertFavorite(PdfFavorite("/sdcard/b.pdf", "b.pdf", ETypeHome.FAVORITE, dateTime = 2))

        assertEquals("a.pdf", dao.findFavoriteByPath("/sdcard/a.pdf")!!.name)
        // Favourites are ordered by dateTime, newest first: b (2) comes before a (1).
        assertEquals(listOf("/sdcard/b.pdf", "/sdcard/a.pdf"), dao.getFavorites().map { it.filePath })

        // rows are deleted by path alone
        dao.deleteFavorite(PdfFavorite("/sdcard/a.pdf"))
        assertNull(dao.findFavoriteByPath("/sdcard/a.pdf"))
        assertEquals(listOf("/sdcard/b.pdf"), dao.getFavorites().map { it.filePath })
    }
}
