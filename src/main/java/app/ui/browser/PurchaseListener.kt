/*
 * Reacts to the billing purchase history. A null or empty list stores REMOVE_ADS as false.
 * Otherwise it looks for a purchase whose first SKU is the remove-ads product, asks the billing
 * client to consume it asynchronously, and shows a toast either way.
 */
package app.ui.browser

import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import app.billing.BillingIapService
import common.utils.ViewUtils

class PurchaseListener : BillingIapService.PurchaseHistoryListener {

    override fun onPurchaseHistory(purchases: List<Purchase>?) {
        if (purchases.isNullOrEmpty()) {
            ViewUtils.putBoolean("REMOVE_ADS", false)
        } else {
            // Only the first SKU of each purchase is compared, and find returns the first match if
            // several exist.
            val hasRemoveAdIAP = purchases.any { it.skus[0] == "pdf.reader.remove.ad" }
            if (hasRemoveAdIAP) {
                val purchase = purchases.find { it.skus[0] == "pdf.reader.remove.ad" }

                val purchaseToken = purchase!!.purchaseToken
                val listener = RemoveAdsListener

                val billingService = BillingIapService.getInstance() as BillingIapService
                // Consume the remove-ads purchase so it is no longer owned
                val consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchaseToken)
                    .build()
                billingService.billingClient?.consumeAsync(consumeParams, listener)

                ViewUtils.showToast("remove IAP Success. tat app bat lai di")
            } else {
                ViewUtils.showToast("remove IAP Failed. Purchase ko ton tai")
            }
        }
    }
}
