/*
 * Updates the tutorial's buttons on each page change: Skip shows only on middle pages, Next on
 * every page except the last, and Start only on the last.
 */
package app.ui.callbacks

import androidx.viewpager2.widget.ViewPager2
import com.melvarel.pdfviewer.pdfreader.ui.activities.TutorialActivity

class TutorialPageListener(
    private val activity: TutorialActivity
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // With four pages, page 0 shows Next only, pages 1 and 2 show Skip and Next, and page 3
        // shows Start only.
        if (position > 0) {
            if (position < activity.tutorialAdapter.itemCount - 1) {
                TutorialActivity.setSkipButtonVisible(activity, true)
            } else {
                TutorialActivity.setSkipButtonVisible(activity, false)
            }
        } else {
            TutorialActivity.setSkipButtonVisible(activity, false)
        }
        if (position < activity.tutorialAdapter.itemCount - 1) {
            TutorialActivity.setNextButtonVisible(activity, true)
        } else {
            TutorialActivity.setNextButtonVisible(activity, false)
        }
        if (position == activity.tutorialAdapter.itemCount - 1) {
            TutorialActivity.setStartButtonVisible(activity, true)
        } else {
            TutorialActivity.setStartButtonVisible(activity, false)
        }
    }

}
