/*
 * Shows the PDF-to-image output folder as a list and lets the user start a new conversion.
 * bindViews attaches a PdfListAdapter, points a fragment-scoped ExtensionViewModel at
 * StoragePaths.pdfToImageDir, loads it, and hands the list and loading state to observer objects
 * that receive this fragment. While the fragment is started it is registered on EventBus. Message
 * code 2 strips ad rows for ad-free users, and code 3 reloads the folder. Pressing the choose-file
 * button replaces the extension container with a PDF chooser aimed at the same folder.
 */
package app.extension.convert

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.config.StoragePaths
import app.ads.ui.PdfListAdapter
import app.billing2.BaseFragment
import app.databinding.FabRecyclerBaseBinding
import app.extension.viewmodel.ExtensionViewModel
import com.melvarel.pdfviewer.pdfreader.R
import com.melvarel.pdfviewer.pdfreader.base.GlobalApp
import com.melvarel.pdfviewer.pdfreader.models.ETypeHome
import com.melvarel.pdfviewer.pdfreader.models.MessageEvent
import com.melvarel.pdfviewer.pdfreader.models.PdfModels
import com.melvarel.pdfviewer.pdfreader.ui.activities.ExtensionActivity
import core.listener.ActionListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import common.utils.ViewUtils

class PdfToImageFragment :
  BaseFragment<FabRecyclerBaseBinding>(),
  ActionListener {
  /**
   * ViewModelProvider(this) scopes the model to this fragment, and lazy creates it on first
   * access.
   */
  val viewModel: ExtensionViewModel by lazy { ViewModelProvider(this)[ExtensionViewModel::class.java] }
  @JvmField var adapter: PdfListAdapter? = null
  var selectedPdf: PdfModels? = null

  override fun getLayoutId(): Int = R.layout.fragment_extension_pdf_to_image

  override fun bindViews(view: View) {
    binding.lifecycleOwner = PdfToImageLifecycleOwner(this)
    adapter = PdfListAdapter(requireActivity()).apply { listener = PdfToImageItemListener(this@PdfToImageFragment) }
    // 1 is LinearLayoutManager.VERTICAL, and false means items are not reversed, so rows run top
    // to bottom.
    val layoutManager = LinearLayoutManager(requireContext(), 1, false)
    binding.fileList.adapter = this.adapter
    binding.fileList.layoutManager = layoutManager
    binding.fileList.setHasFixedSize(true)
    binding.fileList.setItemViewCacheSize(20)

    viewModel.homeType = ETypeHome.EXTENSION_PDF_TO_IMAGE
    viewModel.setPathFolder(StoragePaths.pdfToImageDir)
    viewModel.initData()

    // Observing with viewLifecycleOwner detaches these observers when the view is destroyed, so a
    // recreated view does not stack duplicates.
    viewModel.pdfList.observe(viewLifecycleOwner, PdfToImageListObserver(this))
    viewModel.isLoading.observe(viewLifecycleOwner, PdfToImageLoadingObserver(this))

    val textView = binding.spaceView.findViewById<TextView>(R.id.tvEmpty)
    textView.text = resources.getString(R.string.txt_empty_convert_image)

    val imageView = binding.spaceView.findViewById<ImageView>(R.id.imgEmpty)
    resizeView(imageView, 350, 0)

    // The fragment itself is passed as the ActionListener, so button presses arrive in onAction.
    ViewUtils.setActionListener(binding.addFileButton, this)

    binding.emptyLayout.setOnClickListener(PdfToImageNoOpClickListener.INSTANCE)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(msg: MessageEvent) {
    when (msg.messageCode) {
      // Code 2 acts only when isAdFree() is true; it drops the ad layout and redraws the whole
      // list, and does nothing if the adapter was never created.
      2 -> {
        if (isAdFree()) {
          val currentAdapter = adapter ?: return
          currentAdapter.removeAdsLayout()
          currentAdapter.notifyDataSetChanged()
        }
      }
      // Code 3 reloads the folder contents; any other code is ignored.
      3 -> viewModel.initData()
    }
  }

  override fun onStart() {
    super.onStart()
    // Registration is paired with unregister in onStop, so events reach this fragment only while
    // it is started; EventBus throws if the same subscriber registers twice.
    EventBus.getDefault().register(this)
  }

  override fun onStop() {
    super.onStop()
    EventBus.getDefault().unregister(this)
  }

  override fun onAction(
    view: View?,
    event: MotionEvent?,
  ) {
    when (view?.id) {
      // Only a view with this id reacts; a null view or any other id falls through with no effect.
      R.id.fb_choose_file_pdf -> {
        val fragment =
          ExtensionChooserFragment(ETypeHome.PDF, StoragePaths.pdfToImageDir)

        // The cast throws if the current activity is not an ExtensionActivity.
        val transaction = (GlobalApp.instance.currentActivity as ExtensionActivity).supportFragmentManager.beginTransaction()
        val tag = fragment::class.simpleName
        // replace swaps this screen out for the chooser, and the back stack entry under the same
        // tag brings it back on back press.
        transaction.replace(
          R.id.fl_container_extension,
          fragment,
          tag,
        )
        transaction.addToBackStack(tag)
        transaction.commit()
        (activity as ExtensionActivity).setToolbarTitle(resources.getString(R.string.extension_choose_file_pdf))
      }
    }
  }
}
