/*
 * Keeps the image viewer in step with its pager. Each selected page updates the activity's
 * position, moves the thumbnail adapter's highlight from the old item to the new one, and scrolls
 * the thumbnail list so the selection stays in view. Scroll and state callbacks are ignored.
 */
package app.ui.callbacks.screenshot

import androidx.viewpager.widget.ViewPager
import com.melvarel.pdfviewer.pdfreader.ui.activities.screenshots.ViewImageActivity

class ScreenshotPageListener(
    private val activity: ViewImageActivity
) : ViewPager.OnPageChangeListener {
    override fun onPageSelected(position: Int) {
        activity.position = position
        // The adapter must be set before pages change; both the old and the new selection are redrawn.
        val adapter = activity.adapter!!
        val previousPosition = adapter.selectedPosition
        adapter.selectedPosition = position
        adapter.notifyItemChanged(previousPosition)
        adapter.notifyItemChanged(adapter.selectedPosition)
        // Keep the selected thumbnail visible in the list
        if (activity.items.size > 2) {
            // With 10 items, positions 0, 1 and 9 scroll straight to themselves; lists of 3 to 5
            // items always do so, and longer lists offset middle positions by two.
            if (activity.position < 2 || activity.position > activity.items.size - 2) {
                activity.mBinding.imageList.scrollToPosition(activity.position)
            } else if (activity.items.size <= 5) {
                activity.mBinding.imageList.scrollToPosition(activity.position)
            } else {
                val manager = activity.layoutManager!!
                val firstVisible = manager.findFirstVisibleItemPosition()
                // If the first visible thumbnail is at or before position + 2, the list scrolls
                // two past the selection, else two before it: position 5 with first visible 3
                // scrolls to 7.
                if (firstVisible <= activity.position + 2) {
                    activity.mBinding.imageList.scrollToPosition(activity.position + 2)
                } else {
                    activity.mBinding.imageList.scrollToPosition(activity.position - 2)
                }
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
