/*
 * Adapts the billing library's acknowledgement callback: each response builds a fresh
 * PurchaseUpdateListener for the stored activity and passes it the response code wrapped by g_2,
 * so nothing is kept between acknowledgements.
 */
package app.billing

import app.billing2.PurchaseUpdateListener
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.melvarel.pdfviewer.pdfreader.base.BaseActivity
import g.c.a.a.g_2

/**
 * Receives the acknowledgement of a purchase and hands its response code to PurchaseUpdateListener,
 * which ends the purchase on the UI thread.
 */
class PurchaseAckListener(private val activity: BaseActivity) : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        PurchaseUpdateListener(activity).onPurchaseResult(g_2(billingResult.responseCode))
    }
}
