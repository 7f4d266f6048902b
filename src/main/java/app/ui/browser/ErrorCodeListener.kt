package app.ui.browser

import app.billing.BillingIapService
import e.b.ViewUtils

class ErrorCodeListener : BillingIapService.SetupErrorListener {

    /**
     * Shows the raw setup error code as a toast, with no mapping.
     */
    override fun onError(errorCode: Int) {
        ViewUtils.showToast("onErrorCode  = $errorCode")
    }
}
