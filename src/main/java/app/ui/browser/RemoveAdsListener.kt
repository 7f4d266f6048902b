/*
 * Writes the billing response code of a finished consume to the debug log; neither the result nor
 * the purchase token is used in any other way.
 */
package app.ui.browser

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import core.utils.Logger

/**
 * Receives the result of consuming the remove-ads purchase (debug tool); the toast is shown when the
 * consume is queued.
 */
object RemoveAdsListener : ConsumeResponseListener {
    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        Logger.debug("BillingIapService1", "onConsumeResponse > responseCode = " + billingResult.responseCode)
    }
}
