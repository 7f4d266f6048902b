package ads.dialog;

import androidx.appcompat.app.AlertDialog;

// Plain stand-in for the ad SDK's dialog dismisser.
public class DismissDialogRunnable implements Runnable {
    private final AlertDialog dialog;

    public DismissDialogRunnable(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
