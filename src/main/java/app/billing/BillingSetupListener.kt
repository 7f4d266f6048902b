/*
 * Turns setup outcomes into BillingIapService callbacks: response code 0 runs readyCallback and
 * any other code goes to setupErrorListener. b(), logged as a disconnection with retry, sends -1
 * to that same listener and does not reconnect here.
 */
package app.billing

import core.utils.Logger

import g.c.a.a.e_2
import g.c.a.a.g_2

class BillingSetupListener(private val billingService: BillingIapService) : e_2 {
    override fun a(billingResult: g_2) {
        val responseCode = billingResult.a
        Logger.debug("BillingIapService1", "onBillingSetupFinished = $responseCode")
        if (responseCode == 0) {
            Logger.debug("BillingIapService1", "IAP READY")
            billingService.readyCallback?.run()
        } else {
            billingService.setupErrorListener?.onError(responseCode)
        }
    }


    override fun b() {
        billingService.setupErrorListener?.onError(-1)
        Logger.debug("BillingIapService1", "onBillingServiceDisconnected > Retry")
    }
}
