/*
 * Lets the user crop one image file and hands the result back to the page editor. bindViews reads
 * the source path and page position from the arguments, sets up the CropImageView in free-form
 * mode, starts an async load and wires every control to onViewAction. Each ratio option switches
 * between free and fixed aspect and highlights one of the six options. The tick control requests
 * an async crop, and onGetCroppedImageComplete writes a JPEG named after the position, shares it,
 * passes it to PageEditFragment and then navigates back. onDestroyView detaches both crop
 * callbacks.
 */
package app.pageedit

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ads.config.StoragePaths
import app.billing2.BaseFragment
import app.databinding.CropImageBaseBinding
import com.melvarel.pdfviewer.pdfreader.R
import com.melvarel.pdfviewer.pdfreader.ui.activities.ExtensionActivity
import com.libs.crop.CropImageView
import common.utils.ViewUtils
import app.extension.convert.ActionListener
import core.utils.Logger
import java.io.File
import java.io.FileOutputStream

/**
 * Acts as its own click handler and as the receiver of both CropImageView completion callbacks, so
 * every event on this screen is handled in this class.
 */
class CropImageFragment : BaseFragment<CropImageBaseBinding>(), ActionListener,
    CropImageView.OnSetImageUriCompleteListener, CropImageView.OnGetCroppedImageCompleteListener {

    /**
     * Index of the page being cropped. It is passed back to PageEditFragment and is used in the
     * temp file name, so position 3 gives CropTemp_3.jpg.
     */
    private var position: Int = DEFAULT_POSITION
    /**
     * Source file path taken from the arguments. It stays empty until bindViews runs.
     */
    private var imagePath: String = ""
    /**
     * Assigned only after a successful crop, from the temp directory and the position.
     */
    private var croppedPath: String = ""

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_crop_image
    }

    override fun bindViews(view: View) {
        arguments?.let {
            // toString() makes the field non-null, so a missing key becomes the text "null" rather
            // than an exception.
            imagePath = it.getString("KEY_PATH_IMAGE_CROP").toString()
            // getInt falls back to 0 when the key is absent, which matches DEFAULT_POSITION.
            position = it.getInt("KEY_POSITION_IMAGE_CROP")
        }
        binding.lifecycleOwner = CropImageLifecycleOwner(this)
        // Both listeners are registered before the async load starts, so its completion reaches onSetImageUriComplete.
        binding.cropImageView.setOnSetImageUriCompleteListener(this)
        binding.cropImageView.setOnGetCroppedImageCompleteListener(this)
        // The load runs asynchronously. A failure does not throw here but arrives as the error
        // argument of onSetImageUriComplete.
        binding.cropImageView.setImageUriAsync(Uri.fromFile(File(imagePath)))
        // Starts in free-form mode, which matches the custom option.
        setupCropView()

        scaleView(binding.ivCropCustom, 55, 55)
        scaleView(binding.ivCrop11, 55, 55)
        scaleView(binding.ivCrop43, 84, 56)
        scaleView(binding.ivCrop34, 38, 55)
        scaleView(binding.ivCrop169, 55, 38)
        scaleView(binding.ivCrop916, 38, 55)
        scaleView(binding.ivBackCrop, 64, 64)
        scaleView(binding.ivTickCrop, 94, 75)

        // A listener that does nothing still marks the bar clickable, so taps on its empty areas
        // are consumed by the bar.
        binding.clBottom.setOnClickListener(NoOpCropImageClickListener.INSTANCE)

        // Registers this fragment as the ActionListener, and onViewAction tells the sources apart
        // by view id.
        ViewUtils.setClickListener(binding.llCropCustom, this)
        ViewUtils.setClickListener(binding.llCrop11, this)

        ViewUtils.setClickListener(binding.llCrop43, this)
        ViewUtils.setClickListener(binding.llCrop34, this)
        ViewUtils.setClickListener(binding.llCrop169, this)
        ViewUtils.setClickListener(binding.llCrop916, this)

        ViewUtils.setClickListener(binding.ivBackCrop, this)
        ViewUtils.setClickListener(binding.ivTickCrop, this)
    }

    /**
     * Clears both callbacks while binding is still usable, before super tears the view down, so a
     * pending load or crop does not call back into a fragment with no view.
     */
    override fun onDestroyView() {
        binding.cropImageView.setOnSetImageUriCompleteListener(null)
        binding.cropImageView.setOnGetCroppedImageCompleteListener(null)
        super.onDestroyView()
    }

    /**
     * This helper and setSelectedStyle tint both the icon and the label, and they differ only in
     * the color resource they apply.
     */
    private fun setUnselectedStyle(img: ImageView, tv: TextView) {
        img.setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.color_crop)
        )
        tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_crop))
    }

    private fun setSelectedStyle(img: ImageView, tv: TextView) {
        img.setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.color_crop_select)
        )
        tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_crop_select))
    }

    /**
     * Free-form setup with no fixed ratio, auto-zoom off and zoom capped at 4. It is also used to
     * leave a fixed ratio when the custom option is chosen.
     */
    private fun setupCropView() {
        binding.cropImageView.apply {
            setScaleType(CropImageView.ScaleType.FIT_CENTER)
            setCropShape(CropImageView.CropShape.RECTANGLE)
            setGuidelines(CropImageView.Guidelines.ON_TOUCH)
            setFixedAspectRatio(false)
            setShowCropOverlay(true)
            setShowProgressBar(true)
            setAutoZoomEnabled(false)
            setMaxZoom(4)
        }
    }

    /**
     * Unlike setupCropView, this does not reset the scale type or the maximum zoom, so those keep
     * the values from the first setup.
     */
    private fun setFixedRatio(x: Int, y: Int) {
        binding.cropImageView.apply {
            setCropShape(CropImageView.CropShape.RECTANGLE)
            setGuidelines(CropImageView.Guidelines.ON_TOUCH)
            setFixedAspectRatio(true)
            // x:y, centred on the image
            setAspectRatio(x, y)
            setShowCropOverlay(true)
            setShowProgressBar(true)
            setAutoZoomEnabled(false)
        }
    }

    /**
     * Each ratio branch applies its mode, marks exactly one of the six options selected and the
     * other five unselected. Adding an option means updating every branch. A null view or an
     * unknown id matches no branch and does nothing.
     */
    override fun onViewAction(view: View?, event: MotionEvent) {
        when (view?.id) {
            R.id.iv_back_crop -> {
                (activity as ExtensionActivity).onBackPressed()
            }
            R.id.iv_tick_crop -> {
                // The result arrives in onGetCroppedImageComplete.
                binding.cropImageView.getCroppedImageAsync()
            }
            R.id.ll_crop_custom -> {
                setupCropView()
                setSelectedStyle(binding.ivCropCustom, binding.tvCropCustom)
                setUnselectedStyle(binding.ivCrop11, binding.tvCrop11)
                setUnselectedStyle(binding.ivCrop43, binding.tvCrop43)
                setUnselectedStyle(binding.ivCrop34, binding.tvCrop34)
                setUnselectedStyle(binding.ivCrop169, binding.tvCrop169)
                setUnselectedStyle(binding.ivCrop916, binding.tvCrop916)
            }
            R.id.ll_crop_1_1 -> {
                setFixedRatio(1, 1)
                setUnselectedStyle(binding.ivCropCustom, binding.tvCropCustom)
                setSelectedStyle(binding.ivCrop11, binding.tvCrop11)
                setUnselectedStyle(binding.ivCrop43, binding.tvCrop43)
                setUnselectedStyle(binding.ivCrop34, binding.tvCrop34)
                setUnselectedStyle(binding.ivCrop169, binding.tvCrop169)
                setUnselectedStyle(binding.ivCrop916, binding.tvCrop916)
            }
            R.id.ll_crop_4_3 -> {
                setFixedRatio(4, 3)
                setUnselectedStyle(binding.ivCropCustom, binding.tvCropCustom)
                setUnselectedStyle(binding.ivCrop11, binding.tvCrop11)
                setSelectedStyle(binding.ivCrop43, binding.tvCrop43)
                setUnselectedStyle(binding.ivCrop34, binding.tvCrop34)
                setUnselectedStyle(binding.ivCrop169, binding.tvCrop169)
                setUnselectedStyle(binding.ivCrop916, binding.tvCrop916)
            }
            R.id.ll_crop_3_4 -> {
                setFixedRatio(3, 4)
                setUnselectedStyle(binding.ivCropCustom, binding.tvCropCustom)
                setUnselectedStyle(binding.ivCrop11, binding.tvCrop11)
                setUnselectedStyle(binding.ivCrop43, binding.tvCrop43)
                setSelectedStyle(binding.ivCrop34, binding.tvCrop34)
                setUnselectedStyle(binding.ivCrop169, binding.tvCrop169)
                setUnselectedStyle(binding.ivCrop916, binding.tvCrop916)
            }
            R.id.ll_crop_16_9 -> {
                setFixedRatio(16, 9)
                setUnselectedStyle(binding.ivCropCustom, binding.tvCropCustom)
                setUnselectedStyle(binding.ivCrop11, binding.tvCrop11)
                setUnselectedStyle(binding.ivCrop43, binding.tvCrop43)
                setUnselectedStyle(binding.ivCrop34, binding.tvCrop34)
                setSelectedStyle(binding.ivCrop169, binding.tvCrop169)
                setUnselectedStyle(binding.ivCrop916, binding.tvCrop916)
            }
            R.id.ll_crop_9_16 -> {
                setFixedRatio(9, 16)
                setUnselectedStyle(binding.ivCropCustom, binding.tvCropCustom)
                setUnselectedStyle(binding.ivCrop11, binding.tvCrop11)
                setUnselectedStyle(binding.ivCrop43, binding.tvCrop43)
                setUnselectedStyle(binding.ivCrop34, binding.tvCrop34)
                setUnselectedStyle(binding.ivCrop169, binding.tvCrop169)
                setSelectedStyle(binding.ivCrop916, binding.tvCrop916)
            }
        }
    }

    /**
     * Only failures are acted on, and only by logging. A successful load needs nothing further
     * here.
     */
    override fun onSetImageUriComplete(
        view: CropImageView,
        uri: Uri?,
        error: Exception?
    ) {
        error?.let { Logger.logError("Failed to downloadFrameFromURL image by URI error = $it") }
    }

    override fun onGetCroppedImageComplete(
        view: CropImageView,
        bitmap: Bitmap?,
        error: Exception?
    ) {
        // On success the steps run in order: write the file, share it, update the editor, go back.
        // Anything thrown in the block is printed and skips the remaining steps, so the screen
        // stays open.
        if (error == null) {
            Log.e("tester", "onGetCroppedImageComplete: ")
            try {
                // The result of mkdirs is not checked, so a directory that cannot be made shows up
                // as an exception from FileOutputStream, caught below.
                val dir = StoragePaths.tempDir
                File(dir).mkdirs()
                // The path is built by plain concatenation, so tempDir must end with a separator.
                // Position 2 gives tempDir + "CropTemp_2.jpg", which overwrites any earlier crop
                // of that page.
                croppedPath =
                    "${dir}CropTemp_${position}.jpg"
                val imageFile = File(croppedPath)

                // use closes the stream even if compress or flush throws.
                FileOutputStream(imageFile).use { fOut ->
                    val quality = 100 // 0-100
                    bitmap?.compress(Bitmap.CompressFormat.JPEG, quality, fOut)
                    fOut.flush()
                }
                ViewUtils.shareImage(requireContext(), croppedPath)
                ViewUtils.showToast(getString(R.string.save_crop))
                // The editor is looked up by its simple class name used as the tag. If no fragment
                // has that tag, or it is another type, the file is still saved and shared but the
                // page is not updated.
                val fragment = activity?.supportFragmentManager
                    ?.findFragmentByTag(PageEditFragment::class.simpleName)
                if (fragment is PageEditFragment) {
                    fragment.changeCropImage(croppedPath, position)
                }
                (activity as ExtensionActivity).onBackPressed()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            // A failed crop is only logged, and the user stays on this screen.
            Logger.logError("Failed to crop image error + $error")
        }
    }
}
