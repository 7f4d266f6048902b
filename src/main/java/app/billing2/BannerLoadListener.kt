/*
 * Only onAdLoaded acts: it passes the banner, which may be null, and true to addBannerView for the
 * stored container; the other two overrides are empty.
 */
package app.billing2

import adkit.callback.AdListener
import adkit.callback.BannerAd
import android.widget.LinearLayout
import ui.banner.addBannerView

/**
 * Puts a loaded banner into the given container; clicks and closes change nothing.
 */
class BannerLoadListener(private val container: LinearLayout) : AdListener() {
    override fun onAdClicked() {}
    override fun onAdClosed() {}
    override fun onAdLoaded(ad: BannerAd?) {
        addBannerView(container, ad, true)
    }
}
