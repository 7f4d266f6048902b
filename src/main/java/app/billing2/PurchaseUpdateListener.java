/*
 * Receives a purchase result and posts it to the activity's UI thread as a PurchaseResultRunnable,
 * because that runnable shows a toast and calls into the activity.
 */
package app.billing2;

import com.melvarel.pdfviewer.pdfreader.base.BaseActivity;

import g.c.a.a.g_2;

public final class PurchaseUpdateListener {
    public final BaseActivity activity;

    public PurchaseUpdateListener(BaseActivity activity) {
        this.activity = activity;
    }

    public final void onPurchaseResult(g_2 billingResult) {
        BaseActivity activity = this.activity;
        activity.runOnUiThread(new PurchaseResultRunnable(billingResult, activity));
    }
}
