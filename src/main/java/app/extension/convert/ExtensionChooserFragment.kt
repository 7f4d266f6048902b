/*
 * Shows the files the view model loads for one home type and converts the chosen one. Text or Word
 * files go to PDF through TextToPdfAsync, and PDFs go to images through the extraction callbacks.
 * bindViews wires the adapter, the view model observers and the empty view. Each task's start
 * callback opens a ConvertDialog at half progress. Its finish callback dismisses that dialog and
 * shows a success dialog. One of the success dialog's actions goes through an interstitial, and
 * the other sets the activity result and goes back; the finish callback also posts BACK_FROM_VIEW.
 */
package app.extension.convert

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.config.StoragePaths
import app.ads.ui.PdfListAdapter
import app.billing2.BaseFragment
import app.billing2.DialogResultCallback
import app.databinding.ChooseFileBaseBinding
import app.dialog.ConvertDialog
import app.dialog.ConvertSuccessDialog
import app.dialog.PasswordInputDialog
import app.extension.viewmodel.ExtensionViewModel
import com.privoza.libconverterpdf.interfaces.ExtractImagesListener
import com.privoza.libconverterpdf.interfaces.OnTextToPdfInterface
import com.privoza.libconverterpdf.models.text_to_pdf.TextToPDFOptions
import com.privoza.libconverterpdf.tasks.TextToPdfAsync
import com.privoza.libconverterpdf.utils.PDFUtils
import com.privoza.libconverterpdf.utils.text_to_pdf.TextToPDFUtils
import com.melvarel.pdfviewer.pdfreader.R
import com.melvarel.pdfviewer.pdfreader.models.ETypeHome
import com.melvarel.pdfviewer.pdfreader.models.MessageEvent
import com.melvarel.pdfviewer.pdfreader.ui.activities.ExtensionActivity
import common.utils.ViewUtils.notifyFileCreated
import common.utils.ViewUtils.randomInt
import common.utils.ViewUtils.showToast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Lists files from the view model and starts a text-to-PDF or PDF-to-image task on a tap. This
 * fragment is also the callback target for both tasks' start and finish events.
 */
