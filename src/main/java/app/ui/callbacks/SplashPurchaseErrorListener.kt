/*
 * On a billing setup error, logs the code and continues the splash flow through
 * checkFirebaseConfig, but only when the activity has not marked ads removed.
 */
package app.ui.callbacks

import app.billing.BillingIapService
import com.melvarel.pdfviewer.pdfreader.ui.activities.SplashActivity
import core.utils.Logger

class SplashPurchaseErrorListener(private val activity: SplashActivity) : BillingIapService.SetupErrorListener {
    override fun onError(errorCode: Int) {

        Logger.d(activity.TAG, "onQueryOldPurchase onErrorCode > $errorCode")

        if (!activity.removeAds) {
            SplashActivity.checkFirebaseConfig(activity)
        }
    }
}
