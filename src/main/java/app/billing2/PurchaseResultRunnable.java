/*
 * Runs on the UI thread with a finished purchase result and branches on its a field. A result of 0
 * completes the purchase through the activity, and anything else is reported with a log line and a
 * toast.
 */
package app.billing2;

import com.melvarel.pdfviewer.pdfreader.R;
import com.melvarel.pdfviewer.pdfreader.base.BaseActivity;

import common.utils.ViewUtils;

import core.utils.Logger;

import g.c.a.a.g_2;

public final class PurchaseResultRunnable implements Runnable {
    public final g_2 billingResult;
    public final BaseActivity activity;

    public PurchaseResultRunnable(g_2 billingResult, BaseActivity activity) {
        this.billingResult = billingResult;
        this.activity = activity;
    }

    @Override
    public final void run() {
        g_2 billingResult = this.billingResult;
        BaseActivity activity = this.activity;
        if (billingResult.a == 0) { // 0 is OK
            BaseActivity.onPurchaseSuccess(activity);
        } else {
            // Any nonzero value of a lands here, not just one particular error code.
            Logger.log(activity.removeAdsKey, "BUY NOT DONE");
            // MUA FAIL
            ViewUtils.showToast(R.string.iap_purchase_error);
        }
    }
}