class ExtensionChooserFragment(
    type: ETypeHome,
    typeConvert: String
) : BaseFragment<ChooseFileBaseBinding>(), OnTextToPdfInterface, ExtractImagesListener {

    companion object {
        /**
         * Lower bound passed to randomInt when deciding whether to show an interstitial.
         */
        const val DEFAULT_VALUE = 0
    }

    val logTag = "ChooseFileWordFragment"
    private var homeType: ETypeHome = type
    var convertType: String = typeConvert
    /**
     * Source handed to the text-to-PDF options in createPdf; cleared when a conversion fails.
     */
    var inputUri: Uri? = null
    var inputPath: String? = null
    var pdfUtils: PDFUtils? = null
    private var optionsBuilder: TextToPDFOptions.Builder? = null
    @JvmField var fileAdapter: PdfListAdapter? = null
    val viewModel: ExtensionViewModel by lazy {
        ViewModelProvider(this)[ExtensionViewModel::class.java]
    }

    // Extension of the selected source file (".txt", ".docx", ".doc" or empty)
    var fileExtension: String = ""
    /**
     * Full path of the PDF being written. createPdf sets it, and onPDFCreated reads it to announce
     * the new file.
     */
    var outputName: String = ""
    /**
     * Replaced by a new ConvertDialog on each start callback. The finish callbacks or resetView
     * dismiss it.
     */
    private var conversionDialog: ConvertDialog? = null
    var passwordDialog: PasswordInputDialog? = null

    override fun bindViews(view: View) {
        // The handler gives the layout access to this fragment.
        binding.setHandler(ChooseFileHandler(this))
        pdfUtils = PDFUtils(requireActivity())
        optionsBuilder = TextToPDFOptions.Builder(requireActivity())
        fileAdapter = PdfListAdapter(requireActivity())
        fileAdapter?.listener = FileItemListener(this)
        val layoutManager = LinearLayoutManager(requireActivity())
        binding.rvChooseFileWord.apply {
            adapter = fileAdapter
            this.layoutManager = layoutManager
            setHasFixedSize(true)
            // Keeps up to 20 off-screen rows so that scrolling back can reuse them without
            // rebinding.
            setItemViewCacheSize(20)
        }
        viewModel.apply {
            // Set before initData so that the first load already uses this screen's type.
            homeType = this@ExtensionChooserFragment.homeType
            initData()
            // Both observers are tied to this fragment's lifecycle, so they stop receiving updates
            // once it is destroyed.
            pdfList.observe(this@ExtensionChooserFragment, FilesListObserver(this@ExtensionChooserFragment))
            isLoading.observe(this@ExtensionChooserFragment, FilesLoadingObserver(this@ExtensionChooserFragment))
        }
        val imgEmpty = binding.layoutContainerEmpty.findViewById<ImageView>(R.id.imgEmpty)
        resizeView(imgEmpty, 350, 0)
        // A listener, even an empty one, makes the empty view clickable, so taps on it stop there
        // instead of reaching views behind it.
        binding.layoutContainerEmpty.setOnClickListener(NoOpClickListener())
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_choose_file_word
    }

    /**
     * Opens the progress dialog for a PDF-to-image extraction. Progress is fixed at 50, and no
     * code here changes it afterwards.
     */
    override fun extractionStarted() {
        conversionDialog = ConvertDialog(requireActivity())
        conversionDialog?.updateProgress(50)
        conversionDialog?.setConvertType("TYPE_CONVERT_PDF_TO_IMAGE")
        conversionDialog?.show()
    }

    /**
     * Called when extraction finishes. It announces the output folder, swaps the progress dialog
     * for a success dialog and posts BACK_FROM_VIEW. Nothing runs when the activity is gone or
     * finishing, and inputPath then keeps its value.
     */
    override fun updateView(position: Int, imagePaths: ArrayList<String>) {
        if (isActivityAlive()) {
            activity.notifyFileCreated(StoragePaths.pdfToImageDir)
            // Only a dialog that exists and is still showing is dismissed.
            if (conversionDialog != null && conversionDialog?.isShowing == true) {
                conversionDialog?.dismiss()
            }
            // The first action takes the interstitial branch below. The second sets RESULT_OK with
            // the change flag true, posts BACK_FROM_VIEW and calls the activity's onBackPressed;
            // its hard cast requires the host to be an ExtensionActivity.
            ConvertSuccessDialog(requireActivity(), {
                val buttonCallback = DialogResultCallback(this, BackButtonListener(this))
                // An interstitial is shown only when randomInt(DEFAULT_VALUE, 2) returns 0.
                // Otherwise the callback runs directly with false.
                if (randomInt(DEFAULT_VALUE, 2) == 0) {
                    showInterstitial(buttonCallback)
                } else {
                    buttonCallback.onResult(false)
                }
            }, {
                finishWithResult(true)
                EventBus.getDefault().post(MessageEvent(MessageEvent.BACK_FROM_VIEW))
                (activity as ExtensionActivity).onBackPressed()
            }).show()
            // Posted as soon as the success dialog is shown, whichever action is chosen later.
            EventBus.getDefault().post(MessageEvent(MessageEvent.BACK_FROM_VIEW))
            // The path is cleared so the next tap starts from a fresh selection.
            inputPath = null

        }
    }

    /**
     * Opens the progress dialog for a text or Word to PDF conversion, again fixed at 50.
     */
    override fun onPDFCreationStarted() {
        conversionDialog = ConvertDialog(requireActivity())
        conversionDialog?.updateProgress(50)
        conversionDialog?.setConvertType("TYPE_CONVERT_WORD")
        conversionDialog?.show()
    }

    /**
     * Finish callback of TextToPdfAsync. It always dismisses a showing progress dialog first. On
     * success it shows the result dialog and posts BACK_FROM_VIEW, and the post happens even when
     * the activity is gone.
     */
    override fun onPDFCreated(success: Boolean) {
        if (conversionDialog != null) {
            if (conversionDialog!!.isShowing) {
                conversionDialog!!.dismiss()
            }
        }
        if (success) {
            if (isActivityAlive()) {
                ConvertSuccessDialog(requireActivity(), {
                    // Here the open action always goes through showInterstitial, unlike the random
                    // choice in updateView.
                    val buttonCallback = FilesOpenClickListener(this)
                    showInterstitial(DialogResultCallback(this, buttonCallback))
                }, {
                    // Same back path as in updateView, except that the safe cast below skips
                    // onBackPressed when the host is not an ExtensionActivity.
                    finishWithResult(true)
                    EventBus.getDefault().post(MessageEvent(MessageEvent.BACK_FROM_VIEW))
                    (activity as? ExtensionActivity)?.onBackPressed()
                }).show()
                // outputName holds the full path built in createPdf, so the new PDF itself is
                // announced.
                requireActivity().notifyFileCreated(outputName)
            } else {
                // Without a live activity no dialog can be shown, so only a toast appears.
                showToast(R.string.dialog_create_file_title)
            }
            EventBus.getDefault().post(MessageEvent(MessageEvent.BACK_FROM_VIEW))
        } else {
            // On failure only the URI is cleared, and inputPath keeps the last selection.
            inputUri = null
        }

    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop limits event delivery to while the
        // fragment is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    private fun isActivityAlive(): Boolean {
        // True only when an activity is attached and not finishing. The success dialogs need a
        // live activity.
        return activity != null && activity?.isFinishing == false
    }

    /**
     * Events are delivered on the main thread because the handler changes the adapter and notifies
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // All other message codes are ignored here.
        if (event.messageCode == 2) {
            if (isAdFree) {
                fileAdapter?.setAdFree()
                fileAdapter?.notifyDataSetChanged()
            }

        }
    }

    /**
     * Dismisses the current progress dialog, if any, and forgets the selected path. inputUri and
     * outputName keep their values.
     */
    override fun resetView() {
        conversionDialog?.dismiss()
        inputPath = null
    }
    /**
     * Tells the activity's caller, through EXTRA_DATA_CHANGE, whether files changed.
     */
    fun finishWithResult(hasChanged: Boolean) {
        val data = Intent().apply {
            putExtra("EXTRA_DATA_CHANGE", hasChanged)
        }
        requireActivity().apply {
            // RESULT_OK is used for both true and false, so the caller tells them apart only by
            // the extra.
            setResult(Activity.RESULT_OK, data)
        }
    }
    fun createPdf(fileName: String, outputFileDir: String) {
        // optionsBuilder is set in bindViews, so calling this earlier throws. Each call reuses the
        // same builder and overwrites its earlier settings.
        val options = optionsBuilder!!
            .setFileName(fileName)
            .setPageSize("A4")
            .setInFileUri(inputUri)
            .setFontSize(11)
            .setPageColor(Color.WHITE)
            .build()

        val pdfUtils = TextToPDFUtils(requireActivity())
        // outputFileDir is joined as given, so it must end with a separator. For example, "/x/"
        // plus "notes_1700" gives "/x/notes_1700.pdf".
        outputName = "$outputFileDir$fileName.pdf"
        Log.e(logTag, "createPdf: $outputName")
        // fileExtension picks the reader for the source file.
        TextToPdfAsync(pdfUtils, options, fileExtension, outputName, this@ExtensionChooserFragment).execute()

    }
}
