/*
 * A Runnable that scrolls the viewer's image list to the activity's position field, which is read
 * when the Runnable runs and not when it is created.
 */
package app.ui.callbacks.screenshot

import com.melvarel.pdfviewer.pdfreader.ui.activities.screenshots.ViewImageActivity

/**
 * Brings the current image's thumbnail into view once the list has been filled.
 */
class ViewImageScroller(private val activity: ViewImageActivity) : Runnable {
    override fun run() {
        activity.mBinding.imageList.scrollToPosition(activity.position)
    }
}
