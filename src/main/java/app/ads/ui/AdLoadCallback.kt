/*
 * Adapts the ad listener to an optional ActionCallback: a failed load calls onFailure, a
 * successful load logs and calls onSuccess, and closing does nothing.
 */
package app.ads.ui

import app.listener.callback.ActionCallback
import adsdk.listener.Ad
import adsdk.listener.AdListener
import core.utils.Logger

class AdLoadCallback(private val listener: ActionCallback?) : AdListener() {
    override fun onAdFailedToLoad() {
        listener?.onFailure()
    }

    override fun onAdLoaded(ad: Ad?) {
        Logger.e("johndoe","Load ads success")
        listener?.onSuccess()
    }

    override fun onAdClosed() {

    }

}
