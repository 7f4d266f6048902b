/*
 * Handles row actions in the screenshot list. A tap asks the fragment for an interstitial and
 * passes it a ViewImageCallback. When that callback fires, it opens the screenshot in
 * ViewImageActivity through the ExtensionActivity host. Delete records the row as
 * selectedScreenshot and passes an existing SCREENSHOT file to FileOpener. Both paths index the
 * view model's current pdfList by row position.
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

class ScreenshotImageItemListener(private val fragment: ScreenshotFragment) : ItemActionListener {
  override fun onItemClick(position: Int) {
    // Opening waits for the interstitial; the image view starts from the callback.
    fragment.showInterstitial(ViewImageCallback(fragment, position))
  }

  override fun onItemLongClick(position: Int) {
    /**
     * do nothing
     */
  }

  override fun onItemDelete(position: Int) {
    // Throws if the list has not loaded yet or the position is out of range.
    val screenshot = fragment.viewModel.pdfList.value!![position]
    // This is stored on the fragment before any check, so it stays set even when the file is
    // missing.
    fragment.selectedScreenshot = screenshot
    val file = File(screenshot.filePath)
    if (file.exists()) {
      // getUriForFile throws IllegalArgumentException when the file lies outside the provider's
      // configured roots, and that ends this handler before the open.
      val uri =
        FileProvider.getUriForFile(
          fragment.requireContext(),
          "com.melvarel.pdfviewer.pdfreader.fileprovider",
          file,
        )
      // The file is opened only when it exists and the item is typed SCREENSHOT.
      if (fragment.selectedScreenshot?.type == ETypeHome.SCREENSHOT) {
        FileOpener.getInstance().openFile(fragment.requireContext(), screenshot.filePath)
      }
    }
  }

  class ViewImageCallback(
    private val fragment: ScreenshotFragment,
    private val position: Int,
  ) : ResultCallback {
    /**
     * The image opens whether or not the ad was shown; success only reports the shown ad.
     */
    override fun onResult(success: Boolean) {
      if (success) {
        fragment.notifyAdShown()
      }
      // The list is read when the callback fires, not when the row was tapped.
      val screenshot = fragment.viewModel.pdfList.value!![position]
      val intent =
        Intent(fragment.activity, ViewImageActivity::class.java).apply {
          putExtra("PATH_FILE_SCREENSHOT", screenshot.filePath)
          putExtra(StoragePaths.KEY_IS_SCREENSHOT, true)
        }
      (fragment.activity as? ExtensionActivity)?.launchForResult(intent)
    }
  }
}
