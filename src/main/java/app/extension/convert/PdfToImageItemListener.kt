/*
 * Reacts to rows in the PDF-to-image list by their position in the view model's current pdfList. A
 * tap runs an interstitial, and ViewImageCallback then opens ViewImageActivity with the item's
 * path. The delete action records the item as the fragment's selectedPdf. For an existing
 * screenshot file it then opens the file by path through FileOpener. A long press does nothing.
 */
package app.extension.convert

import android.content.Intent
import androidx.core.content.FileProvider
import app.ads.config.StoragePaths
import app.listener.ItemActionListener
import app.listener.callback.ResultCallback
import com.melvarel.pdfviewer.pdfreader.models.ETypeHome
import com.melvarel.pdfviewer.pdfreader.ui.activities.ExtensionActivity
import com.melvarel.pdfviewer.pdfreader.ui.activities.screenshots.ViewImageActivity
import core.file.FileOpener
import java.io.File

/**
 * Row actions for the list owned by PdfToImageFragment. Positions index the current pdfList value,
 * so it must be loaded.
 */
class PdfToImageItemListener(private val fragment: PdfToImageFragment) : ItemActionListener {
    override fun onItemClick(position: Int) {
        fragment.showInterstitial(ViewImageCallback(fragment, position))
    }

    override fun onItemLongClick(position: Int) {

    }

    override fun onItemDelete(position: Int) {
        // Throws if pdfList has no value or if the position is out of range.
        val pdf = fragment.viewModel.pdfList.value!![position]
        // Recorded before the existence check, so selectedPdf changes even when the file is gone.
        fragment.selectedPdf = pdf
        val path = pdf.filePath
        val file = File(path)
        if (file.exists()) {
            val context = fragment.requireContext()
            FileProvider.getUriForFile(
                context, "com.melvarel.pdfviewer.pdfreader.fileprovider",
                file
            )
            // Only screenshot items are opened by path. Other types do nothing here.
            if (fragment.selectedPdf?.type == ETypeHome.SCREENSHOT) {
                FileOpener.getInstance().openPath(fragment.requireContext(), path)
            }
        }
    }

    /**
     * Holds the position until the interstitial finishes, so the item is looked up from the list
     * as it is then.
     */
    class ViewImageCallback(
        private val fragment: PdfToImageFragment,
        private val position: Int
    ) : ResultCallback {
        /**
         * The viewer opens after the interstitial regardless of whether it was shown, but only
         * when the host is an ExtensionActivity.
         */
        override fun onResult(shown: Boolean) {
            if (shown) {
                fragment.notifyAdShown()
            }
            val pdf = fragment.viewModel.pdfList.value!![position]
            val intent = Intent(fragment.activity, ViewImageActivity::class.java)
            // The viewer gets the plain file path rather than a content URI, with the screenshot
            // flag set to false.
            intent.putExtra("PATH_FILE_SCREENSHOT", pdf.filePath)
            intent.putExtra(StoragePaths.KEY_IS_SCREENSHOT, false)
            (fragment.activity as? ExtensionActivity)?.launchForResult(intent)
        }
    }
}
