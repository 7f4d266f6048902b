/*
 * Receives native ad callbacks for one layout: a loaded ad is drawn into the given LinearLayout,
 * while failures and closes are ignored.
 */
package app.billing2

import android.widget.LinearLayout
import app.extensions.populateNativeAd
import support.ads.AdItem
import support.ads.NativeAdCallback

class AdLayoutHolder(layout: LinearLayout) : NativeAdCallback() {
    val mUnifiedNativeAdView: LinearLayout

    init {
        mUnifiedNativeAdView = layout
    }

    override fun onAdFailed() {
    }

    override fun onAdClosed() {
    }

    override fun onAdLoaded(ad: AdItem?) {
        populateNativeAd(mUnifiedNativeAdView, ad, true)
    }
}
