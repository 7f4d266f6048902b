/*
 * Sends a file to another app through the system chooser as an ACTION_SEND with the file in
 * EXTRA_STREAM. Every entry point ends in openFile(context, uri, mimeType). The path overload
 * first turns the path into a FileProvider content Uri and looks up the MIME type from the
 * extension. The other names are plain aliases. The companion creates one instance eagerly and
 * hands it out from getInstance and instance.
 */
package core.file

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

/**
 * Hands a file to another app (viewer, mail, messenger...) through the system chooser, as a
 * FileProvider Uri with its MIME type and a read grant.
 */
class FileOpener {

    fun openFile(context: Context, uri: Uri?, mimeType: String?) {
        // A null uri is ignored and no chooser opens.
        if (uri == null) return
        // A file:// Uri may not leave the app: it is handed on through the FileProvider.
        val stream = if (uri.scheme == ContentResolver.SCHEME_FILE) FileProvider.getUriForFile(context, AUTHORITY, File(uri.path!!)) else uri
        val intent = Intent(Intent.ACTION_SEND)
            .setType(mimeType ?: "*/*")
            .putExtra(Intent.EXTRA_STREAM, stream)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a non-Activity context.
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun openFile(context: Context, path: String) {
        val file = File(path)
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // served under AUTHORITY.
        val uri = FileProvider.getUriForFile(context, AUTHORITY, file)
        openFile(context, uri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()))
    }

    fun openUri(context: Context, uri: Uri?, mimeType: String?) = openFile(context, uri, mimeType)

    fun open(context: Context, uri: Uri?, mimeType: String?) = openFile(context, uri, mimeType)

    fun openPath(context: Context, path: String) = openFile(context, path)

    companion object {
        const val AUTHORITY = "com.melvarel.pdfviewer.pdfreader.fileprovider"

        private val opener = FileOpener()

        @JvmStatic
        fun getInstance() = opener

        @JvmStatic
        fun instance() = opener
    }
}
