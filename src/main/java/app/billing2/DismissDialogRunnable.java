package app.billing2;

import android.app.Dialog;

public final class DismissDialogRunnable implements Runnable {

    public DismissDialogRunnable(BaseFragment controller) {
        this.controller = controller;
    }

    public final BaseFragment controller;

    @Override
    public final void run() {
        Dialog loadingDialog = controller.loadingDialog;
        // loadingDialog is not null-checked, so ShowDialogRunnable must have created it first.
        loadingDialog.dismiss();
    }
}
