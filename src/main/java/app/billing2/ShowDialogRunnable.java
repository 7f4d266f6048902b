/*
 * Shows the fragment's loading dialog. A ProgressDialog is created on first use and kept in
 * controller.loadingDialog, the same field DismissDialogRunnable later dismisses.
 */
package app.billing2;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import app.dialog.ProgressDialog;

public final class ShowDialogRunnable implements Runnable {

    public ShowDialogRunnable(BaseFragment controller) {
        this.controller = controller;
    }

    public final BaseFragment controller;

    @Override
    public final void run() {
        if (controller.loadingDialog == null) {
            // requireActivity throws if the fragment is not attached, so this must be posted while
            // it is.
            FragmentActivity activity = controller.requireActivity();
            controller.loadingDialog = new ProgressDialog(activity);
        }
        Dialog loadingDialog = controller.loadingDialog;
        // Skipping a dialog that is already showing lets this run repeatedly without showing it
        // again.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
            loadingDialog.setCanceledOnTouchOutside(false);
        }
    }
}
