/*
 * Reports billing setup failures to the user as a toast showing the numeric error code.
 */
package app.ui.browser

import app.billing.BillingIapService
import common.utils.ViewUtils

class ErrorCodeListener : BillingIapService.SetupErrorListener {

    override fun onError(errorCode: Int) {
        ViewUtils.showToast("onErrorCode  = $errorCode")
    }
}
