/*
 * Shows a screenshot picked by intent path and lets the user delete it. onCreate builds the
 * horizontal LinearLayoutManager before initViews. initViews sets up the thumbnail strip and the
 * back and delete buttons, then reads the extras and starts a background image-load task that it
 * registers with ImageLoadExecutor. Every exit goes through closeActivity, which first tries to
 * show an ad and then finishes, or removes the task and ends the process when this is the task
 * root. A successful delete sets RESULT_OK with EXTRA_DATA_CHANGE. PageAdapter turns items into
 * PreviewFragment pages, and a banner keyed by adUnitKey lives from initViews to onDestroy.
 */
package com.melvarel.pdfviewer.pdfreader.ui.activities.screenshots

import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import app.ads.ui.ImageViewAdapter
import app.ads.config.StoragePaths
import app.databinding.ViewImageBaseBinding
import app.listener.callback.ResultCallback
import app.ui.callbacks.screenshot.ImageLoadCallback
import app.ui.callbacks.screenshot.ScreenshotThumbnailListener
import app.dialog.DeleteFileDialog
import app.ads.dialog.AdManager
import app.pdf.files.CommonUtils.generateId
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.melvarel.pdfviewer.pdfreader.R
import com.melvarel.pdfviewer.pdfreader.base.BaseActivity
import com.melvarel.pdfviewer.pdfreader.models.ItemViewImageInfo
import common.utils.ViewUtils.getDisplayMetrics
import common.utils.ViewUtils.isNullOrEmpty
import common.utils.ViewUtils.scanFile
import common.utils.ViewUtils.setClickListener
import common.utils.ViewUtils.showToast
import core.listener.ActionListener
import core.utils.ImageLoadExecutor
import java.io.File
import kotlin.system.exitProcess

class ViewImageActivity : BaseActivity(), ActionListener {

    lateinit var binding : ViewImageBaseBinding
    val mBinding get() = binding
    lateinit var adapter : ImageViewAdapter
    /**
     * Replaced with an empty list in initViews before the load task starts; PageAdapter reads its
     * size and each entry's pathFile.
     */
    var items : ArrayList<ItemViewImageInfo> = arrayListOf()
    /**
     * Overwritten from the intent's KEY_IS_SCREENSHOT extra, defaulting to true there as well.
     */
    var isScreenshot : Boolean = true
    var filePath: String? = null
    var position : Int = 0
    var fileName : String? = null
    /**
     * Must be created before initViews, which assigns it to the thumbnail RecyclerView.
     */
    lateinit var layoutManager : LinearLayoutManager

    /**
     * The ad callback gets whether an ad was shown, and only then is closeAppOpenAd called. takeIf
     * gives null when this is not the task root, so the run branch calls finish. As task root,
     * finishAndRemoveTask is followed by exitProcess(0), which never returns, so finish is not
     * reached.
     */
    fun closeActivity() {
        AdManager.showAd(this, object : ResultCallback {
            override fun onResult(isShown: Boolean) {
                if (isShown)
                    closeAppOpenAd()
                isTaskRoot.takeIf { it } ?.also {
                    finishAndRemoveTask()
                    exitProcess(0)
                } ?: run {
                    finish()
                }
            }
        })
    }

