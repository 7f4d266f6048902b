/*
 * Runs the old-purchase query in a new coroutine on the main dispatcher; since Dispatchers.Main
 * posts the block, run() returns before the query starts.
 */
package app.billing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs once billing is ready: queries the purchases already owned and hands them (or null) to the
 * service's purchaseHistoryListener.
 */
class BillingReadyCallback(private val billingService: BillingIapService) : Runnable {
    override fun run() {
        CoroutineScope(Dispatchers.Main).launch {
            billingService.queryOldPurchaseHistory()
        }
    }
}
