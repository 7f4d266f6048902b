/*
 * Handles taps, long presses and the delete action on rows of the text fragment's list. Each one
 * finds its item by position in the view model's current pdfList. A tap first runs an
 * interstitial, and PdfOpenCallback then builds a content URI and opens PdfReaderActivity through
 * the host activity. The delete action passes the file's content URI and guessed MIME type to
 * FileOpener.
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

class ExtensionTextItemListener(private val fragment: ExtensionTextFragment) : ItemActionListener {
  override fun onItemClick(position: Int) {
      fragment.showInterstitial(PdfOpenCallback(fragment, position))
  }

  override fun onItemLongClick(position: Int) {
    // A long press toggles the favourite flag of the item at this position.
    fragment.viewModel.toggleFavorite(position)
  }

  override fun onItemDelete(position: Int) {
    val pdf = fragment.viewModel.pdfList.value!![position]
    val file = File(pdf.filePath)
    // A missing file is skipped with no message.
    if (file.exists()) {
      // A content URI lets the receiving app read the file without access to its path. The
      // authority has to match the app's declared FileProvider.
      val uri =
        FileProvider.getUriForFile(
          fragment.requireContext(),
          "com.melvarel.pdfviewer.pdfreader.fileprovider",
          file,
        )
      // The MIME type comes from the URI's extension; it is null when there is no extension or it
      // is unknown.
      FileOpener.getInstance().openUri(
        fragment.requireContext(),
        uri,
        MimeTypeMap.getFileExtensionFromUrl(uri.toString())?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) },
      )
    }
  }

  /**
   * Runs after the interstitial finishes. It keeps only the position, so the item is looked up
   * then, from the list as it is at that moment.
   */
  class PdfOpenCallback(
    private val fragment: ExtensionTextFragment,
    private val position: Int,
  ) : ResultCallback {
    /**
     * The reader opens whether or not the ad was shown.
     */
    override fun onResult(success: Boolean) {
      if (success) {
        fragment.notifyAdShown()
      }
      // Throws if the list has not loaded or the position is out of range.
      val pdf = fragment.viewModel.pdfList.value!![position]
      Log.e("app_log", "onViewCreate: " + pdf.filePath)
      // getUriForFile throws IllegalArgumentException if the file lies outside the provider's
      // configured paths.
      val outputUri =
        FileProvider.getUriForFile(
          fragment.requireContext(),
          "com.melvarel.pdfviewer.pdfreader.fileprovider",
          File(pdf.filePath),
        ).toString()
      // The intent is launched only when the host is an ExtensionActivity; otherwise the tap ends
      // after the ad without opening the reader.
      val intent =
        Intent(fragment.requireContext(), PdfReaderActivity::class.java).apply {
          putExtra("EXTRA_URI_INTENT", outputUri)
          // Passing the model as an extra requires PdfModels to be Parcelable or Serializable.
          putExtra("FILE", pdf)
        }
      (fragment.activity as? ExtensionActivity)?.launchForResult(intent)
    }
  }
}
