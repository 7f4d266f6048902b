// Plain stand-in for the ad SDK's banner view helper: there is never a banner to add.
package ui.banner

import adkit.callback.BannerAd
import android.widget.LinearLayout

fun addBannerView(container: LinearLayout, ad: BannerAd?, adaptive: Boolean) {
}
