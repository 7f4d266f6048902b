/*
 * Asks the native ad manager to load an ad into the container on each run, using the dialog's
 * activity and key. All three listener callbacks are empty, so a failure, a load or a close
 * triggers nothing further here.
 */
package app.dialog

import android.widget.LinearLayout
import adsdk.listener.Ad
import adsdk.listener.AdListener
import mediation.nativead.cache.NativeAdManager

/**
 * Loads the exit dialog's native ad into its slot under the dialog's key; the slot stays empty
 * when none loads.
 */
class LoadAdAction(private val dialog: ExitDialog, private val container: LinearLayout, private val adKey: String) : Runnable {
    override fun run() {
        NativeAdManager.getInstance().loadAds(dialog.mActivity, container, adKey, object : AdListener() {
            override fun onAdFailedToLoad() {}
            override fun onAdLoaded(ad: Ad?) {}
            override fun onAdClosed() {}
        })
    }
}
