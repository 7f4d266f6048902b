/*
 * Builds the list of PdfModels for the view model's current homeType, and the view model's
 * initData calls it on its dispatcher. Plain PDF and any unmatched type go through PdfFinder.
 * Favourites and history come from the view model's dao, and history drops entries whose file no
 * longer exists. Screenshot and PDF-to-image items come from scanning one folder for image files
 * and are sorted newest first. Word, text and the three to-PDF tools query MediaStore, and the
 * to-PDF query is limited to paths containing pathFolder.
 */
package app.extension.viewmodel

import android.provider.MediaStore
import android.util.Log
import android.webkit.MimeTypeMap
import app.ads.config.StoragePaths
import app.pdf.files.PdfFinder
import com.melvarel.pdfviewer.pdfreader.R
import com.melvarel.pdfviewer.pdfreader.base.GlobalApp
import com.melvarel.pdfviewer.pdfreader.databases.PdfRoomDatabase
import com.melvarel.pdfviewer.pdfreader.models.ETypeHome
import com.melvarel.pdfviewer.pdfreader.models.PdfModels
import java.io.File

/**
 * The view model is read when invoke runs, so its homeType and pathFolder at that moment choose
 * the branch.
 */
class FetchTotalFileCoroutine(private val viewModel: ExtensionViewModel) {

    /**
     * The arguments are swapped to sort newest first. Example: dateTime 200 against 100 gives
     * compareValues(100, 200), which is negative, so 200 comes first.
     */
    class ScreenshotDateComparator : Comparator<PdfModels> {
        override fun compare(p1: PdfModels, p2: PdfModels) =
            compareValues(p2.dateTime, p1.dateTime)
    }

    /**
     * Same newest-first order as ScreenshotDateComparator, used for the PDF-to-image folder.
     */
    class PdfImageDateComparator : Comparator<PdfModels> {
        override fun compare(p1: PdfModels, p2: PdfModels) =
            compareValues(p2.dateTime, p1.dateTime)
    }

