/*
 * Handles a thumbnail tap by storing the position, redrawing the thumbnail adapter, and moving the
 * pager there; with no items it closes the viewer instead.
 */
package app.ui.callbacks.screenshot

import app.ads.ui.ImageViewAdapter
import com.melvarel.pdfviewer.pdfreader.ui.activities.screenshots.ViewImageActivity

class ScreenshotThumbnailListener(
        private val activity: ViewImageActivity
) : ImageViewAdapter.ItemClickListener {
    override fun onItemClick(position: Int) {
        activity.position = position
        val adapter = activity.adapter
        adapter?.notifyDataSetChanged()
        if (activity.items.size > 0) {
            activity.mBinding.imagePager.currentItem = position
        } else {
            activity.closeActivity()
        }
    }
}
