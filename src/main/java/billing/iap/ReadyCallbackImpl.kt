/*
 * Bridges the billing connection and the purchase listener: the product ids given at construction
 * are queried as in-app items, and the answer is passed on unfiltered, error codes included.
 */
package billing.iap

import app.billing.BillingIapService
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetailsParams

/**
 * Runs once billing is ready: queries the in-app items' details and hands them to the service's
 * purchaseListener, which starts the purchase flow.
 */
class ReadyCallbackImpl(private val skus: List<String>, private val billingService: BillingIapService) : Runnable {
    override fun run() {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skus)
            .setType(BillingClient.SkuType.INAPP)
            .build()
        // With a null client nothing is queried and the listener hears nothing; on an error
        // response the details list may be null.
        billingService.billingClient?.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            billingService.purchaseListener?.onSkuDetailsReceived(billingResult.responseCode, skuDetailsList)
        }
    }
}
