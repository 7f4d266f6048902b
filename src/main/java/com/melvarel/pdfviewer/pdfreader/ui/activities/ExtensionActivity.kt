/*
 * Hosts one extension tool, chosen by the "KEY_TYPE_EXTENSION" extra. onCreate first ensures and
 * media-scans each output directory, then either calls requestConsent with request code 2 and an
 * ExtensionCallback wrapping a type-specific listener, or, for the reorder-page type, adds
 * ReorderPageFragment directly. Fragments go into fl_container_extension through addFragment, and
 * screens started through launchForResult report back to the shared
 * ExtensionResultListener.INSTANCE. The stored extensionType is read again on back press to
 * restore the toolbar title, and the toolbar icons are routed through onTouch.
 */
package com.melvarel.pdfviewer.pdfreader.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ads.config.StoragePaths
import app.databinding.ExtensionBaseBinding
import app.ui.callbacks.ExtensionCallback
import app.ui.callbacks.ExtensionResultListener
import app.ui.callbacks.ImageClickListener
import app.ui.callbacks.PdfClickListener
import app.ui.callbacks.ScreenshotClickListener
import app.ui.callbacks.TextClickListener
import app.ui.callbacks.WordClickListener
import app.dialog.RemoveAdsDialog
import app.extension.convert.ReorderPageFragment
import com.melvarel.pdfviewer.pdfreader.R
import com.melvarel.pdfviewer.pdfreader.base.BaseActivity
import com.melvarel.pdfviewer.pdfreader.base.GlobalApp
import ui.action.ActionListener
import common.utils.ViewUtils

