/*
 * Handles taps on rows of the ExtensionWordFragment list. A click runs the fragment's interstitial
 * step and then opens the row's file in PdfReaderActivity through a content URI. A long click
 * toggles the favorite flag in the view model, and the delete action hands the file to FileOpener
 * with a MIME type taken from its extension. Every action finds its item by adapter position in
 * the fragment view model's pdfList, so the list must be loaded and the position current.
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

internal class ExtensionItemCallbacks(
    private val fragment: ExtensionWordFragment,
) : ItemActionListener {

    /**
     * The callback keeps the fragment and the position, so the row is looked up only when the
     * interstitial step reports back, not at tap time.
     */
    override fun onItemClick(position: Int) {
        // The reader is opened once the interstitial step ends, shown or not.
        fragment.showInterstitial(OpenPdfPermissionCallback(fragment, position))
    }

    override fun onItemLongClick(position: Int) {
        fragment.viewModel.toggleFavorite(position)
    }

    override fun onItemDelete(position: Int) {
        // The `!!` throws if pdfList has no value yet, and an out-of-range position throws too.
        val models = fragment.viewModel.pdfList.value!![position]
        val fragment = fragment
        val file = File(models.filePath)
        // A missing file is skipped without any message.
        if (file.exists()) {
            // getUriForFile throws IllegalArgumentException when the file lies outside the paths
            // configured for this authority.
            val pathFile = FileProvider.getUriForFile(
                fragment.requireContext(),
                "com.melvarel.pdfviewer.pdfreader.fileprovider",
                file
            )
            // The MIME type comes from the extension of the URI string. Where
            // getMimeTypeFromExtension knows no type, null is passed on.
            FileOpener.getInstance().openFile(
                fragment.requireContext(), pathFile,
                MimeTypeMap.getFileExtensionFromUrl(
                    pathFile.toString()
                )?.let {
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)
                }
            )
        }
    }

    private class OpenPdfPermissionCallback(
        private val fragment: ExtensionWordFragment,
        private val position: Int,
    ) : ResultCallback {

        override fun onResult(granted: Boolean) {
            // The reader is launched whatever `granted` is; only the ad notice depends on it.
            if (granted) fragment.notifyAdShown()

            val models = fragment.viewModel.pdfList.value!![position]
            Log.e("extension_debug", "onViewCreate: ${models.filePath}")
            val uri = FileProvider.getUriForFile(
                fragment.requireContext(),
                "com.melvarel.pdfviewer.pdfreader.fileprovider",
                File(models.filePath)
            )
            val uriIntent = uri.toString()
            // The URI goes in as a string, and the model itself goes in under "FILE", which needs
            // it to be Parcelable or Serializable for putExtra to accept it.
            val intent = Intent(fragment.requireContext(), PdfReaderActivity::class.java)
            intent.putExtra("EXTRA_URI_INTENT", uriIntent)
            intent.putExtra("FILE", models)

            (fragment.activity as? ExtensionActivity)?.launchForResult(intent)
        }

    }

}
