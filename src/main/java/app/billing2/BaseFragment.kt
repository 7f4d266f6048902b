/*
 * An abstract fragment base that inflates a data-bound layout chosen by the subclass, passes its
 * root to bindViews, and gives subclasses shared helpers for a loading dialog, interstitial ads,
 * view visibility and sizing. Each instance owns two generated ad placement keys and releases them
 * on destroy, unless the REMOVE_ADS preference is set. Showing and dismissing the dialog are
 * posted to the UI thread through runnables that receive the fragment. Sizing scales a
 * 1080-pixel-wide design to the width of the device.
 */
package app.billing2

import ads.common.manager.AdsController
import adsdk.core.tracker.AdStateTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.listener.callback.ResultCallback
import app.dialog.ProgressDialog
import app.pdf.files.CommonUtils
import app.ads.dialog.AdManager
import common.utils.ViewUtils as PreferenceUtils

open abstract class BaseFragment<VB : ViewDataBinding> : Fragment() {

    lateinit var binding: VB
    /**
     * Each fragment instance gets its own placement keys, and both are released in onDestroy.
     */
    val bannerKey = CommonUtils.helper.generateId()
    val interstitialKey = CommonUtils.helper.generateId()
    abstract fun getLayoutId(): Int
    abstract fun bindViews(view: View)
    @JvmField
    var loadingDialog: ProgressDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is lateinit, so it must be assigned here before bindViews or any other access;
        // attachToParent is false, so the fragment manager adds the root itself.
        binding = DataBindingUtil.inflate(
            inflater, getLayoutId(), container,
            false, null
        )
        bindViews(binding.root)
        return binding.root
    }

    override fun onDestroy() {
        releaseAd(bannerKey)
        releaseAd(interstitialKey)
        super.onDestroy()
    }

    fun showLoadingDialog() {
        try {
            // activity is checked first. Any exception, such as requireActivity throwing when
            // detached, is only logged.
            if (activity != null)
                requireActivity().runOnUiThread(ShowDialogRunnable(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dismissLoadingDialog() {
        // Nothing is posted when loadingDialog is null.
        if (activity != null && loadingDialog != null) {
            requireActivity().runOnUiThread(DismissDialogRunnable(this))
        }
    }

    fun showInterstitial(listener: ResultCallback) {
        AdManager.showInterstitial(requireActivity(), listener)
    }

    fun releaseAd(placement: String) {
        // Placements are removed only while ads are still enabled; when REMOVE_ADS is true,
        // nothing is released.
        if (!PreferenceUtils.getBoolean("REMOVE_ADS", false)) {
            AdsController.getInstance().removeAd(placement)
        }
    }

    open fun scaleView(v: View, actualWidth: Int, actualHeight: Int = 0) {
        // Example: on a screen 720 pixels wide, actualWidth 540 gives 720*540/1080 = 360, and
        // actualHeight 270 then gives 270*360/540 = 180, which keeps the aspect ratio; integer
        // division truncates, and a height of 0 makes the view square.
        val boundary = PreferenceUtils.getDisplayMetrics().widthPixels * actualWidth / 1080
        val height = if (actualHeight == 0) boundary else actualHeight * boundary / actualWidth
        // The view must already have layoutParams; they are changed in place and no new layout is
        // requested here.
        val params = v.layoutParams
        params.width = boundary
        params.height = height
    }

    val isAdFree: Boolean
        get() = PreferenceUtils.getBoolean("REMOVE_ADS", false)

    @JvmName("isAdFreeNow")
    fun isAdFree(): Boolean = isAdFree

    @JvmName("scaleThisView")
    fun View.scaleView(dpWidth: Int, dpHeight: Int) = scaleView(this, dpWidth, dpHeight)

    fun resizeView(v: View, actualWidth: Int, actualHeight: Int) = scaleView(v, actualWidth, actualHeight)

    fun setTouchPadding(v: View, actualWidth: Int, actualHeight: Int) = scaleView(v, actualWidth, actualHeight)

    /**
     * This passes actualHeight 0, so the view ends up square.
     */
    fun View.resizeView(actualWidth: Int) = scaleView(this, actualWidth)

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    fun showView(view: View) {
        if (view.visibility == View.GONE) {
            view.visibility = View.VISIBLE
        }
    }

    fun hideView(view: View) {
        if (view.visibility == View.VISIBLE) {
            view.visibility = View.GONE
        }
    }

    @JvmName("hideThisView")
    fun View.hideView() = hideView(this)

    fun notifyAdShown() {
        AdStateTracker.getInstance().onAdShown()
    }
}