    /**
     * Back goes through the same ad-then-close path as the back button.
     */
    override fun onBackPressed() {
        closeActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_view_image)
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        initViews()
    }

    override fun onAction(view: View?, event: MotionEvent?) {
        when (view?.id){
            R.id.iv_back_screenshot -> {
                closeActivity()
            }
            R.id.iv_delete_screenshot -> {
                // A null or empty path skips the dialog and only shows the file-not-exist toast.
                if (!isNullOrEmpty(filePath)){
                    val file: File = File(filePath!!)
                    DeleteFileDialog(this){
                        // On API 30 and up, deletion goes through the content resolver with a
                        // FileProvider URI. Success means exactly one row was reported deleted.
                        // Older versions delete the File directly and ignore its boolean result.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            val uri = FileProvider.getUriForFile(
                                this, "com.melvarel.pdfviewer.pdfreader.fileprovider", file
                            )
                            if (contentResolver.delete(uri, null) == 1) {
                                scanFile(this, filePath)
                                // The extra tells the caller the file list changed; the result is
                                // set before closeActivity so it is in place when the activity
                                // finishes.
                                setResult(Activity.RESULT_OK, Intent().putExtra("EXTRA_DATA_CHANGE", true))
                                closeActivity()
                            } else {
                                showToast(resources.getString(R.string.file_not_exist))
                            }
                        } else {
                            if (file.exists()) {
                                file.delete()
                                scanFile(this, file.absolutePath)
                                setResult(Activity.RESULT_OK, Intent().putExtra("EXTRA_DATA_CHANGE", true))
                                closeActivity()
                            } else {
                                showToast(
                                    resources.getString(R.string.file_not_exist)
                                )
                            }
                        }
                    }.show()
                }else{
                    showToast(resources.getString(R.string.file_not_exist))
                }
            }
        }
    }

    /**
     * The `!!` throws if the fragment manager is null.
     */
    inner class PageAdapter(fm: FragmentManager?) :
        FragmentStatePagerAdapter(fm!!, FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {

        override fun getCount(): Int {
            // Same as items.size, since a size is never negative.
            return if (items.size > 0) items.size else 0
        }

        /**
         * The file is put straight into the fragment's field, not into arguments.
         */
        override fun getItem(position: Int): Fragment {
            val file = File(items[position].pathFile)
            val previewFragment = PreviewFragment()
            previewFragment.imageFile = file
            return previewFragment
        }

        /**
         * Returning POSITION_NONE makes the pager rebuild every page on a data change, so removed
         * items do not linger.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }
    }

    /**
     * Fragment to load and display the image
     */
    class PreviewFragment : Fragment() {

        var imageView: SubsamplingScaleImageView? = null
        var imageFile: File? = null

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            return inflater.inflate(R.layout.fragment_view_image, container, false)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

            imageView = view.findViewById(R.id.scale_image_fragment)
            // Rotates the image according to its EXIF orientation tag.
            imageView?.orientation = SubsamplingScaleImageView.ORIENTATION_USE_EXIF

            // With no file set, no image is loaded and the page stays blank.
            if (imageFile != null)
                imageView?.setImage(ImageSource.uri(imageFile!!.absolutePath))
        }
    }

    companion object{
        val defaultIndex = 0
    }

    /**
     * One id per activity instance; loadBannerAd and destroyBannerAd use the same key, so they
     * must agree.
     */
    val adUnitKey: String = generateId()

    private fun initViews(){
        // Thumbnail size is one fifth of the screen width, e.g. 1080 px gives 216f.
        adapter = ImageViewAdapter(
            getDisplayMetrics().widthPixels / 5f, ScreenshotThumbnailListener(this@ViewImageActivity),
        )
        binding.imageList.apply {
            layoutManager = this@ViewImageActivity.layoutManager
            adapter = this@ViewImageActivity.adapter
        }
        binding.ivBackScreenshot.also { iv: ImageView ->
            resizeView(iv, 64, 0)
        }
        binding.ivDeleteScreenshot.also { iv: ImageView ->
            resizeView(iv, 64, 0)
        }
        setClickListener(binding.ivBackScreenshot, this)
        setClickListener(binding.ivDeleteScreenshot, this)

        if (intent != null && intent.hasExtra("PATH_FILE_SCREENSHOT")) {
            filePath = intent.getStringExtra("PATH_FILE_SCREENSHOT")
            isScreenshot = intent.getBooleanExtra(StoragePaths.KEY_IS_SCREENSHOT, true)
            // The `!!` throws if the extra is present but null.
            fileName = File(filePath!!).name
            items = ArrayList()
            // Load the album images in the background on the shared pool
            val executor = ImageLoadExecutor.getInstance()
            val imageLoadCallback = ImageLoadCallback(this@ViewImageActivity)
            val task: AsyncTask<ImageLoadExecutor.Task, Void, Void> = ImageLoadExecutor.LoadImagesTask()
            // The callback is passed as the task's parameter, and the task runs on the shared
            // AsyncTask thread pool.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imageLoadCallback)
            // Adding the task to the executor's list keeps a reference to it there.
            executor.tasks.add(task)
        }
        binding.adsLayout.also{loadBannerAd(it, adUnitKey)}
    }

    override fun onDestroy() {
        // The banner is torn down before the superclass destroys the activity.
        destroyBannerAd(adUnitKey)
        super.onDestroy()
    }
}
