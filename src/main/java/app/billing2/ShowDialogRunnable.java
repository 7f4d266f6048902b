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
        BaseFragment controller = this.controller;
        // The progress dialog is created once and then reused. requireActivity throws if the
        // fragment is no longer attached.
        if (controller.viewRefresher == null) {
            FragmentActivity activity = controller.requireActivity();
            controller.viewRefresher = new ProgressDialog(activity);
        }
        Dialog viewRefresher = controller.viewRefresher;
        // The isShowing check keeps a repeated call from showing the dialog twice.
        if (!viewRefresher.isShowing()) {
            Dialog viewRefresher2 = controller.viewRefresher;
            viewRefresher2.show();
            Dialog viewRefresher3 = controller.viewRefresher;
            viewRefresher3.setCanceledOnTouchOutside(false);
        }
    }
}
