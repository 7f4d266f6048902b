/*
 * Builds the PDF list by querying the external files table of MediaStore for rows whose MIME type
 * matches the pdf extension, newest added first. Each row whose file exists becomes a PdfModels
 * with the caller's type and the PDF icon. Its favourite flag comes from a Room lookup by path.
 * The query and the lookup for each file run synchronously on the calling thread.
 */
package app.pdf.files

import android.content.Context
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.melvarel.pdfviewer.pdfreader.R
import com.melvarel.pdfviewer.pdfreader.databases.PdfRoomDatabase
import com.melvarel.pdfviewer.pdfreader.models.ETypeHome
import com.melvarel.pdfviewer.pdfreader.models.PdfModels
import java.io.File

/**
 * Every PDF the media index knows, newest first, each marked when it is a favourite.
 */
object PdfFinder {

    @JvmStatic
    fun findPdfs(context: Context, type: ETypeHome): List<PdfModels> {
        // On a device with no pdf mapping this is null, and the !! below throws.
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf")
        val projection = arrayOf(
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.SIZE
        )
        val dao = PdfRoomDatabase.getDatabase(context).documentDao()
        val list = mutableListOf<PdfModels>()
        // Columns are read by position in projection order: 0 is the path, 1 the title, 2 the date
        // added and 3 the size. A null cursor yields an empty list.
        context.contentResolver.query(
            MediaStore.Files.getContentUri("external"),
            projection,
            "${MediaStore.Files.FileColumns.MIME_TYPE} = ?",
            arrayOf(mimeType!!),
            "${MediaStore.Files.FileColumns.DATE_ADDED} DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val path = cursor.getString(0)
                val file = File(path)
                // Index rows can outlive their files; hidden files are not listed.
                if (!file.isFile || file.name.startsWith(".")) continue
                list.add(
                    PdfModels(
                        filePath = path,
                        name = cursor.getString(1),
                        type = type,
                        icon = R.drawable.ic_pdf,
                        // DATE_ADDED is in seconds; dateTime is kept in milliseconds.
                        dateTime = cursor.getLong(2) * 1000,
                        sizePdf = cursor.getLong(3),
                        isFavorite = dao.findFavoriteByPath(path) != null
                    )
                )
            }
        }
        return list
    }
}