    suspend operator fun invoke(): List<PdfModels> {
        // A null homeType matches no branch and falls to the else case.
        return when (viewModel.homeType) {
            ETypeHome.PDF -> PdfFinder.findPdfs(GlobalApp.context, ETypeHome.PDF)


            // timeOpen is stamped with the load time for every favourite, not copied from the
            // stored favourite.
            ETypeHome.FAVORITE -> {
                // The lambda always returns a model, so every stored favourite appears once, with
                // isFavorite true.
                viewModel.dao.getFavorites().mapNotNull { favorite ->
                    val current = System.currentTimeMillis()
                    PdfModels(
                        filePath = favorite.filePath,
                        name = favorite.name,
                        type = favorite.type,
                        icon = favorite.icon,
                        dateTime = favorite.dateTime,
                        sizePdf = favorite.sizePdf,
                        timeOpen = current,
                        isFavorite = true
                    )
                }
            }

            ETypeHome.HISTORY_FILE -> {
                // Copied into a mutable list so entries can be flagged and removed in place.
                val result = viewModel.dao.getModels().toMutableList()

                // Each entry first gets its favourite flag from a lookup by path. Then, if its
                // file is gone, it is removed from both the database and the result.
                for (i in result.indices.reversed()) {
                    val isFavored = viewModel.dao.findFavoriteByPath(result[i].filePath)
                    result[i].isFavorite = isFavored != null

                    val file = File(result[i].filePath)
                    if (!file.exists()) {
                        // Deleting the row as well means a missing file stays out of later history
                        // loads.
                        viewModel.dao.deleteModel(result[i])
                        result.removeAt(i)  // An toàn khi xoá theo ngược vòng lặp
                    }
                }

                result
            }

            ETypeHome.SCREENSHOT -> {
                val list = mutableListOf<PdfModels>()

                val folder = File(StoragePaths.screenshotsDir)
                // listFiles returns null when the folder is missing or is not a directory, and the
                // list then stays empty.
                val files = folder.listFiles()
                if (files != null) {
                    for (file in files) {
                        // Keeps only regular files whose name does not start with a dot and ends
                        // with one of StoragePaths.imageExtensions. endsWith is case-sensitive
                        // here, so an ending that differs only in letter case is skipped.
                        if (file.isFile && !file.name.startsWith(".") &&
                            StoragePaths.imageExtensions.firstOrNull { file.name.endsWith(it) }.orEmpty().isNotEmpty()
                        ) {
                            val item = PdfModels(
                                filePath = file.path,
                                name = file.name,
                                type = ETypeHome.SCREENSHOT,
                                icon = R.drawable.ic_screenshot,
                                dateTime = file.lastModified(),
                                sizePdf = file.length(),
                                timeOpen = System.currentTimeMillis(),
                                isFavorite = false
                            )
                            list.add(item)
                        }
                    }
                }

                Log.e("FileUtils", "getScreenshot:1 ${list.size}")
                // sortedWith returns a new list ordered by lastModified, newest first.
                list.sortedWith(ScreenshotDateComparator())
            }

            ETypeHome.EXTENSION_PDF_TO_IMAGE -> {
                val list = mutableListOf<PdfModels>()

                val folder = File(StoragePaths.pdfToImageDir)
                val files = folder.listFiles()
                if (files != null) {
                    for (file in files) {
                        if (file.isFile && !file.name.startsWith(".") &&
                            StoragePaths.imageExtensions.firstOrNull { file.name.endsWith(it) }.orEmpty().isNotEmpty()
                        ) {
                            // Items from the PDF-to-image folder are tagged with the SCREENSHOT
                            // type and screenshot icon, like the screenshot branch.
                            val item = PdfModels(
                                filePath = file.path,
                                name = file.name,
                                type = ETypeHome.SCREENSHOT,
                                icon = R.drawable.ic_screenshot,
                                dateTime = file.lastModified(),
                                sizePdf = file.length(),
                                timeOpen = System.currentTimeMillis(),
                                isFavorite = false
                            )
                            list.add(item)
                        }
                    }
                }

                Log.e("FileUtils", "getImageFromPdf:1 ${list.size}")
                // Newest lastModified first, as in the screenshot branch.
                list.sortedWith(PdfImageDateComparator())
            }

            ETypeHome.CHOOSE_FILE_WORD -> {
                val context = GlobalApp.context
                val type1 = MimeTypeMap.getSingleton().getMimeTypeFromExtension("doc")
                val type2 = MimeTypeMap.getSingleton().getMimeTypeFromExtension("docx")
                val path = MediaStore.Files.getContentUri("external")

                val listName =
                    arrayOf(
                        MediaStore.Files.FileColumns.DATA,
                        MediaStore.Files.FileColumns.TITLE,
                        MediaStore.Files.FileColumns.DATE_ADDED,
                        MediaStore.Files.FileColumns.SIZE,
                    )
                // Throws if the platform MIME map has no entry for doc or docx.
                val typePdf = arrayOf(type1!!, type2!!)
                val list = mutableListOf<PdfModels>()
                // A null cursor from the resolver yields an empty list. Rows arrive newest first
                // by DATE_ADDED, which MediaStore stores in seconds; dateTime is kept in
                // milliseconds, like the lastModified used for image items.
                context.contentResolver.query(
                    path,
                    listName,
                    "${MediaStore.Files.FileColumns.MIME_TYPE}=? OR ${MediaStore.Files.FileColumns.MIME_TYPE}=?",
                    typePdf,
                    MediaStore.Files.FileColumns.DATE_ADDED + " DESC"
                )?.use { cursor ->
                    val numberRow = cursor.count
                    // All four columns are in the projection, so these lookups find them in the
                    // returned cursor.
                    val colIndexPath = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                    val colIndexName = cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE)
                    val colIndexDate = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED)
                    val colIndexSize = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)

                    // Rows are read by position from 0 to count-1 in the DESC order of the query.
                    for (i in 0 until numberRow) {
                        cursor.moveToPosition(i)
                        val path = cursor.getString(colIndexPath)

                        val name = cursor.getString(colIndexName)
                        val date = cursor.getLong(colIndexDate) * 1000
                        val size = cursor.getLong(colIndexSize)

                        // This uses the positional constructor, so timeOpen and isFavorite
                        // take their defaults.
                        list.add(PdfModels(path, name, ETypeHome.CHOOSE_FILE_WORD, R.drawable.ic_word, date, size))
                    }
                    cursor.close()
                }

