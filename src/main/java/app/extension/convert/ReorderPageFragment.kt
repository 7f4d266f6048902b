/*
 * Inflates the reorder-page layout and sets its binding's lifecycle owner; it sets up no list,
 * view model or listeners of its own.
 */
package app.extension.convert

import android.view.View
import app.billing2.BaseFragment
import app.databinding.RootLayoutBaseBinding
import com.melvarel.pdfviewer.pdfreader.R

class ReorderPageFragment : BaseFragment<RootLayoutBaseBinding>() {
  override fun getLayoutId(): Int =
    R.layout.fragment_extension_reorder_page

  override fun bindViews(view: View) {
    binding.lifecycleOwner = ReorderPageLifecycleOwner(this)
  }
}
