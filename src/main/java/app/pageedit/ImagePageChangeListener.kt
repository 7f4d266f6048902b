/*
 * Keeps the edit screen's current page in step with the pager: each page selection stores the
 * index on the fragment and fills the page label with a 1-based number and the image count.
 */
package app.pageedit

import androidx.viewpager2.widget.ViewPager2

import com.melvarel.pdfviewer.pdfreader.R

class ImagePageChangeListener(private val chooseImageFragment: PageEditFragment) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        chooseImageFragment.currentPosition = position
        chooseImageFragment.binding.tvPage.text = chooseImageFragment.resources.getString(
            R.string.convert_image_to_pdf_page,
            (position + 1).toString(),
            chooseImageFragment.imagePaths.size.toString()
        )
    }
}
