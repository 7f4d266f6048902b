/*
 * Holds one shared billing client and fans its results out to app-level listeners. initialize
 * builds the client once, with this object as its purchase callback. startConnection either runs
 * readyCallback at once or binds the Play Store billing service and leaves the outcome to a
 * BillingSetupListener. Callers must set the listeners and readyCallback beforehand, because
 * results go only to whatever is set when they arrive.
 */
package app.billing

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

import core.utils.Logger

import g.c.a.a.b
import g.c.a.a.c
import g.c.a.a.d_2
import g.c.a.a.g_2
import g.c.a.a.l_2
import g.c.a.a.q_2
import g.c.a.a.r_2
import g.c.a.a.t
import g.c.a.a.u

class BillingIapService : l_2 {

    companion object {
        /**
         * Created lazily on the first getInstance call and then reused.
         */
        @JvmField var instance: BillingIapService? = null
        fun getInstance(): BillingIapService {
            if (instance == null) {
                instance = BillingIapService()
            }
            return instance as BillingIapService
        }
    }

    var billingClient: b? = null
    var readyCallback: Runnable? = null
    var billingListener: BillingSetupListener? = null
    var queryListener: d_2? = null
    var isPurchasing = false

    /**
     * Controls the per-purchase logs in queryOldPurchaseHistory.
     */
    var debugLogging = true

    var purchaseListener: PurchaseListener? = null
    var purchaseHistoryListener: PurchaseHistoryListener? = null
    var setupErrorListener: SetupErrorListener? = null

    /**
     * Only the first call creates the client, and later contexts are ignored.
     */
    fun initialize(context: Context): BillingIapService {
        if (billingClient == null) {
            billingClient = c(null, true, context, this)
        }
        return this
    }

    /**
     * Forwards the code and the possibly null list to purchaseListener; when no listener is set,
     * the update is dropped.
     */
    override fun a(billingResult: g_2, purchases: List<Purchase>?) {
        Logger.debug("BillingIapService1", "onPurchasesUpdated > responseCode = " + billingResult.a)
        purchaseListener?.onPurchasesReceived(billingResult.a, purchases)
    }

    fun startConnection() {
        val client = billingClient
        if (client != null && client.a()) {
            readyCallback?.run()
        } else {
            val currentClient = billingClient
            if (currentClient != null) {
                val setupListener = BillingSetupListener(this)
                val impl = currentClient as c
                if (impl.a()) {
                    g.i.b.d.f.g.a.e("BillingClient", "Service connection is valid. No need to re-initialize.")
                    setupListener.a(r_2.k)
                } else if (impl.a_4 == 1) {
                    g.i.b.d.f.g.a.f("BillingClient",
                            "Client is already in the process of connecting to billing service.")
                    setupListener.a(r_2.d)
                } else if (impl.a_4 == 3) {
                    g.i.b.d.f.g.a.f("BillingClient",
                            "Client was already closed and can't be reused. Please create another instance.")
                    setupListener.a(r_2.l)
                } else {
                    // Set before binding, so a second call during the attempt takes the connecting
                    // branch instead of binding again.
                    impl.a_4 = 1
                    // Register the receiver for purchase updates once
                    val broadcastManager: u = impl.d
                    val receiver: t = broadcastManager.b
                    val receiverContext = broadcastManager.a_4
                    val filter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
                    // receiver.b keeps repeated attempts from registering the receiver twice.
                    if (!receiver.b) {
                        receiverContext.registerReceiver(receiver.c.b, filter)
                        receiver.b = true
                    }
                    g.i.b.d.f.g.a.e("BillingClient", "Starting in-app billing setup.")
                    // Stored on the client first, because this same object is handed to
                    // bindService below.
                    impl.g_4 = q_2(impl, setupListener)
                    // Bind to the Play Store billing service
                    val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                    intent.setPackage("com.android.vending")
                    val resolveInfos: List<ResolveInfo>? = impl.e.packageManager.queryIntentServices(intent, 0)
                    // Only the first resolved service counts, and it must belong to
                    // com.android.vending and have a name; otherwise the failure path below runs.
                    if (resolveInfos != null && !resolveInfos.isEmpty()) {
                        val serviceInfo: ServiceInfo? = resolveInfos[0].serviceInfo
                        if (serviceInfo != null) {
                            val packageName = serviceInfo.packageName
                            val name = serviceInfo.name
                            if ("com.android.vending" == packageName && name != null) {
                                val component = ComponentName(packageName, name)
                                val bindIntent = Intent(intent)
                                bindIntent.component = component
                                bindIntent.putExtra("playBillingLibraryVersion", impl.b)
                                // A successful bind returns early with the state still at 1 and
                                // reports nothing to setupListener here.
                                if (impl.e.bindService(bindIntent, impl.g_4, 1)) {
                                    g.i.b.d.f.g.a.e("BillingClient", "Service was bonded successfully.")
                                    return
                                }
                                g.i.b.d.f.g.a.f("BillingClient", "Connection to Billing service is blocked.")
                            } else {
                                g.i.b.d.f.g.a.f("BillingClient", "The device doesn't have valid Play Store.")
                            }
                        }
                    }
                    // Each failed path, from no resolved service to a refused bind, ends here;
                    // resetting the state to 0 lets a later call retry, and r_2.c goes to
                    // setupListener.
                    impl.a_4 = 0
                    g.i.b.d.f.g.a.e("BillingClient", "Billing service unavailable on device.")
                    setupListener.a(r_2.c)
                }
            }
        }
    }

    interface PurchaseListener {
        fun onPurchasesReceived(responseCode: Int, list: List<Purchase>?)
        fun onSkuDetailsReceived(responseCode: Int, list: List<SkuDetails>?)
    }

    /**
     * Receives the owned purchases on response 0 or 7, and null otherwise.
     */
    interface PurchaseHistoryListener {
        fun onPurchaseHistory(purchaseHistoryRecords: List<Purchase>?)
    }

    /**
     * Receives non-zero setup codes, and -1 from BillingSetupListener.b.
     */
    interface SetupErrorListener {
        fun onError(responseCode: Int)
    }
}
