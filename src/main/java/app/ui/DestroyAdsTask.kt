/*
 * Tears down ad state before closing the app. It destroys the interstitial, releases the ads
 * controller, and clears the app-open ad cache time and both of its listeners. Then it sends the
 * task to the back and finishes the activity.
 */
package app.ui

import bazooka.admob.AppOpenAdsUtils

import com.melvarel.pdfviewer.pdfreader.MainActivity

import ads.common.manager.AdsController
import ads.facebook.AdManager

import core.utils.Logger

class DestroyAdsTask(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        AdManager.getInstance().interstitialAd?.destroy()
        AdsController.getInstance().release()
        val appOpenAdsUtils: AppOpenAdsUtils = AppOpenAdsUtils.getInstance()
        Logger.info("AppOpenAdsUtils", "Destroy > Clear cache time & listener")
        appOpenAdsUtils.cacheTime = 0L
        appOpenAdsUtils.adsListener = null
        appOpenAdsUtils.appOpenAdCallback = null
        activity.moveTaskToBack(true)
        activity.finish()
    }

}
