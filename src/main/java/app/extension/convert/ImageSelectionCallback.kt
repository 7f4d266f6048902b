/*
 * Handles the result of an image picker: when the result is RESULT_OK, it reads the chosen image
 * paths and stacks a PageEditFragment carrying them on the current ExtensionActivity.
 */
package app.extension.convert

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.pageedit.PageEditFragment
import com.melvarel.pdfviewer.pdfreader.R
import com.melvarel.pdfviewer.pdfreader.base.GlobalApp
import com.melvarel.pdfviewer.pdfreader.ui.activities.ExtensionActivity

class ImageSelectionCallback(private val fragment: ExtensionImageFragment) : ActivityResultCallback<ActivityResult> {
  override fun onActivityResult(result: ActivityResult) {
      // Any other result code, such as a cancelled picker, leaves the screen unchanged.
      if (result.resultCode == Activity.RESULT_OK) {
        // Both !! operators throw if the result has no intent or no path list under this key.
        val selectedImages = result.data!!.getStringArrayListExtra("extra_result_selection_path")!!
        val pageEditFragment = PageEditFragment().apply {
          arguments = Bundle().apply {
            putStringArrayList("KEY_ARRAY_PATH_IMAGE", selectedImages)
          }
        }

        // The cast throws if the activity GlobalApp reports as current is not an
        // ExtensionActivity.
        val fragmentManager = (GlobalApp.instance.currentActivity as ExtensionActivity).supportFragmentManager
        // add keeps the picker screen underneath, and the back stack entry lets back remove the
        // editor.
        fragmentManager.beginTransaction()
          .add(
            R.id.fl_container_choose_image,
            pageEditFragment,
            PageEditFragment::class.simpleName,
          )
          .addToBackStack(PageEditFragment::class.simpleName)
          .commit()
      }
    }
}
