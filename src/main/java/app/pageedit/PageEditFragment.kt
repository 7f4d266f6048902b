/*
 * Lets the user edit an ordered list of image paths, shown in a ViewPager2, and turn them into one
 * PDF. imagePaths is the working list and currentPosition is the page being shown; the crop,
 * rotate, reorder and delete actions all read these two values. Crop, rotate and reorder open
 * child fragments over this screen, and changeCropImage and changeRotateImage write edited paths
 * back into the list. Converting fills the shared ImageToPDFOptions from the list, runs CreatePdf
 * with this fragment as the callback, and then shows progress and result dialogs.
 */
package app.pageedit

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

import com.privoza.libconverterpdf.interfaces.OnPDFCreatedInterface
import com.privoza.libconverterpdf.models.image_to_pdf.ImageToPDFOptions
import com.privoza.libconverterpdf.tasks.CreatePdf
import com.privoza.libconverterpdf.utils.image_to_pdf.ImageUtils
import com.melvarel.pdfviewer.pdfreader.R
import com.melvarel.pdfviewer.pdfreader.base.GlobalApp
import com.melvarel.pdfviewer.pdfreader.models.MessageEvent
import com.melvarel.pdfviewer.pdfreader.ui.activities.ExtensionActivity
import com.google.android.material.textfield.TextInputEditText
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.ui.MatisseActivity

import org.greenrobot.eventbus.EventBus

