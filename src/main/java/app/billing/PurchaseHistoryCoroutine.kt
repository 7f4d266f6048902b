/*
 * Suspends while the client is asked for owned "inapp" purchases, then reports them to
 * purchaseHistoryListener. The answer comes through the d_2 listener built around a
 * CompletableDeferred, and await resumes once the deferred holds a result. Response codes 0 and 7
 * deliver the purchase list, while a null client or any other code delivers null. Each completed
 * run therefore makes exactly one onPurchaseHistory call.
 */
package app.billing

import android.text.TextUtils

import com.android.billingclient.api.Purchase

import core.utils.Logger

import g.c.a.a.c
import g.c.a.a.c0
import g.c.a.a.d_2
import g.c.a.a.k_2
import g.c.a.a.m_2
import g.c.a.a.r_2
import g.i.b.d.f.g.l_2

import kotlinx.coroutines.CompletableDeferred

suspend fun BillingIapService.queryOldPurchaseHistory() {
    val client = billingClient
    // With no client, the query is skipped and null is reported at the end.
    val result: k_2? = if (client == null) {
        null
    } else {
        // Query owned in-app purchases and wait until the response listener completes the deferred
        val deferred = CompletableDeferred<k_2>()
        val responseListener = d_2(deferred)
        val impl = client as c
        // Paths that start no query give responseListener a code and l_2.q directly: a() returning
        // false passes r_2.l, and a null result from e passes impl.d().
        if (!impl.a()) {
            responseListener.a(r_2.l, l_2.q as List<Purchase>)
        } else if (TextUtils.isEmpty("inapp")) {
            g.i.b.d.f.g.a.f("BillingClient", "Please provide a valid SKU type.")
            responseListener.a(r_2.f, l_2.q as List<Purchase>)
        } else if (impl.e(m_2(impl, "inapp", responseListener), 30000L, c0(responseListener), impl.b()) == null) {
            responseListener.a(impl.d(), l_2.q as List<Purchase>)
        }
        deferred.await()
    }
    if (result != null) {
        if (debugLogging) {
            Logger.debug("BillingIapService1", "queryOldPurchaseHistory > result.responseCode  = " + result.a_4.a)
            Logger.debug("BillingIapService1", "result.purchasesList = " + result.b)
        }
        // For example, code 7 with two purchases forwards both to the listener, while code 1
        // forwards null.
        if (result.a_4.a == 0 || result.a_4.a == 7) {
            purchaseHistoryListener?.onPurchaseHistory(result.b)
            if (debugLogging) {
                // Each purchase's details are logged only when debugLogging is on.
                for (purchase in result.b) {
                    Logger.debug("BillingIapService1", "======================")
                    Logger.debug("BillingIapService1", "PURCHASE 0 = $purchase")
                    Logger.debug("BillingIapService1", "PURCHASE ID = " + purchase.orderId)
                    val time = purchase.purchaseTime
                    Logger.debug("BillingIapService1", "PURCHASE Time = $time")
                    Logger.debug("BillingIapService1", "PURCHASE Token = " + purchase.purchaseToken)
                    Logger.debug("BillingIapService1", "PURCHASE SKUs = " + purchase.skus)
                    Logger.debug("BillingIapService1", "PURCHASE Signature= " + purchase.signature)
                }
            }
        } else {
            purchaseHistoryListener?.onPurchaseHistory(null)
        }
    } else {
        purchaseHistoryListener?.onPurchaseHistory(null)
    }
}
