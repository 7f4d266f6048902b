/*
 * Shows the image paths passed in the fragment arguments in a four-column grid, where items can be
 * dragged to reorder them. The adapter's path list holds the working order. The back icon leaves
 * without saving. The tick icon copies that order into the PageEditFragment found under its
 * class-name tag, refreshes that fragment's adapter, then goes back.
 */
package app.pageedit

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import app.ads.ui.ReorderAdapter
import app.billing2.BaseFragment
import app.databinding.ReorderBaseBinding
import app.ui.dragndrop.ItemDragCallback
import com.melvarel.pdfviewer.pdfreader.R
import com.melvarel.pdfviewer.pdfreader.ui.activities.ExtensionActivity
import common.utils.ViewUtils.setActionListener
import ui.action.ActionListener

class ReorderImageFragment :
	BaseFragment<ReorderBaseBinding>(),
	ActionListener {

	companion object {
		const val defaultPosition = 0
	}

	private var imagePaths: ArrayList<String> = arrayListOf()
	val imageAdapter: ReorderAdapter = ReorderAdapter()

	override fun getLayoutId(): Int = R.layout.fragment_reorder_page_image

	override fun bindViews(view: View) {
		arguments?.let {
			// Throws if the arguments lack this key, because of the non-null assertion.
			imagePaths = it.getStringArrayList("KEY_ARRAY_PATH_IMAGE")!!
		}

		binding.lifecycleOwner = ReorderImageLifecycleOwner(this)

		binding.reorderRecyclerView.setHasFixedSize(true)
		val layoutManager = GridLayoutManager(context, 4)
		binding.reorderRecyclerView.layoutManager = layoutManager
		binding.reorderRecyclerView.isNestedScrollingEnabled = false
		binding.reorderRecyclerView.adapter = imageAdapter

		val callback = ItemDragCallback(ItemMoveHandler(this))
		ItemTouchHelper(callback).apply {
			attachToRecyclerView(binding.reorderRecyclerView)
		}

		// Clearing first replaces the adapter's list rather than appending to it, so binding the
		// views again does not duplicate paths.
		imageAdapter.paths.clear()
		imageAdapter.paths.addAll(imagePaths)
		imageAdapter.notifyDataSetChanged()

		binding.ivBackReorder.scaleView(64, 64)
		binding.ivTickReorder.scaleView(94, 75)

		binding.llToolbar.setOnClickListener(NoOpReorderImageClickListener.INSTANCE)

		binding.ivBackReorder.setActionListener(this)
		binding.ivTickReorder.setActionListener(this)
	}

	override fun onTouch(v: View?, event: MotionEvent?) {
		when (v?.id) {
			R.id.iv_back_reorder -> {
				(activity as ExtensionActivity).onBackPressed()
			}

			// If no PageEditFragment is registered under this tag, the new order is dropped and
			// only back navigation happens.
			R.id.iv_tick_reorder                    -> {
				val pageEditFragment: Fragment? = activity?.supportFragmentManager
					?.findFragmentByTag(
						PageEditFragment::class.simpleName
					)

				if (pageEditFragment is PageEditFragment) {
					// Copies the elements rather than sharing the adapter's list, so later drags
					// here cannot change the edit fragment's paths.
					pageEditFragment.imagePaths.clear()
					pageEditFragment.imagePaths.addAll(imageAdapter.paths)
					pageEditFragment.imageAdapter?.setPaths(pageEditFragment.imagePaths)
				}
				(activity as ExtensionActivity).onBackPressed()
			}
		}
	}
}
