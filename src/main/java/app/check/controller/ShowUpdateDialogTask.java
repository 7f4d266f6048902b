/*
 * Builds and shows the update dialog for an AppInfo. It picks the Vietnamese or English update
 * text from the device's default language and sets a UrlSwitchHandler as the dialog's listener.
 */
package app.check.controller;

import android.app.Activity;

import app.dialog.UpdateDialog;

import com.privoza.networklibs.core.model.AppInfo;

import core.utils.Logger;

import java.util.Locale;

public final class ShowUpdateDialogTask implements Runnable {

    public ShowUpdateDialogTask(UpdateController controller, Activity activity, AppInfo appInfo, boolean forceUpdate) {
        this.controller = controller;
        this.activity = activity;
        this.appInfo = appInfo;
        this.forceUpdate = forceUpdate;
    }

    public final UpdateController controller;
    public final Activity activity;
    public final AppInfo appInfo;
    public final boolean forceUpdate;

    @Override
    public final void run() {

        Logger.logDebug("CheckUpdateController", "start showUpdateDialog");
        // currentLanguage and Locale is same language
        String locate = Locale.getDefault().getLanguage();
        // Only the default language "vi" selects getUpdateVi. For example, vi_VN gives "vi", while
        // en_US, fr_FR or any other language falls back to getUpdateEn.
        boolean isVi = locate.equalsIgnoreCase(new Locale("vi").getLanguage());
        String strUpdate;
        if (isVi) {
            strUpdate = appInfo.getUpdateVi();
        } else {
            strUpdate = appInfo.getUpdateEn();
        }

        String urlSwitch = appInfo.getUrlSwitch();
        UpdateDialog dialog = new UpdateDialog(activity, "", strUpdate, forceUpdate, urlSwitch);
        // set listener
        dialog.setListener(new UrlSwitchHandler(activity));
        // The dialog is built either way, but on a finishing or destroyed activity it is never
        // shown, and the prompt is dropped.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show();
        }
    }
}
