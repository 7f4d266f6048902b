/*
 * Builds a grid of feature tiles and app actions, sizes each icon and routes taps to two handlers.
 * Most tiles go through onClick, which opens ExtensionActivity for a feature type when its stored
 * flag allows it, or shares, rates or sends feedback about the app. The screenshot and premium
 * banners go through a touch handler that calls back into onTouch. onTouch also holds the
 * remove-ads flow and a billing setup that wires ErrorCodeListener and PurchaseListener into the
 * shared BillingIapService instance.
 */
package app.ui.browser

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.MotionEvent
import android.view.View
import app.billing.BillingIapService
import app.billing.BillingReadyCallback
import app.billing2.BaseFragment
import app.databinding.FeatureGridBaseBinding
import app.dialog.RateDialog
import app.dialog.RemoveAdsDialog
import com.melvarel.pdfviewer.pdfreader.MainActivity
import com.melvarel.pdfviewer.pdfreader.R
import com.melvarel.pdfviewer.pdfreader.ui.activities.ExtensionActivity
import common.utils.ViewUtils
import ui.action.ActionListener
import core.utils.EmailSender
import lib.helper.SortTouchHandler as SpringTouchHandler
import lib.helper.TouchListenerWrapper as SpringTouchListener

class ExtensionFragment : BaseFragment<FeatureGridBaseBinding>(), ActionListener, View.OnClickListener {

    /**
     * Holds the last RateDialog shown from the rate tile and is replaced each time that tile opens
     * a new one.
     */
    var rateDialog: RateDialog? = null

    override fun getLayoutId(): Int = R.layout.fragment_extension

    override fun bindViews(view: View) {
        binding.lifecycleOwner = ExtensionLifecycleOwner(this)

        binding.removeAdsDebugLayout.hideView()

        // Icons come in four size groups: the six large tiles at 140 by 140, the four small action
        // icons at 64 by 64, the two banners at 480 by 200 and the ad corner badge at 56 by 40.
        binding.wordIcon.scaleView(dpWidth = 140, dpHeight = 140)
        binding.imageIcon.scaleView(dpWidth = 140, dpHeight = 140)
        binding.pdfToImageIcon.scaleView(dpWidth = 140, dpHeight = 140)
        binding.textIcon.scaleView(dpWidth = 140, dpHeight = 140)
        binding.reorderPageIcon.scaleView(dpWidth = 140, dpHeight = 140)
        binding.readMoreBackgroundLayout.scaleView(dpWidth = 140, dpHeight = 140)

        binding.documentIcon.scaleView(dpWidth = 64, dpHeight = 64)
        binding.feedbackIcon.scaleView(dpWidth = 64, dpHeight = 64)
        binding.rateIcon.scaleView(dpWidth = 64, dpHeight = 64)
        binding.shareAppIcon.scaleView(dpWidth = 64, dpHeight = 64)

        binding.screenshotIcon.scaleView(dpWidth = 480, dpHeight = 200)
        binding.premiumIcon.scaleView(dpWidth = 480, dpHeight = 200)
        binding.adsCornerIcon.scaleView(dpWidth = 56, dpHeight = 40)
        // An empty listener makes the root layout clickable, so taps on it are consumed instead of
        // reaching views behind it.
        binding.rootLayout.setOnClickListener { }

        // These six tiles and the three action rows below reach onClick through the ordinary click
        // listener.
        binding.wordLayout.setOnClickListener(this)
        binding.pdfToImageLayout.setOnClickListener(this)
        binding.imageLayout.setOnClickListener(this)
        binding.textLayout.setOnClickListener(this)
        binding.reorderPageLayout.setOnClickListener(this)
        binding.readMoreFilesLayout.setOnClickListener(this)

        val screenshotLayout = binding.screenshotLayout
        // The screenshot and premium banners instead get a touch handler that is given this
        // fragment as its ActionListener, so their taps arrive in onTouch rather than onClick.
        val screenshotTouchHandler = SpringTouchHandler(screenshotLayout, this@ExtensionFragment)
        screenshotLayout.setOnTouchListener(SpringTouchListener(screenshotTouchHandler))

        val premiumLayout = binding.premiumLayout
        val premiumTouchHandler = SpringTouchHandler(premiumLayout, this@ExtensionFragment)
        premiumLayout.setOnTouchListener(SpringTouchListener(premiumTouchHandler))

        binding.shareAppLayout.setOnClickListener(this)
        binding.feedbackLayout.setOnClickListener(this)
        binding.rateLayout.setOnClickListener(this)
    }