import app.ads.config.StoragePaths
import app.ads.ui.ChooseImageAdapter
import app.billing2.BannerLoadListener
import app.billing2.BaseFragment
import app.billing2.DialogResultCallback
import app.databinding.ChooseImageBaseBinding
import app.dialog.ConvertDialog
import app.dialog.ConvertSuccessDialog
import app.dialog.DeleteFileDialog
import app.dialog.RenameFileDialog
import adkit.BannerSize as BannerType
import app.extension.convert.ActionListener
import common.utils.ViewUtils
import ads.manager.AdsManager

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class PageEditFragment : BaseFragment<ChooseImageBaseBinding>(), ActionListener, OnPDFCreatedInterface {
    private val logTag = "ChooseImageFragment"
    private var progressDialog: ConvertDialog? = null
    private var fileName: String = ""
    /**
     * Set by ImagePageChangeListener on every page selection, and used as the index for crop,
     * rotate and delete.
     */
    var currentPosition = 0
    @JvmField var imageAdapter: ChooseImageAdapter? = null
    @JvmField var imagePaths = ArrayList<String>()
    private var pdfOptions: ImageToPDFOptions? = null
    private val scaleType: String = "maintain_aspect_ratio"
    private var pageColor = Color.WHITE
    /**
     * Set only when a conversion starts, and read again in onPDFCreated to media-scan the finished
     * file.
     */
    @JvmField var outputPath: String = ""
    private var restoredPaths = ArrayList<String>()

    override fun getLayoutId() = R.layout.fragment_choose_file_image
    /**
     * Registered while the fragment is being constructed, because AndroidX only accepts result
     * launchers registered before the fragment is started.
     */
    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), PathResultCallback(this)
    )

    override fun bindViews(view: View) {
        // Paths are copied into imagePaths, so later edits change this fragment's list and not the
        // list held in the arguments.
        arguments?.let {
            restoredPaths = it.getStringArrayList("KEY_ARRAY_PATH_IMAGE") as ArrayList<String>
            imagePaths.addAll(restoredPaths)
        }
        binding.handler = ChooseImageHandler(this)
        val bannerFrame = binding.llContainerAds
        val tagAds = bannerKey
        // The banner is loaded unless the REMOVE_ADS preference is true, and is released under the
        // same bannerKey tag in onDestroyView.
        if (!ViewUtils.getPrefBoolean("REMOVE_ADS", false)) {
            AdsManager.getInstance().loadBanner(
                activity, bannerFrame, BannerType.HEIGHT_ADAPTIVE_BANNER,
                BannerLoadListener(bannerFrame), tagAds
            )
        }
        // Sets the default options before any conversion; the convert action only fills in images,
        // page settings and the file name.
        resetPdfOptions()
        imageAdapter = ChooseImageAdapter()
        binding.imagePager.apply {
            adapter = imageAdapter
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 2
            // Child 0 of a ViewPager2 is its internal RecyclerView, so this turns off the
            // over-scroll glow on the pages.
            getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        }.setCurrentItem(0, false)
        imageAdapter?.setPaths(imagePaths)
        binding.imagePager.registerOnPageChangeCallback(ImagePageChangeListener(this))
        // The default name comes from the current time down to the second, such as "ImageToPDF_"
        // followed by day-month-year-hour-minute-second, so two screens opened within the same
        // second get the same name.
        val timeStamp = SimpleDateFormat(
            "dd-MM-yyyy-HH-mm-ss"
        ).format(Date(System.currentTimeMillis()))
        fileName = "ImageToPDF_${timeStamp}"
        binding.nameText.text = fileName
        scaleView(binding.ivBackChooseImage, 64, 64)
        scaleView(binding.ivAddPage, 74, 56)
        scaleView(binding.ivReorder, 67, 55)
        scaleView(binding.ivCrop, 56, 55)
        scaleView(binding.ivRotate, 60, 55)
        scaleView(binding.ivDeleteImage, 64, 64)
        binding.rootLayout.setOnClickListener(NoOpClickListener())
        ViewUtils.setOnActionListener(binding.ivBackChooseImage, this)
        ViewUtils.setOnActionListener(binding.tvConvertPdf, this)
        ViewUtils.setOnActionListener(binding.llAddPage, this)
        ViewUtils.setOnActionListener(binding.llReorderPage, this)
        ViewUtils.setOnActionListener(binding.llCrop, this)
        ViewUtils.setOnActionListener(binding.llRotate, this)
        ViewUtils.setOnActionListener(binding.llDeleteImage, this)
        ViewUtils.setOnActionListener(binding.llRenameConvert, this)
    }

    override fun onDestroyView() {
        // The shared path list is emptied and pushed to the adapter before the banner is released
        // and the view is torn down.
        imagePaths.clear()
        imageAdapter?.setPaths(imagePaths)
        releaseAd(bannerKey)
        super.onDestroyView()
    }

    /**
     * Updates the fragment's list, which conversion reads, and the adapter's list, which the pager
     * shows, then rebinds only that one item; position must be a valid index in both.
     */
    fun changeCropImage(pathTempCrop: String, position: Int) {
        imagePaths[position] = pathTempCrop
        Log.e(logTag, "onChangeCrop: $pathTempCrop -- $position")
        imageAdapter?.apply {
            paths[position] = pathTempCrop
            notifyItemRangeChanged(position, 1, null)
        }
    }

    /**
     * Same write-back as changeCropImage, except that the adapter gets the position as
     * selectedPosition before notifyRotate is called.
     */
    fun changeRotateImage(pathTempRotate: String, position: Int, rotation: Float) {
        imagePaths[position] = pathTempRotate
        Log.e(logTag, "onChangeRotate: $rotation")
        imageAdapter?.apply {
            paths[position] = pathTempRotate
            selectedPosition = position
            notifyRotate(position)
        }
    }

    /**
     * Requires the current activity to be an ExtensionActivity, or the cast throws. The child is
     * added over this fragment, not in place of it, and its class name is used as both tag and
     * back-stack entry, so pressing back pops it.
     */
    fun replaceFragment(fragment: Fragment) {
        val fragmentManager =
            (GlobalApp.instance.currentActivity as ExtensionActivity).supportFragmentManager
        fragmentManager.beginTransaction().apply {
            val fragmentName = fragment::class.simpleName
            add(R.id.fl_container_choose_image, fragment, fragmentName)
            addToBackStack(fragmentName)
        }.commit()
    }

    fun resetPdfOptions() {
        pdfOptions = ImageToPDFOptions()
        pdfOptions?.apply {
            setBorderWidth(NO_FLAG)
            setQualityString("30")
            setPageSize("A4")
            isPasswordProtected = false
            isWatermarkAdded = false
            ImageUtils.getInstance().mImageScaleType = scaleType
            setMargins(0, 0, 0, 0)
        }
        pageColor = Color.WHITE
    }

    /**
     * The progress dialog is dismissed before anything else, so it closes even when creation
     * fails. On failure the method returns without a dialog or an event.
     */
    override fun onPDFCreated(success: Boolean, path: String?) {
        progressDialog?.apply {
            if (isShowing) {
                progressDialog?.dismiss()
            }
        }
        if (!success) {
            return
        }
        // A null activity also fails this check and leads to the toast branch. The success
        // dialog's first action shows an interstitial and then opens the PDF. Its second action
        // reports a change to the calling activity and leaves the screen.
        if (activity?.isFinishing == false) {
            val activity = requireActivity()
            ConvertSuccessDialog(
                activity, {
                    showInterstitial(DialogResultCallback(this, OpenPdfClickListener(this)))
                }, {
                    requireActivity().setResult(
                        Activity.RESULT_OK, Intent().putExtra(
                            "EXTRA_DATA_CHANGE", true
                        )
                    )
                    EventBus.getDefault().post(MessageEvent(MessageEvent.BACK_FROM_VIEW))
                    (this@PageEditFragment.activity as? ExtensionActivity)?.onBackPressed()
                }).show()
            // Scans the new file so the media index can see it, then resets the options so the
            // next conversion starts from the defaults.
            ViewUtils.scanFile(requireActivity(), outputPath)
            resetPdfOptions()
        } else {
            ViewUtils.showToastRes(R.string.dialog_create_file_title)
        }
        EventBus.getDefault().post(MessageEvent(MessageEvent.BACK_FROM_VIEW))
    }

    /**
     * Progress is fixed at 50 because CreatePdf reports only start and finish.
     */
    override fun onPDFCreationStarted() {
        progressDialog = ConvertDialog(requireActivity()).apply {
            updateProgress(50)
            setConvertType("TYPE_CONVERT_WORD")
            show()
        }
    }

    /**
     * Dispatches clicks from the controls wired in bindViews by view id; ids that are not listed
     * do nothing.
     */
    override fun onViewAction(view: View?, event: MotionEvent) {
        when (view?.id) {
            R.id.iv_back_choose_image -> {
                // The path list is cleared before going back, just as in onDestroyView.
                imagePaths.clear()
                imageAdapter?.setPaths(imagePaths)
                activity?.onBackPressed()
            }
            R.id.tv_convert_pdf -> {
                // The output is imageToPdfDir + fileName + ".pdf"; for the name "Scan" it is
                // imageToPdfDir + "Scan.pdf". If that file exists, only a toast is shown, and the
                // user must rename first.
                if (File(StoragePaths.imageToPdfDir + fileName + ".pdf").exists()) {
                    ViewUtils.showToast(getString(R.string.file_exist))
                } else {
                    outputPath =
                        StoragePaths.imageToPdfDir + fileName + ".pdf"
                    pdfOptions?.apply {
                        setImagesUri(imagePaths)
                        setPageSize("A4")
                        setImageScaleType(ImageUtils.getInstance().mImageScaleType)
                        setPageNumStyle(null)
                        setPageColor(this@PageEditFragment.pageColor)
                        setOutFileName(fileName)
                    }
                    ViewUtils.scanFile(requireActivity(), outputPath)
                    // Passes this fragment as the callback, so onPDFCreationStarted runs first and
                    // onPDFCreated runs when the task ends.
                    CreatePdf(pdfOptions, outputPath, this).execute()
                }
            }
            R.id.ll_add_page -> {
                val activity = requireActivity()
                // Configures the shared Matisse selection spec before opening the picker
                Matisse.from(activity).choose(
                    MimeType.ofImage(),
                    false
                ).countable(true).maxSelectable(
                    1000
                ).restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).thumbnailScale(0.85f).imageEngine(
                    GlideEngine()
                ).setOnSelectedListener { _, _ -> }.showSingleMediaType(true).originalEnable(false)
                    .maxOriginalSize(10).autoHideToolbarOnSingleTap(true).setOnCheckedListener { }
                // The picker result is handled by PathResultCallback, registered on this launcher.
                pickImageLauncher.launch(Intent(activity, MatisseActivity::class.java))
            }
            R.id.ll_reorder_page -> {
                val arrImage = imagePaths
                // Passes the same list under the key that bindViews reads, so the reorder screen
                // starts from the current order.
                val fragment = ReorderImageFragment()
                val args = Bundle()
                args.putStringArrayList("KEY_ARRAY_PATH_IMAGE", arrImage)
                fragment.arguments = args
                replaceFragment(fragment)
            }
            R.id.ll_crop -> {
                // currentPosition must be inside imagePaths; the position goes with the path so
                // that the edited image can later be written to the same slot through
                // changeCropImage.
                val pathImageCrop = imagePaths[currentPosition]
                val positionImageCrop = currentPosition
                val fragment = CropImageFragment()
                fragment.arguments = Bundle().apply {
                    putString("KEY_PATH_IMAGE_CROP", pathImageCrop)
                    putInt("KEY_POSITION_IMAGE_CROP", positionImageCrop)
                }
                replaceFragment(fragment)
            }
            R.id.ll_rotate -> {
                val pathImageCrop = imagePaths[currentPosition]
                val positionImageCrop = currentPosition
                // The rotate screen reuses the crop argument keys for its path and position.
                val fragment = RotateImageFragment()
                fragment.arguments = Bundle().apply {
                    putString("KEY_PATH_IMAGE_CROP", pathImageCrop)
                    putInt("KEY_POSITION_IMAGE_CROP", positionImageCrop)
                }
                replaceFragment(fragment)
            }
            R.id.ll_delete_image -> {
                // At least two images are needed, so deleting never leaves the list empty.
                if (imagePaths.size < 2) {
                    ViewUtils.showToast(getString(R.string.file_image))
                } else {
                    val activity = requireActivity()
                    DeleteFileDialog(activity) {
                        // With three images and currentPosition 1, the item is removed from both
                        // lists and items from 1 onward are rebound. The label then gets 2 and 2.
                        imagePaths.removeAt(currentPosition)
                        imageAdapter?.apply {
                            paths.removeAt(currentPosition)
                            notifyItemRemoved(currentPosition)
                            notifyItemRangeChanged(currentPosition, paths.size, null)
                        }
                        binding.tvPage.text = getString(
                            R.string.convert_image_to_pdf_page,
                            (currentPosition + 1).toString(),
                            imagePaths.size.toString()
                        )
                    }.show()
                }
            }
            R.id.ll_rename_convert -> {
                val activity = requireActivity()
                // The new name only changes fileName and the label; it is used when the next
                // conversion builds the output path.
                val renameFileDialog = RenameFileDialog(activity, { newName ->
                    fileName = newName
                    binding.nameText.text = fileName
                })
                // The edit field is filled with the current name before the dialog opens.
                renameFileDialog.findViewById<TextInputEditText>(R.id.edtRenameFile).setText(fileName)
                renameFileDialog.show()
            }
        }
    }

    companion object {
        /**
         * Used by resetPdfOptions as the border width, which means no border.
         */
        const val NO_FLAG: Int = 0
    }
}
