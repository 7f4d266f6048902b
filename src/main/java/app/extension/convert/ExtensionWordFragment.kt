/*
 * Lists the files of StoragePaths.wordToPdfDir in a RecyclerView that is fed by a fragment-scoped
 * ExtensionViewModel. Row taps go to ExtensionItemCallbacks, which reads this fragment's viewModel
 * and calls showInterstitial and notifyAdShown on it. bindViews wires the adapter, sets the type
 * and folder before starting the load, and observes pdfList and isLoading. While the fragment is
 * started, EventBus messages reload the list or strip ad rows. The add-file action pushes a Word
 * ExtensionChooserFragment onto the ExtensionActivity back stack.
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
import app.databinding.WordFileListBaseBinding
import app.extension.viewmodel.ExtensionViewModel
import com.melvarel.pdfviewer.pdfreader.R
import com.melvarel.pdfviewer.pdfreader.base.GlobalApp
import com.melvarel.pdfviewer.pdfreader.models.ETypeHome
import com.melvarel.pdfviewer.pdfreader.models.MessageEvent
import com.melvarel.pdfviewer.pdfreader.ui.activities.ExtensionActivity
import common.utils.ViewUtils
import ui.action.ActionListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExtensionWordFragment : BaseFragment<WordFileListBaseBinding>(), ActionListener {

    /**
     * This is public because ExtensionItemCallbacks reads pdfList and toggles favorites through
     * it. It is created lazily, on first access.
     */
    val viewModel: ExtensionViewModel by lazy {
        ViewModelProvider(this)[ExtensionViewModel::class.java]
    }

    /**
     * This is null until bindViews, so event handling reaches it with `?.`.
     */
    @JvmField var adapter: PdfListAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_extension_word

    override fun bindViews(view: View) {
        binding.lifecycleOwner = ExtensionWordLifecycleOwner(this)

        adapter = PdfListAdapter(requireActivity()).also {
            // The callbacks hold this fragment and use its view model for every row action.
            it.listener = ExtensionItemCallbacks(this)
        }

        val layoutManager = LinearLayoutManager(requireContext())
        with (binding.recyclerView) {
            this.adapter = this@ExtensionWordFragment.adapter
            this.layoutManager = layoutManager
            setHasFixedSize(true)
            // Up to 20 off-screen rows are cached before recycling. Fixed size skips relayout of
            // the RecyclerView itself when the adapter changes.
            setItemViewCacheSize(20)
        }

        // initData follows the type and folder assignments, so it starts with them already set.
        viewModel.homeType = ETypeHome.EXTENSION_WORD_TO_PDF
        viewModel.setPathFolder(StoragePaths.wordToPdfDir)
        viewModel.initData()
        // The observers are bound to the fragment's lifecycle, not to its view's.
        viewModel.pdfList.observe(this, ExtensionWordListObserver(this))
        viewModel.isLoading.observe(this, ExtensionWordLoadingObserver(this))

        (binding.layoutContainerEmpty.findViewById<View>(R.id.tvEmpty) as TextView).text =
            resources.getString(R.string.txt_empty_convert)

        resizeView(
            binding.layoutContainerEmpty.findViewById<View>(R.id.imgEmpty) as ImageView,
            350,
            0
        )

        binding.rootLayout.setOnClickListener(ExtensionWordNoOpClickListener.INSTANCE)
        // This routes the add button's events to onTouch below.
        ViewUtils.setActionListener(binding.addFileButton, this)
    }

    // 2 refreshes the shown list, 3 reloads the files
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        // A null event gives a null code, which matches no branch.
        when (event?.messageCode) {
            2 -> {
                // Code 2 with isAdFree false leaves the list untouched.
                if (isAdFree) {
                    adapter?.run {
                        removeAdsLayout()
                        // Every row is redrawn because removing ad rows changes positions.
                        notifyDataSetChanged()
                    }
                }
            }

            3 -> {
                viewModel.initData()
            }
        }
    }

    override fun onTouch(view: View?, event: MotionEvent?) {
        when (view?.id) {
            // Only this id opens the chooser; other ids are ignored.
            R.id.fb_choose_file_word -> {
                val chooserFragment = ExtensionChooserFragment(
                    ETypeHome.CHOOSE_FILE_WORD,
                    StoragePaths.wordToPdfDir
                )
                // The cast throws unless the current activity is a non-null ExtensionActivity.
                val transaction =
                    (GlobalApp.instance.currentActivity as ExtensionActivity).supportFragmentManager.beginTransaction()
                val tag = chooserFragment::class.simpleName
                // add keeps this fragment alive below the chooser. The class-name tag names both
                // the fragment and its back-stack entry, so Back returns here.
                transaction.add(R.id.fl_container_extension, chooserFragment, tag)
                transaction.addToBackStack(tag)
                transaction.commit()
                (activity as ExtensionActivity).setToolbarTitle(
                    resources.getString(R.string.extension_choose_file_word)
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // register and unregister are paired across onStart and onStop because a second register
        // throws in EventBus.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
