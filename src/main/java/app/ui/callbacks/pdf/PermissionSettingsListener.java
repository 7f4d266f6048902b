/*
 * Dialog button handler that opens this app's system settings page through SettingsUtils. It then
 * records on PdfReaderActivity, through permissionRetryPending, that a permission retry is
 * pending.
 */
package app.ui.callbacks.pdf;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;

import com.melvarel.pdfviewer.pdfreader.ui.activities.documents.PdfReaderActivity;

import core.utils.SettingsUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionSettingsListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final PdfReaderActivity activity;

    public PermissionSettingsListener(Context context, PdfReaderActivity pdfReaderActivity) {
        this.context = context;
        this.activity = pdfReaderActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(activity, "activity");
        try {
            SettingsUtils.openAppSettings(context, context.getPackageName());
            // Set only after openAppSettings returns. If no activity handles the settings intent,
            // the ActivityNotFoundException skips this line, the flag keeps its old value and the
            // stack trace is printed.
            activity.permissionRetryPending = true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
