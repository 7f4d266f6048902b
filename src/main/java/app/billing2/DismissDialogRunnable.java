package app.billing2;

import android.app.Dialog;

public final class DismissDialogRunnable implements Runnable {

    public DismissDialogRunnable(BaseFragment controller) {
        this.controller = controller;
    }

    public final BaseFragment controller;

    @Override
    public final void run() {
        BaseFragment controller = this.controller;
        Dialog viewRefresher = controller.viewRefresher;
        // viewRefresher is not null-checked, so ShowDialogRunnable must have created it first.
        viewRefresher.dismiss();
    }
}
