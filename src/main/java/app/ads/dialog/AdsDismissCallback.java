/*
 * Handles dismissal signalled by AdsDialogs. If the activity is not finishing, it hands a
 * DismissDialogRunnable for the held dialog to the UI thread. It then asks the AdsManager
 * singleton to show ads for the same activity and listener.
 */
package app.ads.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import ads.callback.AdsListener;
import ads.dialog.AdsDialogs;
import ads.dialog.DismissDialogRunnable;
import ads.manager.AdsManager;

public final class AdsDismissCallback implements AdsDialogs.DismissCallback {
   public final Activity activity;

   public final AlertDialog dialog;

   public final AdsListener onAdsListener;

   @Override
   public final void onDismiss() {
      // The dialog task only runs while the activity is still alive; the ads manager is called either way.
      if (!this.activity.isFinishing()) {
         this.activity.runOnUiThread(new DismissDialogRunnable(this.dialog));
      }
      // This call does not wait for the dialog task, because runOnUiThread posts it unless this
      // code is already on the UI thread.
      AdsManager.getInstance().showAds(this.activity, this.onAdsListener);
   }

   public AdsDismissCallback(final Activity activity, final AlertDialog dialog, final AdsListener onAdsListener) {
      super();
      this.activity = activity;
      this.dialog = dialog;
      this.onAdsListener = onAdsListener;
   }
}
