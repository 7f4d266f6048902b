/*
 * Processes the restored purchase history on the splash screen. If any purchase's first SKU
 * matches the remove-ads item, the activity is marked initialized and ads removed; otherwise the
 * REMOVE_ADS flag is saved as false. Both branches end by calling
 * SplashActivity.checkFirebaseConfig, so the splash flow continues whatever the history holds.
 */
package app.ui.callbacks

import app.billing.BillingIapService
import com.android.billingclient.api.Purchase
import com.melvarel.pdfviewer.pdfreader.ui.activities.SplashActivity
import core.utils.Logger
import common.utils.ViewUtils

class OldPurchaseListener(private val activity: SplashActivity) : BillingIapService.PurchaseHistoryListener {
    override fun onPurchaseHistory(purchases: List<Purchase>?) {

        Logger.e(activity.TAG, "> start onQueryOldPurchase $purchases")

        // A null list takes the same path as an empty one, because null == true is false.
        if (purchases?.isNotEmpty() == true) {
            var removeAds = false

            // Look for the remove-ads item among the previous purchases
            for (purchase in purchases) {

                Logger.d(activity.TAG, "onQueryOldPurchase > $purchase")

                // Only element 0 of skus is compared with the remove-ads item id.
                if (purchase.skus[0] == "pdf.reader.remove.ad") {

                    Logger.d(activity.TAG, "REMOVE AD BOUGHT: ${purchase.purchaseToken}")

                    activity.isAdInitialized = true
                    removeAds = true

                    // The first match ends the loop, so later purchases are neither checked nor
                    // logged.
                    break
                }
            }

            if (removeAds) {
                activity.setAdsRemoved(true)
            } else {
                // A non-empty history without the item overwrites any stored REMOVE_ADS value with
                // false.
                ViewUtils.saveBoolean("REMOVE_ADS", false)
            }

            SplashActivity.checkFirebaseConfig(activity)
        } else {

            Logger.d(activity.TAG, "onQueryOldPurchase > EMPTY ITEM PURCHASED")

            if (!ViewUtils.getBoolean("REMOVE_ADS", false)) {
                ViewUtils.saveBoolean("REMOVE_ADS", false)
            }

            SplashActivity.checkFirebaseConfig(activity)
        }
    }
}
