/*
 * Error callback for loading a PDF in PdfReaderActivity. A PdfPasswordException shows the
 * activity's password dialog, if one exists. Any other error shows the generic txt_show_error
 * toast.
 */
package app.ui.callbacks.pdf;

import android.app.Dialog;

import com.melvarel.pdfviewer.pdfreader.R;
import com.melvarel.pdfviewer.pdfreader.ui.activities.documents.PdfReaderActivity;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.shockwave.pdfium.PdfPasswordException;

import common.utils.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Like PdfLoadErrorHandler, except that a password error just shows the passwordDialog dialog instead
 * of its wrong-password state.
 */
public final class PdfLoadErrorDialogHandler implements OnErrorListener {
    public final PdfReaderActivity activity;

    public PdfLoadErrorDialogHandler(PdfReaderActivity pdfReaderActivity) {
        this.activity = pdfReaderActivity;
    }

    @Override
    public final void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (error instanceof PdfPasswordException) {
            Dialog dialog = activity.passwordDialog;
            // When passwordDialog is null, a password error produces no visible response.
            if (dialog != null) {
                dialog.show();
            }
        } else {
            ViewUtils.showToast(activity.getString(R.string.txt_show_error));
        }
    }
}
