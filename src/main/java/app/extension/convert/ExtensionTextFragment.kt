/*
 * Lists the files of StoragePaths.textToPdfDir in a RecyclerView that is fed by a fragment-scoped
 * ExtensionViewModel. bindViews builds the adapter, sets the view model's type and folder, starts
 * the load, and then observes pdfList and isLoading. Between onStart and onStop, EventBus messages
 * can reload the list or strip ad rows. The add-file action pushes an ExtensionChooserFragment for
 * text files onto the ExtensionActivity back stack.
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
import app.databinding.TextFileListBaseBinding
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

class ExtensionTextFragment : BaseFragment<TextFileListBaseBinding>(), ActionListener {

    /**
     * The view model is created on first access and scoped to this fragment, so its list is not
     * shared with the Word fragment.
     */
    val viewModel: ExtensionViewModel by lazy {
        ViewModelProvider(this)[ExtensionViewModel::class.java]
    }

    /**
     * This is a public JVM field and stays null until bindViews runs, which is why onMessageEvent
     * reaches it with `?.`.
     */
    @JvmField var adapter: PdfListAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_extension_text
    }

    override fun bindViews(view: View) {
        // Data binding uses this owner to observe LiveData in the layout's expressions.
        binding.lifecycleOwner = ExtensionTextLifecycleOwner(this)

        adapter = PdfListAdapter(requireActivity()).also {
            it.listener = ExtensionTextItemListener(this)
        }

        val layoutManager = LinearLayoutManager(requireContext())
        with(binding.recyclerView) {
            adapter = this@ExtensionTextFragment.adapter
            setLayoutManager(layoutManager)
            // Fixed size tells RecyclerView that adapter changes do not alter its own size. Up to
            // 20 off-screen rows are kept before any are recycled.
            setHasFixedSize(true)
            setItemViewCacheSize(20)
        }

        // The type and the folder are set first, and then initData starts the load.
        viewModel.homeType = ETypeHome.EXTENSION_TEXT_TO_PDF
        viewModel.setPathFolder(StoragePaths.textToPdfDir)
        viewModel.initData()
        // The fragment itself is the lifecycle owner, so the observers last until the fragment is
        // destroyed, not just its view.
        viewModel.pdfList.observe(this, ExtensionTextListObserver(this))
        viewModel.isLoading.observe(this, ExtensionTextLoadingObserver(this))

        (binding.layoutContainerEmpty.findViewById<View>(R.id.tvEmpty) as TextView).text =
            resources.getString(R.string.txt_empty_convert)

        resizeView(
            binding.layoutContainerEmpty.findViewById<View>(R.id.imgEmpty) as ImageView,
            350,
            0
        )

        binding.rootLayout.setOnClickListener(ExtensionTextNoOpClickListener.INSTANCE)
        // This fragment is registered as the add button's ActionListener, and onTouch below
        // handles the result by view id.
        ViewUtils.setActionListener(binding.addFileButton, this)
    }

    // 3 reloads the files, 2 refreshes the shown list
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Other codes are ignored. Code 2 does nothing while isAdFree is false.
        when (event.messageCode) {
            3 -> viewModel.initData()
            2 -> if (isAdFree) {
                adapter?.run {
                    removeAdsLayout()
                    // Removing the ad layout shifts rows, so the whole list is redrawn.
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Only fb_choose_file_text is handled. A null view or any other id does nothing.
     */
    override fun onTouch(view: View?, event: MotionEvent?) {
        when (view?.id) {
            R.id.fb_choose_file_text -> {
                val chooserFragment = ExtensionChooserFragment(
                    ETypeHome.CHOOSE_FILE_TEXT,
                    StoragePaths.textToPdfDir
                )
                // The cast throws if the current activity is null or is not an ExtensionActivity.
                val transaction =
                    (GlobalApp.instance.currentActivity as ExtensionActivity).supportFragmentManager.beginTransaction()
                val tag = chooserFragment::class.simpleName
                // add, rather than replace, keeps this fragment underneath. The back-stack entry
                // lets Back pop the chooser using its class name as the tag.
                transaction.add(R.id.fl_container_extension, chooserFragment, tag)
                transaction.addToBackStack(tag)
                // commit is asynchronous; the toolbar title below is set before the transaction
                // runs.
                transaction.commit()
                (activity as ExtensionActivity).setToolbarTitle(resources.getString(R.string.extension_choose_file_text))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop limits delivery to the started state.
        // It also keeps the two calls paired, since EventBus throws when a subscriber registers
        // twice.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
