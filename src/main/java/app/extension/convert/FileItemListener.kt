/*
 * Handles actions on rows of the extension chooser list. A click stores the chosen file's path and
 * URI on the fragment and derives its base name and extension. It then starts the conversion that
 * the fragment's convertType selects. A long press toggles the row's favorite, and the delete
 * action opens the file through a FileProvider URI. The fragment's viewModel, pdfUtils and
 * convertType must be set before a click.
 */
package app.extension.convert

import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import app.ads.config.StoragePaths
import app.dialog.PasswordInputDialog
import app.listener.ItemActionListener
import com.privoza.libconverterpdf.tasks.PdfToImages
import common.utils.ViewUtils.notifyFileCreated
import core.file.FileOpener
import java.io.File

class FileItemListener(private val fragment: ExtensionChooserFragment) : ItemActionListener {
    override fun onItemClick(position: Int) {
        // Throws if the list has not been loaded, since value is forced non-null, and position
        // must be within the list.
        val item = fragment.viewModel.pdfList.value!!.get(position)
        fragment.inputPath = item.filePath
        val file = File(fragment.inputPath!!)
        // Both fields are stored on the fragment, and the PDF-to-image branch below reads them
        // back.
        fragment.inputUri = file.toUri()

        val myContext = fragment.requireActivity()
        var result: String? = null
        // For a file URI, the last path segment is the file name, including its extension.
        if (fragment.inputUri!!.scheme == "file") {
            result = fragment.inputUri!!.lastPathSegment
        } else {
            if (fragment.inputUri!!.scheme == "content") {
                val cursor =
                    myContext.contentResolver.query(fragment.inputUri!!, null, null, null, null)

                cursor?.let {
                    if (it.count != 0) {
                        val i = it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                        it.moveToFirst()
                        result = it.getString(i)
                    }
                    it.close()
                }
            }
        }
        // Forced non-null: if no name was found, the click throws here.
        result!!.let { fileName ->
            when {
                // Only these three extensions are recognized, and anything else, including .pdf,
                // leaves fileExtension empty.
                fileName.endsWith(".txt") -> fragment.fileExtension = ".txt"
                fileName.endsWith(".docx") -> fragment.fileExtension = ".docx"
                fileName.endsWith(".doc") -> fragment.fileExtension = ".doc"
                else -> {
                    fragment.fileExtension = ""
                }
            }
            // Keeps only the text before the first dot, so "my.report.txt" becomes "my".
            if (result!!.contains(".")) {
                result = result!!.split(".")[0]
            }
            Log.e(fragment.logTag, "onClickPdf: $result")
            // Appending the current time in milliseconds stops repeated conversions of one file
            // from sharing a name, giving "my_" followed by the millis.
            val outputFileName = "${result}_${System.currentTimeMillis()}"
            // A convertType that matches none of the three directories does nothing.
            when (fragment.convertType) {
                StoragePaths.pdfToImageDir -> {
                    val fileNameInput = fragment.inputPath
                    val outputUri = fragment.inputUri
                    // Encrypted PDFs need a password first, so conversion waits for the dialog's
                    // OK callback, which also dismisses the dialog; cancel does nothing.
                    if (fragment.pdfUtils!!.isPDFEncrypted(fileNameInput)) {
                        fragment.passwordDialog =
                            PasswordInputDialog(fragment.requireActivity(),
                                onClickOK = { password: String ->
                                    fragment.outputName = fragment.convertType
                                    fragment.requireActivity().notifyFileCreated(fragment.outputName)
                                    PdfToImages(
                                        fragment.requireActivity(),
                                        arrayOf(password),
                                        fileNameInput,
                                        outputUri,
                                        fragment,
                                        fragment.outputName
                                    ).execute()
                                    fragment.passwordDialog?.dismiss()
                                },
                                onClickCancel = {})
                        fragment.passwordDialog?.show()
                    } else {
                        // Unencrypted PDFs convert at once with a single empty password, and the
                        // output name is the convertType itself.
                        fragment.outputName = fragment.convertType
                        PdfToImages(
                            fragment.requireActivity(),
                            arrayOf(""),
                            fileNameInput,
                            outputUri,
                            fragment,
                            fragment.outputName
                        ).execute()
                    }
                }

                // Word and text conversions make the same call, and the chosen type is passed
                // through convertType.
                StoragePaths.wordToPdfDir -> fragment.createPdf(
                    outputFileName,
                    fragment.convertType
                )

                StoragePaths.textToPdfDir -> fragment.createPdf(
                    outputFileName,
                    fragment.convertType
                )
            }
        }
    }

    override fun onItemLongClick(position: Int) {
        // Favorite state is kept in the view model by list position.
        fragment.viewModel.toggleFavorite(position)
    }

    override fun onItemDelete(position: Int) {
        val item = fragment.viewModel.pdfList.value!!.get(position)
        val imagePath = item.filePath
        val file = File(imagePath)
        // A file that no longer exists is ignored without any message.
        if (file.exists()) {
            val context = fragment.requireActivity()
            // Sharing through the app's FileProvider authority gives a content URI that another
            // app can read; the MIME type is looked up from the URI's extension and is null when
            // either lookup fails.
            val photoURI: Uri = FileProvider.getUriForFile(
                context, "com.melvarel.pdfviewer.pdfreader.fileprovider", file
            )
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(photoURI.toString())
            FileOpener.getInstance().openFile(
                fragment.requireActivity(),
                photoURI,
                fileExtension?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }
            )
        }
    }
}
