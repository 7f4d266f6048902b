/*
 * Search screen that uses its own HomeViewModel, scoped to this fragment and separate from
 * HomeFragment's. bindViews builds an ad-enabled PdfListAdapter and hands row actions to
 * SearchResultListener. It also connects the text field to SearchTextWatcher and
 * SearchEditorActionListener, and the back button to BackPressListener. Leaving the screen hides
 * the keyboard and posts BACK_FROM_SEARCH so the home list reloads, and returning from the viewer
 * reruns the search.
 */
package app.ui.browser

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.config.UiUtils
import app.ads.ui.PdfListAdapter
import app.billing2.BaseFragment
import app.databinding.RenameBaseBinding
import app.extension.viewmodel.HomeViewModel
import com.melvarel.pdfviewer.pdfreader.R
import com.melvarel.pdfviewer.pdfreader.models.MessageEvent
import com.melvarel.pdfviewer.pdfreader.models.PdfModels
import tools.common.DebounceTask
import tools.common.SearchDebouncer
import common.utils.ViewUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchFragment : BaseFragment<RenameBaseBinding>() {

    private var adapter: PdfListAdapter? = null

    /**
     * Public because SearchResultListener writes it when a row's delete action fires.
     */
    var selectedModel: PdfModels? = null

    val viewModel: HomeViewModel by lazy {
        ViewModelProvider(this).get(HomeViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.fragment_search

    override fun bindViews(view: View) {

        binding.lifecycleOwner = this


        adapter = PdfListAdapter(requireActivity(), showAds = true)

        adapter!!.listener = SearchResultListener(this)

        val layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding.rvListFileName.apply {
            adapter = this@SearchFragment.adapter
            setLayoutManager(layoutManager)
            setHasFixedSize(true)
            setItemViewCacheSize(20)
        }
        // Both observers are tied to the fragment, not its view, so they stay attached after
        // onDestroyView until the fragment itself is destroyed.
        viewModel.pdfList.observe(this, SearchResultsObserver(this))
        viewModel.loading.observe(this, LoadingStateObserver(this))

        with(binding) {
            renameDivider.findViewById<TextView>(R.id.tvEmpty)
                .setText(resources.getString(R.string.txt_empty_search_no_recent))
            setTouchPadding(imgBack, 64, 0)
            setTouchPadding(imgTick, 64, 0)
            setTouchPadding(renameDivider.findViewById<ImageView>(R.id.imgEmpty), 350, 0)


            toolbar.setOnClickListener {}
            edtRenameInput.setOnEditorActionListener(SearchEditorActionListener(this@SearchFragment))
            edtRenameInput.addTextChangedListener(SearchTextWatcher(this@SearchFragment))
            ViewUtils.setOnClick(imgBack, BackPressListener(this@SearchFragment))
        }

        val debouncer = SearchDebouncer.getInstance()
        // Handler() uses the calling thread's looper; after 200 ms, DebounceTask runs
        // SearchFocusAction through the shared SearchDebouncer.
        Handler().postDelayed(DebounceTask(debouncer, SearchFocusAction(this)), 200)

    }

    override fun onDestroyView() {
        activity?.let { UiUtils.hideKeyboard(it) }

        // Posted before super.onDestroyView; only subscribers that are registered at that moment
        // receive it.
        EventBus.getDefault().post(MessageEvent(MessageEvent.BACK_FROM_SEARCH))

        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.messageCode) {
            MessageEvent.BACK_FROM_VIEW -> {
                // Reruns the search with whatever text the field holds when the event arrives.
                viewModel.searchPdf(binding.edtRenameInput.text.toString())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with unregister in onPause, so events reach this fragment only while it is
        // resumed.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }


}
