/*
 * Shows files from the device's external storage in a list and lets the user step up one folder
 * with a back icon. bindViews runs first: it builds a composite filter from a hidden-file filter
 * and a .pdf name pattern, finds the top directory, and fills a FileListAdapter from
 * UiUtils.getFileList. onTouch later reuses that same filter and adapter, replacing the adapter's
 * files with the parent folder's list. currentDirectory is the state both methods share, and the
 * folder title follows it.
 */
package app.ui.browser

import android.os.Environment
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.config.UiUtils
import app.ads.ui.files.FileListAdapter
import app.billing2.BaseFragment
import app.databinding.DirectoryBaseBinding
import app.files.filter.CompositeFileFilter
import app.files.filter.FileFilter
import app.files.filter.HiddenFileFilter
import app.files.filter.PatternFileFilter
import com.melvarel.pdfviewer.pdfreader.R
import common.utils.ViewUtils
import ui.action.ActionListener
import java.io.File
import java.util.regex.Pattern

class BrowseFragment : BaseFragment<DirectoryBaseBinding>(), ActionListener {

    @JvmField
    val delayMillis: Long = 150L

    /**
     * Read once when the fragment is created; it is both the starting folder and the point where
     * the root walk stops.
     */
    val storageRoot: File = Environment.getExternalStorageDirectory()

    var currentDirectory: File? = storageRoot

    var adapter: FileListAdapter? = null

    var fileFilter: FileFilter? = null

    var pdfPattern: Pattern? = null

    var rootDirectory: File? = null

    override fun getLayoutId(): Int = R.layout.fragment_browse

    override fun bindViews(view: View) {
        binding.lifecycleOwner = BrowseLifecycleOwner(this)
        binding.folderTitle.text = storageRoot.toString()

        // Case-sensitive as written: names ending in .pdf match, while .PDF does not.
        pdfPattern = Pattern.compile(".*\\.(pdf)$")

        fileFilter = run {
            val filters = arrayListOf<FileFilter>()
            filters.add(HiddenFileFilter())
            pdfPattern?.let { filters.add(PatternFileFilter(it, false)) }
            return@run CompositeFileFilter(filters)
        }

        // Walk from the current directory up to the storage root, then take the top-most entry
        rootDirectory = run {
            val roots = arrayListOf<File>()
            var file = currentDirectory
            while (file != null) {
                roots.add(file)

                if (file == storageRoot) break
                // If the filesystem root is reached without meeting storageRoot, the loop ends and
                // that root becomes the top entry. Example: starting at storageRoot/Download gives
                // [Download, storageRoot], which reversed puts storageRoot first.
                file = if (file.parent == null) null else file.parentFile
            }
            roots.reverse()
            roots.firstOrNull()
        }

        adapter = FileListAdapter(UiUtils.getFileList(rootDirectory, fileFilter))
        adapter!!.listener = DirectoryItemListener(this)
        binding.directoryRecyclerView.run {
            layoutManager = LinearLayoutManager(activity)
            // The qualifier is needed because inside run a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@BrowseFragment.adapter
            setEmptyView(binding.llEmptyDirectionLayout)
        }

        binding.ivBackDirectory.scaleView(80, 80)

        binding.emptyLayout.setOnClickListener { }
        ViewUtils.setTouchListener(binding.ivBackDirectory, this)
    }

    override fun onTouch(view: View?, event: MotionEvent?) {
        when (view?.id) {

            R.id.iv_back_directory -> {
                val currentDirectoryPathString = currentDirectory!!.absolutePath
                // Navigation only happens while the path contains /storage/. For example,
                // /storage/emulated steps up to /storage, and from /storage, which lacks the
                // trailing slash, the button does nothing.
                if (currentDirectoryPathString.contains("/storage/")) {
                    currentDirectory = if (currentDirectory!!.parent == null) null else currentDirectory!!.parentFile
                    adapter?.run {
                        files = UiUtils.getFileList(currentDirectory, fileFilter)
                        notifyDataSetChanged()
                    }
                    binding.folderTitle.text = currentDirectory!!.absolutePath
                }
            }

        }
    }

    companion object {
        const val initialIndex = 0
    }
}