                list
            }

            ETypeHome.CHOOSE_FILE_TEXT -> {
                val context = GlobalApp.context
                val type1 = MimeTypeMap.getSingleton().getMimeTypeFromExtension("txt")
                val path = MediaStore.Files.getContentUri("external")

                val listName =
                    arrayOf(
                        MediaStore.Files.FileColumns.DATA,
                        MediaStore.Files.FileColumns.TITLE,
                        MediaStore.Files.FileColumns.DATE_ADDED,
                        MediaStore.Files.FileColumns.SIZE,
                    )
                val typePdf = arrayOf(type1!!)
                val list = mutableListOf<PdfModels>()
                // The query runs under the same null-cursor rule and newest-first DATE_ADDED order
                // as the Word branch.
                context.contentResolver.query(
                    path,
                    listName,
                    "${MediaStore.Files.FileColumns.MIME_TYPE}=? OR ${MediaStore.Files.FileColumns.MIME_TYPE}=?",
                    typePdf,
                    MediaStore.Files.FileColumns.DATE_ADDED + " DESC"
                )?.use { cursor ->
                    val numberRow = cursor.count
                    val colIndexPath = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                    val colIndexName = cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE)
                    val colIndexDate = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED)
                    val colIndexSize = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)

                    for (i in 0 until numberRow) {
                        cursor.moveToPosition(i)
                        val path = cursor.getString(colIndexPath)

                        val name = cursor.getString(colIndexName)
                        val date = cursor.getLong(colIndexDate) * 1000
                        val size = cursor.getLong(colIndexSize)

                        // Same positional constructor as the Word branch: timeOpen and
                        // isFavorite keep their defaults.
                        list.add(PdfModels(path, name, ETypeHome.CHOOSE_FILE_TEXT, R.drawable.ic_text, date, size))
                    }
                    cursor.close()
                }

                list
            }

            // Shared by the three to-PDF tools, and each item is tagged with whichever of them is
            // current.
            ETypeHome.EXTENSION_WORD_TO_PDF,
            ETypeHome.EXTENSION_TEXT_TO_PDF,
            ETypeHome.EXTENSION_IMAGE_TO_PDF, -> {
                val type = viewModel.homeType!!
                val context = GlobalApp.context
                val pathFolder = viewModel.pathFolder
                Log.e("FileUtils", "getPdfFromPath: $pathFolder")
                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf")
                val contentUri = MediaStore.Files.getContentUri("external")

                val projection = arrayOf(
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.TITLE,
                    MediaStore.Files.FileColumns.DATE_ADDED,
                    MediaStore.Files.FileColumns.MIME_TYPE,
                    MediaStore.Files.FileColumns.SIZE
                )

                val selection =
                    "${MediaStore.Files.FileColumns.MIME_TYPE} = ? AND ${MediaStore.Files.FileColumns.DATA} like ? "

                // LIKE with % on both sides matches any DATA path containing pathFolder anywhere.
                // Example: "/a/b" matches "/a/b/x.pdf" and also "/a/b2/y.pdf". A % or _ inside
                // pathFolder acts as a wildcard.
                val selectionArgs = arrayOf(mimeType!!, "%$pathFolder%")

                val sortOrder = MediaStore.Files.FileColumns.DATE_ADDED + " DESC"

                val pdfFiles = mutableListOf<PdfModels>()
                context.contentResolver.query(
                    contentUri,
                    projection,
                    selection,
                    selectionArgs,
                    sortOrder
                )?.use { cursor ->
                    val numberRow = cursor.count
                    val colIndexPath = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                    val colIndexName = cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE)
                    val colIndexDate =
                        cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED)
                    val colIndexSize = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)

                    // The dao is taken from the database here, not from the view model, and is
                    // used for one favourite lookup per row.
                    val dao = PdfRoomDatabase.getDatabase(context).documentDao()

                    for (i in 0 until numberRow) {
                        cursor.moveToPosition(i)
                        val path = cursor.getString(colIndexPath)
                        val isFavored = dao.findFavoriteByPath(path)
                        val name = cursor.getString(colIndexName)
                        // DATE_ADDED is in seconds, so it is scaled to milliseconds as in the
                        // other MediaStore branches.
                        val date = cursor.getLong(colIndexDate) * 1000
                        val size = cursor.getLong(colIndexSize)

                        // Named arguments leave timeOpen at its default, and isFavorite is true
                        // only when the lookup found a row.
                        pdfFiles.add(
                            PdfModels(
                                filePath = path,
                                name = name,
                                type = type,
                                icon = R.drawable.ic_pdf,
                                dateTime = date,
                                sizePdf = size,
                                isFavorite = isFavored != null
                            )
                        )
                    }
                    cursor.close()
                }

                pdfFiles
            }
            else -> PdfFinder.findPdfs(GlobalApp.context, ETypeHome.PDF)
        }
    }
}
