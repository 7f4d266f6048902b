/*
 * Inflates the app's data-binding layouts and checks that each generated field is the exact view
 * carrying the matching id, including the nested bindings of included layouts. A renamed id, a
 * missing view or a changed include then fails here rather than inside an activity. Every
 * comparison is by identity, so a field pointing at a look-alike view elsewhere still fails.
 */
package app.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.melvarel.pdfviewer.pdfreader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {
    /**
     * The layouts are inflated under AppTheme so that the theme attribute references in them
     * resolve as they do in the app.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    /**
     * With no parent and no attach, the binding's root is the layout's top view. T comes from the
     * caller's type argument, so naming the wrong binding class fails with ClassCastException at
     * the call.
     */
    private fun <T : ViewDataBinding> inflate(layoutId: Int): T = DataBindingUtil.inflate(inflater, layoutId, null, false)

    /** The binding's field must be the very view the layout holds under that id. */
    private fun assertBound(root: View, id: Int, field: Any?) {
        val view = root.findViewById<View>(id)
        // Checked first so that a missing id is reported by its resource name instead of as a
        // mismatch with null.
        assertNotNull("no view with id " + root.resources.getResourceEntryName(id), view)
        assertSame(root.resources.getResourceEntryName(id), view, field)
    }

    @Test
    fun mainScreenBindsEveryView() {
        val binding = inflate<MainBaseBinding>(R.layout.activity_main)
        val root = binding.root
        // MainBindingImpl is the generated class, and the cast below reaches its mboundView0,
        // which the base type does not expose.
        assertTrue(binding is MainBindingImpl)
        // inflate tags the root with its binding, so getBinding on the root must return this same
        // object.
        assertSame(binding, DataBindingUtil.getBinding<MainBaseBinding>(root))
        assertSame(root, binding.drawerLayout)
        // mboundView0 must be the root's first child.
        assertSame((root as ViewGroup).getChildAt(0), (binding as MainBindingImpl).mboundView0)
        assertBound(root, R.id.layout_toolbar, binding.layoutToolbar)
        assertBound(root, R.id.bottomNavigationView, binding.bottomNavigationView)
        assertBound(root, R.id.flRoot, binding.flRoot)
        assertBound(root, R.id.flRootFull, binding.flRootFull)
        // The bottom navigation menu must hold exactly five items.
        assertEquals(5, binding.bottomNavigationView.menu.size())
    }

    @Test
    fun readerBindsItsViewsAndBothIncludes() {
        val binding = inflate<ViewerBaseBinding>(R.layout.activity_pdf_reader)
        val root = binding.root
        // rootLayout2 is the layout's root view, while rootLayout is the inner container with the
        // id rl_container_pdf_reader.
        assertSame(root, (binding as PdfReaderBinding).rootLayout2)
        assertBound(root, R.id.rl_container_pdf_reader, binding.rootLayout)
        assertBound(root, R.id.pdf_viewer, binding.pdfView)
        assertBound(root, R.id.tv_page_number, binding.txtPageCount)
        assertBound(root, R.id.ll_container_ads, binding.llContainerAds)
        assertBound(root, R.id.ll_bottom, binding.toolbarLayout)

        val toolbar = binding.layoutToolbar
        // An include's binding is attached to the include's root view, so looking it up there must
        // give back the field's binding.
        assertSame(toolbar, DataBindingUtil.getBinding<PdfToolbarBaseBinding>(root.findViewById<View>(R.id.layout_toolbar)!!))
        // The include's id layout_toolbar sits on its root, so the toolbar binding's root field is
        // found under that id.
        assertBound(root, R.id.layout_toolbar, toolbar.rlContainerToolbarPdf)
        assertBound(root, R.id.iv_back_pdf, toolbar.ivBackPdf)
        assertBound(root, R.id.iv_print_pdf, toolbar.ivPrintPdf)
        assertBound(root, R.id.iv_share_pdf, toolbar.ivSharePdf)
        assertBound(root, R.id.iv_snap_screen, toolbar.ivSnapScreen)
        assertBound(root, R.id.tv_name_file_pdf, toolbar.tvNameFilePdf)

        val menu = binding.layoutNavigationBottom
        assertSame(menu, DataBindingUtil.getBinding<ReaderMenuBaseBinding>(root.findViewById<View>(R.id.layout_navigation_bottom)!!))
        assertBound(root, R.id.layout_navigation_bottom, menu.rootLayout)
        // Pairs each id with its field; a view left out of this list goes unchecked.
        val menuViews = listOf(
            R.id.ll_bookmark to menu.llBookmark, R.id.iv_bookmark_pdf to menu.ivBookmarkPdf, R.id.tv_bookmark_pdf to menu.tvBookmarkPdf,
            R.id.ll_delete_pdf to menu.llDeletePdf, R.id.iv_delete_pdf to menu.ivDeletePdf, R.id.tv_delete_pdf to menu.tvDeletePdf,
            R.id.ll_go_to_page to menu.llGoToPage, R.id.iv_go_to_page to menu.ivGoToPage, R.id.tv_go_to_page to menu.tvGoToPage,
            R.id.ll_mode to menu.llMode, R.id.iv_mode to menu.ivMode, R.id.tv_mode to menu.tvMode,
            R.id.ll_orientation_scroll to menu.llOrientationScroll, R.id.iv_orientation_scroll to menu.ivOrientationScroll,
            R.id.tv_orientation_scroll to menu.tvOrientationScroll)
        for ((id, view) in menuViews) assertBound(root, id, view)
    }

}
