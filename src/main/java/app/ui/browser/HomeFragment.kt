/*
 * Shows one list of PDF documents, chosen by the ETypeHome passed in the fragment arguments, and
 * routes row actions to a HomeViewModel scoped to this fragment. bindViews must run first: it
 * reads the type, builds the adapter from it, wires the RecyclerView, starts loading and observes
 * pdfList and loading. Row clicks go through showInterstitial and OpenDocumentCallback, which
 * reads pdfList at the clicked position once the callback fires. sortDocuments and the EventBus
 * messages both republish or reload pdfList, so the observers redraw from the view model.
 */
package app.ui.browser

import android.view.View
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.ui.PdfListAdapter
import app.billing2.BaseFragment
import app.databinding.PdfListBaseBinding
import app.extension.viewmodel.DateTimeComparator
import app.extension.viewmodel.HomeViewModel
import app.extension.viewmodel.NameComparator
import app.extension.viewmodel.TimeOpenComparator
import app.listener.ItemActionListener
import com.melvarel.pdfviewer.pdfreader.MainActivity
import com.melvarel.pdfviewer.pdfreader.R
import com.melvarel.pdfviewer.pdfreader.models.ETypeHome
import com.melvarel.pdfviewer.pdfreader.models.MessageEvent
import com.melvarel.pdfviewer.pdfreader.models.PdfModels
import core.file.FileOpener
import java.io.File
import java.text.Collator
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : BaseFragment<PdfListBaseBinding>() {
    /**
     * Null until bindViews creates it; the event handlers use ?. so a message that arrives earlier
     * does nothing.
     */
    private var adapter: PdfListAdapter? = null

    /**
     * Row last picked for the delete action; it is kept between calls but only read inside
     * onItemDelete.
     */
    private var selectedModel: PdfModels? = null

    val typeArgKey = "TYPE_PDF"

    /**
     * ViewModelProvider(this) scopes it to this fragment, so each HomeFragment instance gets its
     * own HomeViewModel and list, and so does SearchFragment.
     */
    val viewModel: HomeViewModel by lazy {
        ViewModelProvider(this).get(HomeViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.fragment_document

    override fun bindViews(view: View) {
        arguments?.let {
            // The safe cast gives null when the key is missing, and homeType!! below then throws,
            // so callers must put an ETypeHome under typeArgKey.
            viewModel.homeType = it.getSerializable(typeArgKey) as ETypeHome?
        }
        binding.lifecycleOwner = this
        binding.rootLayout.setOnClickListener {
            // Chỉ nhận click, không làm gì thêm
        }
        adapter = PdfListAdapter(requireActivity(), type = viewModel.homeType!!)
        adapter?.apply {
            listener = object : ItemActionListener {
                override fun onItemClick(position: Int) {
                    // The position is taken now, but OpenDocumentCallback reads pdfList only when
                    // showInterstitial reports back, so it opens whatever row sits at that index
                    // then.
                    showInterstitial(OpenDocumentCallback(this@HomeFragment, position))
                }

                override fun onItemLongClick(position: Int) {
                    // Position is an index into pdfList, so it has to match the list the adapter
                    // shows.
                    viewModel.toggleFavorite(position)

                }

                override fun onItemDelete(position: Int) {

                    // Needs pdfList to hold a value with at least position + 1 items; a shorter
                    // list throws.
                    selectedModel = viewModel.pdfList.value!![position]

                    // History rows are removed from the stored history and from the visible list,
                    // while other types open the file instead.
                    if (viewModel.homeType == ETypeHome.HISTORY_FILE) {
                        val document = selectedModel!!
                        viewModel.repository.removeHistory(document)
                        val remaining = ArrayList(viewModel.pdfList.value!!)
                        // remove drops only the first element equal to document, so when there are
                        // duplicates only one row goes.
                        remaining.remove(document)
                        // Observers get an empty list and then the remaining items, as two updates
                        // in a row.
                        viewModel.pdfList.value = emptyList()
                        viewModel.pdfList.value = remaining
                        // Sets loading to false directly, because no reload runs for this change.
                        viewModel.loading.value = false
                    } else {
                        selectedModel?.let { file ->
                            val pdfFile = File(file.filePath)
                            // A missing file is skipped without any message.
                            if (pdfFile.exists()) {
                                val uri = FileProvider.getUriForFile(
                                    requireContext(),
                                    "com.melvarel.pdfviewer.pdfreader.fileprovider",
                                    pdfFile
                                )
                                // mime type
                                val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                                val mimeType = fileExtension?.let {   MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }

                                FileOpener.getInstance().openFile(requireContext(), uri, mimeType)
                            }
                        }
                    }
                }
            }
        }

        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rcvPdf.apply {
            adapter = this@HomeFragment.adapter

            setLayoutManager(layoutManager)
            // Tells RecyclerView that item changes never resize the view itself.
            setHasFixedSize(true)
            setItemViewCacheSize(20)
        }

        // Loading starts before observing; LiveData still hands the latest value to each observer
        // once it is attached and started.
        viewModel.loadInitialData()

        viewModel.pdfList.observe(this, DocumentsListObserver(this))

        viewModel.loading.observe(this, DocumentsLoadingObserver(this))


        // Only the empty-state text depends on the type: FAVORITE and HISTORY_FILE have their own
        // messages, and every other type uses the generic one.
        when (viewModel.homeType) {
            ETypeHome.FAVORITE -> {
                binding.layoutEmpty.findViewById<TextView>(R.id.tvEmpty)
                    .setText(getString(R.string.text_empty_bookmark))
            }

            ETypeHome.HISTORY_FILE -> {
                binding.layoutEmpty.findViewById<TextView>(R.id.tvEmpty)
                    .setText(getString(R.string.text_empty_history))
            }

            else -> {
                binding.layoutEmpty.findViewById<TextView>(R.id.tvEmpty)
                    .setText(getString(R.string.txt_empty))
            }
        }



    }

    /**
     * Sorts the current pdfList into a new list and republishes it, which changes item positions.
     * isAsc keeps each comparator's order, and false reverses it. SortMode values without a branch
     * leave the list as it is.
     */
    fun sortDocuments(
        typeSort: MainActivity.SortMode,
        isAsc: Boolean
    ) {
        when (typeSort) {
            MainActivity.SortMode.TIME_ADD -> {
                val sortedList = viewModel.pdfList.value!!.sortedWith(TimeOpenComparator())
                // reversed() flips the whole sorted list, so items the comparator treats as equal
                // also swap places, e.g. [A1, A2, B] becomes [B, A2, A1].
                viewModel.pdfList.value = if (isAsc) sortedList else sortedList.reversed()
            }

            MainActivity.SortMode.NAME -> {
                val sortedList = viewModel.pdfList.value!!
                    .sortedWith(NameComparator(Collator.getInstance(Locale.getDefault())))
                viewModel.pdfList.value = if (isAsc) sortedList else sortedList.reversed()
            }


            MainActivity.SortMode.TIME -> {
                val sortedList = viewModel.pdfList.value!!.sortedWith(DateTimeComparator())
                viewModel.pdfList.value = if (isAsc) sortedList else sortedList.reversed()

            }

            else -> {
            }
        }
    }

    /**
     * Called on the main thread, and only while the fragment is registered, between onResume and
     * onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.messageCode) {
            MessageEvent.BACK_FROM_SEARCH -> {
                viewModel.loadInitialData()
            }

            MessageEvent.BACK_FROM_VIEW -> {
                viewModel.loadInitialData()
                // Ad rows are stripped only when isAdFree holds; otherwise the adapter is left as
                // it is.
                if (isAdFree()) {
                    adapter?.apply {
                        removeAdsLayout()
                        // Rebinds every row after removeAdsLayout.
                        notifyDataSetChanged()
                    }



                }

            }

            MessageEvent.REMOVE_ADS -> {

                if (isAdFree()) {
                    adapter?.apply {
                        removeAdsLayout()
                        notifyDataSetChanged()
                    }


                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // EventBus delivers no events to this fragment while it is paused, so a BACK_FROM_SEARCH
        // posted then is missed.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        // Paired with register in onResume, so the same instance is never registered twice.
        EventBus.getDefault().unregister(this)
    }

}
