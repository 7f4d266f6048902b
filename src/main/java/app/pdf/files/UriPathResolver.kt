/*
 * The first branch that matches decides the result. Anything else comes from a single content
 * query on the data column.
 */
package app.pdf.files

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

/**
 * Where the file behind a Uri lies, as a path under the external storage root
 * ("/Download/a.pdf"): from a file Uri, a storage document Uri ("primary:Download/a.pdf") or the
 * provider's data column. An empty string when none of them tells it.
 */
object UriPathResolver {
    @JvmStatic
    fun getPathFromUri(context: Context, uri: Uri): String {
        val root = Environment.getExternalStorageDirectory().absolutePath
        val path = when {
            uri.scheme == ContentResolver.SCHEME_FILE -> uri.path
            // Whatever comes before the colon is dropped, so "primary:Download/a.pdf" gives root +
            // "/Download/a.pdf". An id with no colon is kept whole.
            DocumentsContract.isDocumentUri(context, uri) -> root + "/" + DocumentsContract.getDocumentId(uri).substringAfter(':')
            else -> try {
                context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                    val column = it.getColumnIndex(MediaStore.MediaColumns.DATA)
                    if (column >= 0 && it.moveToFirst()) it.getString(column) else null
                }
            } catch (e: Exception) {
                // A failing query gives null here, so the result becomes the empty string.
                null
            }
        } ?: return ""
        // Paths outside the root come back unchanged and absolute, for example "/data/x.pdf".
        return path.removePrefix(root)
    }
}
