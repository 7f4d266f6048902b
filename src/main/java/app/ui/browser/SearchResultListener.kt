/*
 * Handles taps, long presses and delete actions on search rows, each by index into
 * SearchFragment's pdfList. A tap hides the keyboard and launches PdfReaderActivity through
 * MainActivity, passing a content URI and the model. A long press toggles the favorite. The delete
 * action records the row on the fragment and hands the file to FileOpener if it exists.
 */
package app.ui.browser

import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import app.ads.config.UiUtils
import app.listener.ItemActionListener
import com.melvarel.pdfviewer.pdfreader.MainActivity
import com.melvarel.pdfviewer.pdfreader.ui.activities.documents.PdfReaderActivity
import core.file.FileOpener
import java.io.File

/**
 * Item actions for search results. Clicks open directly, without HomeFragment's showInterstitial
 * step.
 */
class SearchResultListener(private val fragment: SearchFragment) : ItemActionListener {


    override fun onItemClick(position: Int) {
        UiUtils.hideKeyboard(fragment.requireActivity())
        // Throws if pdfList has no value or the position is past its end, so positions must come
        // from the current list.
        val pdfModel = fragment.viewModel.pdfList.value!![position]
        val uriString = FileProvider.getUriForFile(
            fragment.requireActivity(),
            "com.melvarel.pdfviewer.pdfreader.fileprovider",
            File(pdfModel.filePath)
        ).toString()
        // Create an intent to launch the PdfReaderActivity
        val intent = Intent(fragment.requireActivity(), PdfReaderActivity::class.java).apply {
            putExtra("EXTRA_URI_INTENT", uriString)
            putExtra("FILE", pdfModel)
        }

        // Launch the PdfReaderActivity using the MainActivity
        (fragment.activity as? MainActivity)?.launchActivityIntent(intent)
    }

    override fun onItemLongClick(position: Int) {
        fragment.viewModel.toggleFavorite(position)
    }

    override fun onItemDelete(position: Int) {

        // Stored on the fragment, so the last chosen row outlives this call.
        fragment.selectedModel = fragment.viewModel.pdfList.value!![position]
        fragment.selectedModel?.let { file ->
            val pdfFile = File(file.filePath)
            // A file that does not exist is skipped, and nothing is opened or shown.
            if (pdfFile.exists()) {
                val uri = FileProvider.getUriForFile(
                    fragment.requireActivity(),
                    "com.melvarel.pdfviewer.pdfreader.fileprovider",
                    pdfFile
                )
                // mime type
                val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                val mimeType = fileExtension?.let {   MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }

                FileOpener.getInstance().openFile(fragment.requireActivity(), uri, mimeType)
            }
        }
    }

}
