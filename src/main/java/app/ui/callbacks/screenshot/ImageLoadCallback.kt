/*
 * Fills the image viewer in two steps run through ImageLoadExecutor: loadImages scans one folder
 * into a list and finds where the opened file sits in it, and showImages binds that list to the
 * pager and the thumbnail adapter. The steps share state through the activity's items and position
 * fields, which showImages reads after loadImages stores them. When no file qualifies, the viewer
 * shows the single file at filePath instead.
 */
package app.ui.callbacks.screenshot

import android.net.Uri
import app.ads.config.StoragePaths
import com.davemorrissey.labs.subscaleview.ImageSource
import com.melvarel.pdfviewer.pdfreader.models.ItemViewImageInfo
import com.melvarel.pdfviewer.pdfreader.ui.activities.screenshots.ViewImageActivity
import core.utils.ImageLoadExecutor
import java.io.File

class ImageLoadCallback(
        private val activity: ViewImageActivity
) : ImageLoadExecutor.Callback {

    /**
     * A fresh list replaces activity.items on every call, so a missing or empty folder leaves an
     * empty list.
     */
    override fun loadImages() {
        val list = ArrayList<ItemViewImageInfo>()
        var dir: File
        // isScreenshot picks the folder: screenshots when true, PDF-to-image output otherwise.
        if (activity.isScreenshot) {
            dir = File(StoragePaths.screenshotsDir)
        } else {
            dir = File(StoragePaths.pdfToImageDir)
        }
        if (dir.exists() && dir.isDirectory) {
            // listFiles gives null on an I/O error, and both null and an empty array add nothing.
            val listFiles = dir.listFiles()
            if (listFiles != null && listFiles.isNotEmpty()) {
                for (file in listFiles) {
                    if (file != null && file.exists() && !file.isDirectory) {
                        // Skip hidden or empty files and anything without a known image extension
                        var addFile = true
                        if (file.isFile) {
                            val fileName = file.name
                            if (fileName.startsWith(".") || file.length() == 0L) {
                                addFile = false
                            } else {
                                var isImage = false
                                // The match is a case-sensitive suffix test on the whole name, so
                                // photo.JPG counts only if that exact upper-case extension is
                                // listed.
                                for (extension in StoragePaths.imageExtensions) {
                                    if (fileName.endsWith(extension)) {
                                        isImage = true
                                        break
                                    }
                                }
                                if (!isImage) {
                                    addFile = false
                                }
                            }
                        }
                        if (addFile) {
                            // The absolute path is passed for both path arguments, and the type
                            // label is the fixed string Image.
                            list.add(
                                ItemViewImageInfo(
                                    file.name,
                                    file.absolutePath,
                                    file.absolutePath,
                                    file.lastModified(),
                                    "Image",
                                    file.length()
                                )
                            )
                        }
                    }
                }
            }
        }
        activity.items = list
        if (list.size > 0) {
            // The test is a substring match and the loop never breaks, so the last match wins:
            // with fileName a.png, both /x/a.png and /x/data.png match. With no match, position
            // keeps its earlier value, and fileName must be non-null or !! throws.
            for (i in 0..activity.items.size - 1) {
                if (activity.items[i].pathFile.contains(activity.fileName!!)) {
                    activity.position = i
                }
            }
        }
    }

    override fun showImages() {
        if (activity.items.size > 0) {
            // The pager opens at the position found by loadImages.
            val pagerAdapter = activity.PageAdapter(activity.supportFragmentManager)
            activity.mBinding.imagePager.adapter = pagerAdapter
            activity.mBinding.imagePager.currentItem = activity.position
            activity.mBinding.imagePager.addOnPageChangeListener(ScreenshotPageListener(activity))
        } else {
            // With no items the pager stays unused and the full-size view shows filePath, which
            // must be non-null here.
            activity.mBinding.scaleImageView.setImage(ImageSource.uri(Uri.fromFile(File(activity.filePath!!))))
        }
        val adapter = activity.adapter
        // The thumbnail adapter is optional; when present it gets the same list and selection
        // before it is redrawn.
        if (adapter != null) {
            adapter.items = activity.items
            adapter.selectedPosition = activity.position
            adapter.notifyDataSetChanged()
        }
        // ViewImageScroller runs 500 ms later, after the pager and the thumbnail adapter have been
        // updated.
        ImageLoadExecutor.getInstance().postDelayed(ViewImageScroller(activity), 500L)
    }

    /**
     * Cancellation has nothing to undo here.
     */
    override fun onCancel() {
    }
}
