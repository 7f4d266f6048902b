/*
 * Rotate-page screen. It loads the image named in its arguments, and each tap on ll_rotate turns
 * the preview by 90 degrees. On the tick it writes a rotated JPEG copy to the temp directory, then
 * passes the path, the page position and the angle to the PageEditFragment found by tag. It then
 * closes through the host's back press. rotationDegrees is the only state the rotate and save
 * paths share.
 */
package app.pageedit

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import app.billing2.BaseFragment
import app.ads.config.StoragePaths
import app.databinding.RotateBaseBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.melvarel.pdfviewer.pdfreader.R
import com.melvarel.pdfviewer.pdfreader.ui.activities.ExtensionActivity
import common.utils.ViewUtils.notifyFileSaved
import common.utils.ViewUtils.setActionListener
import ui.action.ActionListener
import java.io.File
import java.io.FileOutputStream

class RotateImageFragment :
	BaseFragment<RotateBaseBinding>(),
	ActionListener {

	companion object {
		const val defaultPosition = 0
	}
	
	/**
	 * The image to show and rotate. It stays empty when the fragment has no arguments.
	 */
	private var imagePath = ""
	private var cropTempPath = ""
	/**
	 * The page index from the arguments, or 0 when the key is absent. It names the temp file and
	 * tells PageEditFragment which page changed.
	 */
	private var imagePosition = 0
	/**
	 * The chosen angle in degrees, kept in [0, 360) by the rotate handler. It is applied to the
	 * pixels only on save.
	 */
	private var rotationDegrees = 0f
	
	override fun getLayoutId(): Int = R.layout.fragment_rotate_image

	override fun bindViews(view: View) {
		arguments?.let {
			// The template turns a missing key into the text "null" instead of failing.
			imagePath = "${it.getString("KEY_PATH_IMAGE_CROP")}"
			imagePosition = it.getInt("KEY_POSITION_IMAGE_CROP")
		}

		binding.lifecycleOwner = RotateImageLifecycleOwner(this)

		binding.rotateLayout.setOnClickListener(NoOpRotateLayoutClickListener.INSTANCE)

		// Caches are off because a saved page reuses the same file name, so a cached copy could
		// show the old image.
		Glide
			.with(requireActivity())
			.load(imagePath)
			.diskCacheStrategy(DiskCacheStrategy.NONE)
			.skipMemoryCache(true)
			.into(binding.rotateImageView)
		
		binding.ivBackRotate.scaleView(64, 64)
		binding.ivTickRotate.scaleView(94, 75)
		binding.ivRotate.scaleView(60, 55)

		binding.rootLayout.setOnClickListener(NoOpRotateImageClickListener.INSTANCE)

		// All three controls report to onTouch below, which tells them apart by view id.
		binding.ivBackRotate.setActionListener(this)
		binding.ivTickRotate.setActionListener(this)
		binding.llRotate.setActionListener(this)
	}

	override fun onTouch(v: View?, event: MotionEvent?) {
		when (v?.id) {
			// Leaves without saving, so the chosen angle is discarded. The host must be an
			// ExtensionActivity, or this cast throws.
			R.id.iv_back_rotate          -> {
				(activity as ExtensionActivity).onBackPressed()
			}

			R.id.iv_tick_rotate          -> {
				try {
					val drawable = binding.rotateImageView.getDrawable()
					// Needs a loaded BitmapDrawable; anything else throws, is caught below, and
					// the screen stays open.
					val bitmap: Bitmap = (drawable as BitmapDrawable).getBitmap()

					val mkDir = "${StoragePaths.tempDir}"
					File(mkDir).mkdirs()
					// One temp file per page position, e.g. position 2 gives CropTemp_2.jpg;
					// saving again overwrites it.
					cropTempPath = "${StoragePaths.tempDir}CropTemp_$imagePosition.jpg"
					val tempFile = File(cropTempPath)
					val matrix = Matrix()
					// The pixels are rotated here; the view's rotation is only a preview.
					matrix.postRotate(rotationDegrees)
					// createBitmap with the matrix builds a new bitmap sized to the rotated
					// bounds, so 800x600 at 90 degrees becomes 600x800. A filter value of true
					// smooths the resampling, and use closes the stream even when compress throws.
					FileOutputStream(tempFile).use { fos ->
						Bitmap.createBitmap(
							bitmap,
							0,
							0,
							bitmap.width,
							bitmap.height,
							matrix,
							true
						).compress(Bitmap.CompressFormat.JPEG, 100, fos)
						fos.flush()
					}
					requireActivity().notifyFileSaved(cropTempPath)

					// The fragment is found by a tag equal to PageEditFragment's simple name. If
					// it was added under another tag, nothing is handed back, but the screen still
					// closes.
					val pageEditFragment: Fragment? = activity?.supportFragmentManager
						?.findFragmentByTag(
							PageEditFragment::class.simpleName
						)

					if (pageEditFragment is PageEditFragment) {
						pageEditFragment.changeRotateImage(
							cropTempPath,
							imagePosition,
							rotationDegrees
						)
					}
					(activity as ExtensionActivity).onBackPressed()
				} catch (e: Throwable) {
					// On any failure nothing is passed back and the screen stays open.
					e.printStackTrace()
				}
			}

			R.id.ll_rotate               -> {
				// Each tap adds 90 and wraps the angle, so successive taps give 90, 180, 270, 0
				// and then repeat.
				binding.rotateImageView.run {
					if (90f % 90 == 0f) {
						// rotation as angle
						rotationDegrees += 90
						// Keeps the angle in [0, 360): 270 + 90 = 360 becomes 0, and -90 would
						// become 270.
						rotationDegrees = if (rotationDegrees >= 0) {
							rotationDegrees % 360
						} else {
							rotationDegrees % 360.toFloat() + 360
						}
					} else {
						// rotation as angles should go to 0 - 360 degrees range
						rotationDegrees += 90
						rotationDegrees = if (rotationDegrees >= 0) {
							rotationDegrees % 360
						} else {
							rotationDegrees % 360.toFloat() + 360
						}
					}
					// Only the preview turns; the saved bitmap is rotated on confirm.
					rotation = rotationDegrees
				}
			}
		}
	}
}
