/*
 * Reacts to the splash screen's app-open ad events. A closed ad is reported to the ad manager, and
 * both close and failure-to-show hand navigation back to the splash activity with the proceed flag
 * and whether an ad was shown.
 */
package app.ui.callbacks

import adsdk.AppOpenAdManager
import com.melvarel.pdfviewer.pdfreader.ui.activities.SplashActivity
import core.utils.Logger
import lib.ads.open.OpenAdCallback
import tracker.analytics.AnalyticsEvent as AdEvent

class AppOpenAdCallback(
    private val activity: SplashActivity,
    private val proceedAfterAd: Boolean
) : OpenAdCallback() {
    override fun onAdClosed() {
        Logger.d("AppOpenAdsUtils", "Splash: OPEN AD: onAdsClosed")
        // The manager hears of the dismissal before navigateAfterDelay is called.
        AppOpenAdManager.getInstance().onAdDismissed()
        activity.navigateAfterDelay(proceedAfterAd, true)
    }

    override fun onAdFailToShow() {
        Logger.d(activity.TAG, "OPEN AD: onAdsFailToShow")
        activity.navigateAfterDelay(proceedAfterAd, false)
    }

    override fun onAdShown() {
        activity.logScreenEvent(AdEvent.AOA_SHOW_IN_SPLASH)
        Logger.d(activity.TAG, "OPEN AD: onAdsShow")
    }
}
