/*
 * Routes item actions from the PdfListAdapter rows back to ExtensionImageFragment, indexing the
 * fragment's pdfList by the reported position. A click first goes through showInterstitial, and
 * OpenReaderCallback then opens the item in PdfReaderActivity. A long click toggles the favourite
 * in the view model. onItemDelete passes the item's file, when it still exists, to FileOpener as a
 * content URI.
 */
package app.extension.convert

import android.content.Intent
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import app.listener.ItemActionListener
import app.listener.callback.ResultCallback
import com.melvarel.pdfviewer.pdfreader.ui.activities.ExtensionActivity
import com.melvarel.pdfviewer.pdfreader.ui.activities.documents.PdfReaderActivity
import core.file.FileOpener
import java.io.File

class ImageItemListener(private val fragment: ExtensionImageFragment) : ItemActionListener {
    override fun onItemClick(position: Int) {
        fragment.showInterstitial(OpenReaderCallback(fragment, position))
    }

    override fun onItemLongClick(position: Int) {
        fragment.extensionViewModel.toggleFavorite(position)
    }

    override fun onItemDelete(position: Int) {
        // Throws if pdfList has no value or the position is out of range.
        val pdf = fragment.extensionViewModel.pdfList.value!![position]
        val path = pdf.filePath
        val file = File(path)
        if (file.exists()) {
            // getUriForFile throws unless the authority matches a declared FileProvider whose
            // paths contain the file.
            val uri = FileProvider.getUriForFile(
                fragment.requireContext(), "com.melvarel.pdfviewer.pdfreader.fileprovider",
                file
            )
            // MIME type is taken from the extension of the content URI
            FileOpener.getInstance().openUri(
                fragment.requireContext(), uri,
                MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                    ?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }
            )
        }
    }

    class OpenReaderCallback(
        private val fragment: ExtensionImageFragment,
        private val position: Int
    ) : ResultCallback {
        /**
         * Runs when the interstitial step ends; shown tells whether an ad was displayed, and the
         * reader opens in either case.
         */
        override fun onResult(shown: Boolean) {
            if (shown) {
                fragment.notifyAdShown()
            }
            // The item is looked up when the callback runs, not at the moment of the click.
            val file = fragment.extensionViewModel.pdfList.value!![position]
            Log.e("devlog", "onViewCreate: ${file.filePath}")
            val context = fragment.requireContext()
            val uri = FileProvider.getUriForFile(
                context, "com.melvarel.pdfviewer.pdfreader.fileprovider",
                File(file.filePath)
            )
            val data: String = uri.toString()
            val intent = Intent(fragment.requireContext(), PdfReaderActivity::class.java)
            // The reader gets the content URI as a string plus the item itself; the intent is
            // launched only when the host activity is an ExtensionActivity, and otherwise nothing
            // opens.
            intent.putExtra("EXTRA_URI_INTENT", data)
            intent.putExtra("FILE", file)
            (fragment.activity as? ExtensionActivity)?.launchForResult(intent)
        }
    }

}
