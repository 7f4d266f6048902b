/*
 * Lets the user crop a temporary screenshot and save the crop as a JPEG. onCreate reads the image
 * path from the intent, loads it into the crop view and sets up the crop view. Tapping done asks
 * for the crop asynchronously, and onGetCroppedImageComplete writes it under the screenshots
 * directory, scans it and closes the screen. savedPath links saving to sharing: it stays empty
 * until a crop is written, so share does nothing before then. The listeners set in onCreate are
 * cleared again in onDestroy.
 */
package com.melvarel.pdfviewer.pdfreader.ui.activities.screenshots

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import app.ads.config.StoragePaths
import app.databinding.ScreenshotCropBaseBinding
import app.dialog.DeleteFileDialog
import com.melvarel.pdfviewer.pdfreader.R
import com.melvarel.pdfviewer.pdfreader.base.BaseActivity
import com.libs.crop.CropImageView
import common.utils.ViewUtils.isNullOrEmpty
import common.utils.ViewUtils.scanFile
import common.utils.ViewUtils.setClickListener
import common.utils.ViewUtils.showToast
import core.listener.ActionListener
import core.file.FileOpener
import core.utils.Logger
import java.io.File
import java.io.FileOutputStream

class ScreenshotActivity : BaseActivity(), ActionListener, CropImageView.OnSetImageUriCompleteListener, CropImageView.OnGetCroppedImageCompleteListener {

    lateinit var binding : ScreenshotCropBaseBinding
    /**
     * Set only in onGetCroppedImageComplete; the share branch checks it with isNullOrEmpty before
     * opening it.
     */
    var savedPath : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_screenshot)
        binding.cropImageView.setOnSetImageUriCompleteListener(this)
        binding.cropImageView.setOnGetCroppedImageCompleteListener(this)
        // When the intent lacks the temp-path extra, the activity finishes at once. The crop view
        // is then never loaded.
        if (intent != null){
            if (intent.hasExtra("PATH_FILE_SCREENSHOT_TEMP")){
                val pathFile = intent.getStringExtra("PATH_FILE_SCREENSHOT_TEMP")
                // The `!!` throws if the extra exists but holds null.
                val uri = Uri.fromFile(File(pathFile!!))
                // Loading runs off the caller; the result comes back in onSetImageUriComplete,
                // which only logs a failure.
                binding.cropImageView.setImageUriAsync(uri)
                binding.cropImageView.setScaleType(CropImageView.ScaleType.FIT_CENTER)
                binding.cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE)
                binding.cropImageView.setGuidelines(CropImageView.Guidelines.ON_TOUCH)
                binding.cropImageView.setFixedAspectRatio(false)
                binding.cropImageView.setShowCropOverlay(true)
                binding.cropImageView.setShowProgressBar(true)
                binding.cropImageView.setAutoZoomEnabled(false)
                binding.cropImageView.setMaxZoom(4)
            }else{
                finish()
            }
        }
        setClickListener(binding.ivDeleteScreenshot, this)
        setClickListener(binding.ivShareScreenshot, this)
        setClickListener(binding.tvDoneScreenshot, this)
    }

    override fun onDestroy() {
        // Clearing both listeners stops the crop view from calling back into this activity after
        // it is destroyed.
        binding.cropImageView.setOnSetImageUriCompleteListener(null)
        binding.cropImageView.setOnGetCroppedImageCompleteListener(null)
        super.onDestroy()
    }

    override fun onAction(view: View?, event: MotionEvent?) {
        when (view?.id){
            R.id.iv_delete_screenshot -> {
                // Confirming the dialog only closes this screen.
                val deleteFileDialog = DeleteFileDialog(this){
                    finish()
                }
                deleteFileDialog.show()
            }
            R.id.iv_share_screenshot -> {
                if (!isNullOrEmpty(savedPath)){
                    FileOpener().openFile(this, savedPath)
                }
            }
            R.id.tv_done_screenshot -> {
                // The crop result is delivered to onGetCroppedImageComplete.
                binding.cropImageView.getCroppedImageAsync()
            }
        }
    }

    override fun onSetImageUriComplete(view: CropImageView, uri: Uri?, error: Exception?) {
        if (error != null){
            Logger.log("Failed to downloadFrameFromURL image by URI error = $error")
        }
    }

    override fun onGetCroppedImageComplete(view: CropImageView, bitmap: Bitmap?, error: Exception?) {
        if (error == null){
            Log.e("screenshot", "onGetCroppedImageComplete: ", )
            try {
                val screenshotsDir = StoragePaths.screenshotsDir
                // Creates any missing parent directories; the boolean result is ignored.
                File(screenshotsDir).mkdirs()
                // The name comes from the current time in milliseconds, e.g. 12345 gives
                // "<screenshotsDir>/Screenshot_12345.jpg".
                savedPath = screenshotsDir + "/" + "Screenshot_" + System.currentTimeMillis() + ".jpg"
                // `use` closes the stream even when writing throws. If bitmap is null, compress is
                // skipped and an empty file is left.
                FileOutputStream(File(savedPath)).use { output ->
                    bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, output)
                    output.flush()
                }
                scanFile(this, savedPath)
                showToast(getString(R.string.save_screenshot))
                finish()
            }catch (e : Throwable){
                e.printStackTrace()
            }
        }else{
            Logger.log("Failed to crop image error + $error")
        }
    }
}