class ExtensionActivity : BaseActivity(), ActionListener {
    /**
     * Assigned in onCreate; setToolbarTitle, onBackPressed and onResume all read it, so none of
     * them may run earlier.
     */
    lateinit var mBinding: ExtensionBaseBinding
    /**
     * Stays empty when the extra is absent, in which case no branch in onBackPressed or onCreate
     * matches.
     */
    private var extensionType: String = ""
    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires; every result, whatever launched it, goes to the single
     * ExtensionResultListener.INSTANCE.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            ExtensionResultListener.INSTANCE.onActivityResult(result)
        }

    fun launchForResult(intent: Intent) {
        resultLauncher.launch(intent, null)
    }

    /**
     * Uses add rather than replace and tags the fragment with its simple class name; this
     * transaction is not added to the back stack, so it does not raise backStackEntryCount.
     */
    fun addFragment(fragment: Fragment) {

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(
            R.id.fl_container_extension,
            fragment,
            fragment::class.simpleName
        )
        fragmentTransaction.commit()
    }

    fun setToolbarTitle(nameToolbar: String){
        mBinding.layoutContainerToolbar.tvTitle.text = nameToolbar
    }
    /**
     * The title is reset to the tool's own name first, then with one or zero back-stack entries
     * the activity closes through the default behaviour, while with two or more only the top entry
     * is popped.
     */
    override fun onBackPressed() {
        val count = supportFragmentManager.backStackEntryCount
        when (extensionType) {
            "TYPE_TEXT" -> mBinding.layoutContainerToolbar.tvTitle.text = resources.getString(R.string.extension_txt)
            "TYPE_WORD" -> mBinding.layoutContainerToolbar.tvTitle.text = resources.getString(R.string.extension_word)
            "TYPE_SCREENSHOT" -> mBinding.layoutContainerToolbar.tvTitle.text = resources.getString(R.string.extension_screenshot)
            "TYPE_IMAGE" -> mBinding.layoutContainerToolbar.tvTitle.text = resources.getString(R.string.extension_image)
            "TYPE_PDF_TO_IMAGE" -> mBinding.layoutContainerToolbar.tvTitle.text = resources.getString(R.string.extension_pdf_to_image)
            "TYPE_REORDER_PAGE" -> mBinding.layoutContainerToolbar.tvTitle.text = resources.getString(R.string.extension_reorder_page)
        }
        if (count <= 1) {
            super.onBackPressed()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Records this activity as the app's current one in the global application object.
        GlobalApp.instance.currentActivity = this
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_extension)
        // Each output directory is passed to ensureDirectory before the media scans below run on
        // the same paths.
        StoragePaths.wordToPdfDir.apply ensure@{
            ViewUtils.ensureDirectory(this)
        }
        StoragePaths.imageToPdfDir.apply ensure@{
            ViewUtils.ensureDirectory(this)
        }
        StoragePaths.pdfToImageDir.apply ensure@{
            ViewUtils.ensureDirectory(this)
        }
        StoragePaths.textToPdfDir.apply ensure@{
            ViewUtils.ensureDirectory(this)
        }
        StoragePaths.reorderPageDir.apply ensure@{
            ViewUtils.ensureDirectory(this)
        }
        StoragePaths.screenshotsDir.apply ensure@{
            ViewUtils.ensureDirectory(this)
        }
        ViewUtils.scanMedia(this@ExtensionActivity, StoragePaths.wordToPdfDir)
        ViewUtils.scanMedia(this@ExtensionActivity, StoragePaths.imageToPdfDir)
        ViewUtils.scanMedia(this@ExtensionActivity, StoragePaths.pdfToImageDir)
        ViewUtils.scanMedia(this@ExtensionActivity, StoragePaths.textToPdfDir)
        ViewUtils.scanMedia(this@ExtensionActivity, StoragePaths.reorderPageDir)
        ViewUtils.scanMedia(this@ExtensionActivity, StoragePaths.screenshotsDir)
        if (intent != null) {
            if (intent.hasExtra("KEY_TYPE_EXTENSION")) {
                // getStringExtra returns a nullable String and toString turns null into "null",
                // which matches none of the branches below.
                extensionType = intent.getStringExtra("KEY_TYPE_EXTENSION").toString()
                when (extensionType) {

                    "TYPE_TEXT" -> {
                        // Each consent-based type passes request code 2 and an ExtensionCallback
                        // pairing this activity with that type's listener; only the listener class
                        // differs between branches.
                        requestConsent(
                            2,
                            ExtensionCallback(this, TextClickListener(this))
                        )
                    }

                    "TYPE_WORD" -> {
                        requestConsent(
                            2,
                            ExtensionCallback(this, WordClickListener(this))
                        )

                    }

                    "TYPE_SCREENSHOT" -> {
                        requestConsent(
                            2,
                            ExtensionCallback(this, ScreenshotClickListener(this))
                        )


                    }

                    "TYPE_IMAGE" -> {
                        requestConsent(
                            2,
                            ExtensionCallback(this, ImageClickListener(this))
                        )

                    }

                    "TYPE_PDF_TO_IMAGE" ->  {
                        requestConsent(
                            2,
                            ExtensionCallback(this, PdfClickListener(this))
                        ) }

                    "TYPE_REORDER_PAGE" -> {
                        // The reorder-page type skips requestConsent and sets the title and
                        // fragment immediately.
                        mBinding.layoutContainerToolbar.tvTitle.text = resources.getString(R.string.extension_reorder_page)
                        addFragment(ReorderPageFragment())
                    }

                }
            }
        }
        // The three toolbar icons get the same 64 by 64 resize before their click listeners are
        // attached.
        resizeView(mBinding.layoutContainerToolbar.ivBackExtension, 64, 64)
        resizeView(mBinding.layoutContainerToolbar.imgRemoveAds, 64, 64)
        resizeView(mBinding.layoutContainerToolbar.imgSearch, 64, 64)
        // Clicks on these icons reach onTouch below through this activity's ActionListener role.
        ViewUtils.setClickListener(mBinding.layoutContainerToolbar.ivBackExtension, this)
        ViewUtils.setClickListener(mBinding.layoutContainerToolbar.imgRemoveAds, this)
        ViewUtils.setClickListener(mBinding.layoutContainerToolbar.imgSearch, this)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a change while paused takes effect on return; nothing here
        // makes the icon visible again.
        if (isAdsRemoved) {
            mBinding.layoutContainerToolbar.imgRemoveAds.visibility = View.GONE
        }

    }

    /**
     * imgSearch has a listener but no branch here, so touching it does nothing.
     */
    override fun onTouch(v: View?, event: MotionEvent?) {
        when (v?.id) {
            R.id.iv_back_extension -> {
                onBackPressed()
            }
            R.id.imgRemoveAds -> {
                // on below line creating a new dialog for our remove ads layout.
                val dialog = RemoveAdsDialog(this)


                // on below line adding a click listener to our remove ad button.
                dialog.listener = object : RemoveAdsDialog.RemoveAdsListener() {
                    // initBilling comes from BaseActivity and runs when the dialog's remove-ads
                    // button is used.
                    override fun onRemoveAds() = initBilling()
                }
                dialog.show()
            }

        }
    }

}
