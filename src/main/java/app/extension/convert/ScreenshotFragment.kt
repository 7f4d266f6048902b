/*
 * Backs the screenshot screen with the same list setup as the PDF-to-image screen, but it has no
 * add-file action. bindViews attaches a PdfListAdapter, sets a fragment-scoped view model to the
 * SCREENSHOT type, loads the folder, and observes the list and loading state. The empty state
 * shows a screenshot-specific message. While started, the fragment listens on EventBus: it removes
 * ad rows for ad-free users on code 2 and reloads on code 3.
 */
package app.extension.convert

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.config.StoragePaths
import app.ads.ui.PdfListAdapter
import app.billing2.BaseFragment
import app.databinding.RecyclerScreenBaseBinding
import app.extension.viewmodel.ExtensionViewModel
import com.melvarel.pdfviewer.pdfreader.R
import com.melvarel.pdfviewer.pdfreader.models.ETypeHome
import com.melvarel.pdfviewer.pdfreader.models.MessageEvent
import com.melvarel.pdfviewer.pdfreader.models.PdfModels
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Lists the files in StoragePaths.screenshotsDir and opens them through ScreenshotImageItemListener.
 */
class ScreenshotFragment : BaseFragment<RecyclerScreenBaseBinding>() {
    val viewModel: ExtensionViewModel by lazy { ViewModelProvider(this)[ExtensionViewModel::class.java] }
    var selectedScreenshot: PdfModels? = null
    @JvmField var adapter: PdfListAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_extension_screenshot

    override fun bindViews(view: View) {
        binding.lifecycleOwner = ScreenshotLifecycleOwner(this)
        adapter =
            PdfListAdapter(requireActivity()).apply {
                listener = ScreenshotImageItemListener(this@ScreenshotFragment)
            }
        // 1 is LinearLayoutManager.VERTICAL with no reversal, so rows run top to bottom.
        val layoutManager = LinearLayoutManager(requireContext(), 1, false)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.setItemViewCacheSize(20)

        viewModel.homeType = ETypeHome.SCREENSHOT
        viewModel.setPathFolder(StoragePaths.screenshotsDir)
        viewModel.initData()

        // These observers are tied to the fragment's lifecycle, not its view's, so they stay
        // attached until the fragment itself is destroyed.
        viewModel.pdfList.observe(this, ScreenshotListObserver(this))
        viewModel.isLoading.observe(this, ScreenshotLoadingObserver(this))
        val textView = binding.layoutContainerEmpty.findViewById<TextView>(R.id.tvEmpty)
        textView.text = resources.getString(R.string.txt_empty_screenshot)

        val imageView = binding.layoutContainerEmpty.findViewById<ImageView>(R.id.imgEmpty)
        resizeView(imageView, 350, 0)

        binding.rootLayout.setOnClickListener(ScreenshotNoOpClickListener.INSTANCE)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: MessageEvent?) {
        // The message is nullable here; a null message matches no branch and is ignored.
        when (msg?.messageCode) {
            2 -> {
                // Only ad-free users lose the ad layout; if the adapter is still null, the method
                // returns without changes.
                if (isAdFree()) {
                    val currentAdapter = adapter ?: return
                    currentAdapter.removeAdsLayout()
                    currentAdapter.notifyDataSetChanged()
                }
            }

            // Code 3 triggers a fresh load of the screenshots folder.
            3 -> viewModel.initData()
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, this limits event delivery to the started state and
        // avoids a second registration, which EventBus rejects.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