    /**
     * Every feature tile funnels through here, and the type string travels to ExtensionActivity
     * under the KEY_TYPE_EXTENSION extra.
     */
    private fun openExtension(type: String) {
        val intent = Intent(activity, ExtensionActivity::class.java)
        intent.putExtra("KEY_TYPE_EXTENSION", type)
        startActivity(intent)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ll_extension_word -> {
                // Each feature tile is gated by a stored integer, and only the value 1 opens the
                // feature. A missing key reads as 0, so on a fresh install the tile shows the
                // coming-soon toast. The same pattern repeats for image, PDF to image, text and
                // reorder.
                val limit = ViewUtils.getInt("LIMIT_EXTENSION_WORD", 0)
                if (limit == 1) {
                    openExtension("TYPE_WORD")
                } else {
                    ViewUtils.showToast(resources.getString(R.string.coming_soon))
                }
            }
            R.id.ll_extension_image -> {
                val limit = ViewUtils.getInt("LIMIT_EXTENSION_IMAGE", 0)
                if (limit == 1) {
                    openExtension("TYPE_IMAGE")
                } else {
                    ViewUtils.showToast(resources.getString(R.string.coming_soon))
                }
            }
            //PDF to image
            R.id.ll_extension_pdf_to_image -> {
                val limit = ViewUtils.getInt("LIMIT_EXTENSION_PDF_TO_IMAGE", 0)
                if (limit == 1) {
                    openExtension("TYPE_PDF_TO_IMAGE")
                } else {
                    ViewUtils.showToast(resources.getString(R.string.coming_soon))
                }
            }
            R.id.ll_extension_text -> {
                val limit = ViewUtils.getInt("LIMIT_EXTENSION_TEXT", 0)
                if (limit == 1) {
                    openExtension("TYPE_TEXT")
                } else {
                    ViewUtils.showToast(resources.getString(R.string.coming_soon))
                }
            }
            //Reorder Page
            R.id.ll_extension_reorder_page -> {
                val limit = ViewUtils.getInt("LIMIT_EXTENSION_REORDER", 0)
                if (limit == 1) {
                    openExtension("TYPE_REORDER_PAGE")
                } else {
                    ViewUtils.showToast(resources.getString(R.string.coming_soon))
                }
            }
            R.id.rl_extension_read_more_files -> {
                // Opens the store listing of a separate package rather than that of this app.
                ViewUtils.openStore(requireActivity(), "com.melvarel.ms.office.document")
            }
            R.id.ll_share_app -> {
                val shareText = "https://play.google.com/store/apps/details?id=" + requireActivity().packageName
                val hostActivity = requireActivity()
                // The send intent is started directly, without a chooser, and carries a store link
                // built from this app's package name as plain text.
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, shareText)
                hostActivity.startActivity(intent)
            }
            R.id.ll_feedback -> {
                val context: Context = requireActivity()
                // Any exception thrown while building the strings or inside EmailSender.sendEmail
                // is caught, logged and turned into the install_application_email toast.
                try {
                    val subject = context.getString(
                        R.string.email_feedback_subject,
                        context.getString(R.string.app_name), context.packageName
                    )
                    val deviceName = Build.MODEL
                    val androidName = Build.VERSION.SDK_INT.toString()
                    val bodyText = context.getString(
                        R.string.email_feedback_body,
                        context.getString(R.string.app_name)
                    )
                    // The sent-from line carries the device model, a fixed version string and the
                    // numeric SDK level. For example, SDK_INT 33 is inserted as the text 33.
                    val sentFrom = context.getString(
                        R.string.email_feedback_sent_from, deviceName,
                        "1.4", androidName
                    )
                    // Four blank lines come first, leaving empty room at the top of the body above
                    // two dashed separators that frame the app-name text and the sent-from line.
                    val body = "\n\n\n\n-------------------------------\n" + bodyText +
                            "\n-------------------------------\n" + sentFrom
                    EmailSender.getInstance()
                        .sendEmail(context, arrayOf("support@mail.example"), subject, body)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ViewUtils.showToast(context.getString(R.string.install_application_email))
                }
            }
            R.id.ll_rate -> {
                // IS_SUBMIT_RATE defaults to false. Until it becomes true, the tile clears
                // IS_FIRST_SHOW_RATE and shows the in-app RateDialog; after that it opens this
                // app's store page instead.
                val isRateApp = ViewUtils.getBoolean("IS_SUBMIT_RATE", false)
                if (!isRateApp) {
                    ViewUtils.putBoolean("IS_FIRST_SHOW_RATE", false)
                    rateDialog = RateDialog(requireActivity())
                    rateDialog!!.show()
                } else {
                    ViewUtils.openStore(requireActivity(), requireActivity().packageName)
                }
            }
        }
    }

    override fun onTouch(view: View?, event: MotionEvent?) {
        when (view?.id) {
            // The screenshot banner opens its feature directly, without the stored-flag check that
            // the click tiles use.
            R.id.rl_extension_screenshot -> {
                openExtension("TYPE_SCREENSHOT")
            }
            R.id.rl_extension_premium -> {
                // An ad-free user only gets a toast. Otherwise the remove-ads dialog is shown, and
                // its onRemoveAds callback starts billing on the host activity; because of the
                // safe cast, it does nothing if the host is not a MainActivity.
                if (isAdFree()) {
                    ViewUtils.showToast(R.string.extension_premium_purchase)
                } else {
                    RemoveAdsDialog(requireActivity())
                        .apply {
                            listener = object: RemoveAdsDialog.RemoveAdsListener() {
                                override fun onRemoveAds() {
                                    (this@ExtensionFragment.activity as? MainActivity)?.initBilling()
                                }
                            }
                        }
                        .show()
                }
            }

            R.id.ll_remove_ads_debug -> {
                // Sets up the shared billing service in order: initialize it with the activity,
                // clear isPurchasing, attach the error, history and ready callbacks, and only then
                // start the connection, so every callback is in place before the connection can
                // report back.
                val billingService = BillingIapService.getInstance() as BillingIapService
                billingService.initialize(requireActivity())
                billingService.isPurchasing = false
                billingService.setupErrorListener = ErrorCodeListener()
                billingService.purchaseHistoryListener = PurchaseListener()
                billingService.readyCallback = BillingReadyCallback(billingService)
                billingService.startConnection()
            }
        }
    }

    companion object {
        const val initialIndex = 0
    }
}
