// Plain stand-in for the ad SDK's native-ad view filler: there is never an ad to show.
package app.extensions

import android.widget.LinearLayout
import support.ads.AdItem

fun populateNativeAd(container: LinearLayout, ad: AdItem?, showMedia: Boolean) {
}
