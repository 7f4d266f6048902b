/*
 * Shows the converted PDFs from the image-to-PDF folder and offers a floating button menu for
 * adding images. bindViews attaches a PdfListAdapter to the RecyclerView, points the
 * fragment-scoped ExtensionViewModel at StoragePaths.imageToPdfDir, loads the data and observes
 * pdfList and isLoading. Taps on the three floating buttons arrive through onAction. The main
 * button toggles the two sub-buttons, gallery opens the Matisse picker whose result goes to
 * ImageSelectionCallback, and camera only shows a toast. While the fragment is started, EventBus
 * messages can strip ads from the adapter or reload the list.
 */
package app.extension.convert

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.config.StoragePaths
import app.ads.ui.PdfListAdapter
import app.billing2.BaseFragment
import app.databinding.ImageToPdfBaseBinding
import app.extension.viewmodel.ExtensionViewModel
import com.melvarel.pdfviewer.pdfreader.R
import com.melvarel.pdfviewer.pdfreader.models.ETypeHome
import com.melvarel.pdfviewer.pdfreader.models.MessageEvent
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.ui.MatisseActivity
import common.utils.ViewUtils.setActionListener
import common.utils.ViewUtils.toast
import core.listener.ActionListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExtensionImageFragment : BaseFragment<ImageToPdfBaseBinding>(), ActionListener {

    /**
     * The four menu animations are lazy because requireActivity throws until the fragment is
     * attached; they load on the first tap of the main floating button.
     */
    private val rotateOpenAnim: Animation by lazy {
        AnimationUtils.loadAnimation(requireActivity(), R.anim.open_floating_button)
    }

    private val rotateCloseAnim: Animation by lazy {
        AnimationUtils.loadAnimation(requireActivity(), R.anim.close_floating_button)
    }

    private val fromBottomAnim: Animation by lazy {
        AnimationUtils.loadAnimation(requireActivity(), R.anim.from_bottom_floating_button)
    }

    private val toBottomAnim: Animation by lazy {
        AnimationUtils.loadAnimation(requireActivity(), R.anim.to_bottom_floating_button)
    }

    /**
     * False while the gallery and camera buttons are hidden; onAction reads it before flipping it
     * on every main-button tap.
     */
    private var isMenuExpanded: Boolean = false
    /**
     * Null until bindViews creates it, which is why onMessageEvent reaches it through ?.
     */
    @JvmField var adapter: PdfListAdapter? = null
    /**
     * Scoped to this fragment through ViewModelProvider(this), so it outlives configuration
     * changes of the same fragment; ImageItemListener reads pdfList from it by position.
     */
    val extensionViewModel: ExtensionViewModel by lazy {
        ViewModelProvider(this)[ExtensionViewModel::class.java]
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created; the gallery branch of onAction launches through it and
     * ImageSelectionCallback receives the result.
     */
    private val galleryLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ImageSelectionCallback(this)
    )

    override fun getLayoutId(): Int {
        return R.layout.fragment_extension_image
    }


    override fun bindViews(view: View) {
        binding.lifecycleOwner = this
        adapter = PdfListAdapter(requireActivity()).apply {
            listener = ImageItemListener(this@ExtensionImageFragment)
        }
        binding.imageToPdfList.apply {
            adapter = this@ExtensionImageFragment.adapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
            setItemViewCacheSize(20)
        }
        // The home type and folder are set before initData runs, and the observers attach
        // afterwards with the fragment as lifecycle owner.
        extensionViewModel.homeType = ETypeHome.EXTENSION_IMAGE_TO_PDF
        extensionViewModel.setPathFolder(StoragePaths.imageToPdfDir)
        extensionViewModel.initData()
        extensionViewModel.pdfList.observe(this, ExtensionImageListObserver(this))
        extensionViewModel.isLoading.observe(this, ExtensionImageLoadingObserver(this))

        binding.spaceView.findViewById<TextView>(R.id.tvEmpty).text =
            resources.getString(R.string.txt_empty_convert)

        binding.spaceView.findViewById<ImageView>(R.id.imgEmpty).resizeView(350)
        binding.emptyLayout.setOnClickListener {
        }
        // All three floating buttons report to onAction.
        binding.chooseFromCameraButton.setActionListener(this)
        binding.chooseFromGalleryButton.setActionListener(this)
        binding.chooseFileButton.setActionListener(this)
    }

    /**
     * Delivered on the main thread: code 2 removes ads from the adapter only when isAdFree holds,
     * code 3 reloads the list through initData, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.messageCode) {
            2 -> {
                if (isAdFree) {
                    adapter?.apply {
                        removeAdsLayout()
                        adManager.destroyAds()
                    }
                }
            }
            3 -> {
                extensionViewModel.initData()
            }
            else -> {}
        }
    }

    /**
     * Paired with the unregister in onStop, so events are delivered only while the fragment is
     * started and it is never registered twice, which EventBus rejects.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onAction(view: View?, event: MotionEvent?) {
        when (view?.id) {
            // The three checks below all read isMenuExpanded before it is flipped at the end, so
            // the animation, visibility and clickability agree. For example, starting from false,
            // one tap slides both sub-buttons up, rotates the main button open, makes the
            // sub-buttons visible and clickable, and sets the flag to true.
            R.id.fb_choose_file_image -> {
                if (!isMenuExpanded) {
                    binding.chooseFromGalleryButton.startAnimation(fromBottomAnim)
                    binding.chooseFromCameraButton.startAnimation(fromBottomAnim)
                    binding.chooseFileButton.startAnimation(rotateOpenAnim)
                } else {
                    binding.chooseFromGalleryButton.startAnimation(toBottomAnim)
                    binding.chooseFromCameraButton.startAnimation(toBottomAnim)
                    binding.chooseFileButton.startAnimation(rotateCloseAnim)
                }
                if (!isMenuExpanded) {
                    binding.chooseFromGalleryButton.visibility = View.VISIBLE
                    binding.chooseFromCameraButton.visibility = View.VISIBLE
                } else {
                    // INVISIBLE keeps the space the buttons take in the layout.
                    binding.chooseFromGalleryButton.visibility = View.INVISIBLE
                    binding.chooseFromCameraButton.visibility = View.INVISIBLE
                }
                if (!isMenuExpanded) {
                    binding.chooseFromGalleryButton.isClickable = true
                    binding.chooseFromCameraButton.isClickable = true
                } else {
                    binding.chooseFromGalleryButton.isClickable = false
                    binding.chooseFromCameraButton.isClickable = false
                }
                isMenuExpanded = !isMenuExpanded
            }

            R.id.fb_choose_from_gallery -> {
                // Configure the image picker, then open it through the result launcher
                val hostActivity = requireActivity()
                // Images only, up to 1000 with numbered selection, portrait orientation, Glide
                // thumbnails at 0.85 scale and no original-size option.
                Matisse.from(hostActivity)
                    .choose(MimeType.ofImage(), false)
                    .countable(true)
                    .maxSelectable(1000)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .imageEngine(GlideEngine())
                    .setOnSelectedListener { _, _ -> }
                    .showSingleMediaType(true)
                    .originalEnable(false)
                    .maxOriginalSize(10)
                    .autoHideToolbarOnSingleTap(true)
                    .setOnCheckedListener { _ -> }
                // MatisseActivity is started through galleryLauncher rather than Matisse's own
                // forResult, so the picked images come back to ImageSelectionCallback.
                galleryLauncher.launch(Intent(hostActivity, MatisseActivity::class.java))
            }

            R.id.fb_choose_from_camera -> {
                // The camera option only shows a message and starts no capture.
                toast(R.string.coming_soon)
            }

            else -> {

            }
        }
    }
}
