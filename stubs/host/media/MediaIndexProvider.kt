// Host stand-in for the device's media index (the MediaStore provider, authority "media"), which
// Robolectric lacks: the files under external storage, indexed afresh for each query.
package host.media

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore.Files.FileColumns
import android.webkit.MimeTypeMap

/**
 * Answers queries on the files collection (`MediaStore.Files.getContentUri("external")`) and the
 * images collection (`MediaStore.Images.Media.EXTERNAL_CONTENT_URI`) with the caller's own
 * projection, selection and sort order. A file counts as added when it was last written
 * (DATE_ADDED = DATE_MODIFIED, in seconds as on a device). The index is read-only: the app only
 * queries it.
 */
class MediaIndexProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE files (${FileColumns._ID} INTEGER PRIMARY KEY, ${FileColumns.DATA} TEXT, " +
                "${FileColumns.TITLE} TEXT, ${FileColumns.DISPLAY_NAME} TEXT, ${FileColumns.MIME_TYPE} TEXT, " +
                "${FileColumns.DATE_ADDED} INTEGER, ${FileColumns.DATE_MODIFIED} INTEGER, ${FileColumns.SIZE} INTEGER)"
        )
        db.execSQL("CREATE VIEW images AS SELECT * FROM files WHERE ${FileColumns.MIME_TYPE} LIKE 'image/%'")
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor {
        index()
        // Any path with an images segment selects the view, and any other URI gets the whole files
        // table; an ID at the end is ignored, whereas MediaStore answers an item URI with that one
        // row.
        val table = if ("images" in uri.pathSegments) "images" else "files"
        return db.query(table, projection, selection, selectionArgs, null, null, sortOrder)
    }

    /** Replaces the rows with the files now under external storage, so new files show at once. */
    private fun index() {
        db.beginTransaction()
        try {
            db.delete("files", null, null)
            Environment.getExternalStorageDirectory().walkTopDown().filter { it.isFile }.forEach { file ->
                db.insert("files", null, ContentValues().apply {
                    put(FileColumns.DATA, file.path)
                    put(FileColumns.TITLE, file.nameWithoutExtension)
                    put(FileColumns.DISPLAY_NAME, file.name)
                    put(FileColumns.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()))
                    put(FileColumns.DATE_ADDED, file.lastModified() / 1000)
                    put(FileColumns.DATE_MODIFIED, file.lastModified() / 1000)
                    put(FileColumns.SIZE, file.length())
                })
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Gives null for every URI, whereas MediaStore returns the MIME type of the collection or
     * item.
     */
    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw UnsupportedOperationException("read-only media index")

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int =
        throw UnsupportedOperationException("read-only media index")

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int =
        throw UnsupportedOperationException("read-only media index")
}
