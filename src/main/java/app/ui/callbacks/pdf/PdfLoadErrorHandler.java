/*
 * Error callback for loading a PDF in PdfReaderActivity. A PdfPasswordException switches the
 * existing PasswordInputDialog to its wrong-password state. Any other error shows the generic
 * txt_show_error toast.
 */
package app.ui.callbacks.pdf;

import com.melvarel.pdfviewer.pdfreader.R;
import com.melvarel.pdfviewer.pdfreader.ui.activities.documents.PdfReaderActivity;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.shockwave.pdfium.PdfPasswordException;

import app.dialog.PasswordInputDialog;
import common.utils.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PdfLoadErrorHandler implements OnErrorListener {
    public final PdfReaderActivity activity;

    public PdfLoadErrorHandler(PdfReaderActivity pdfReaderActivity) {
        this.activity = pdfReaderActivity;
    }

    @Override
    public final void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (error instanceof PdfPasswordException) {
            PasswordInputDialog passwordInputDialog = activity.passwordDialog;
            // When passwordDialog is null, a password error produces no visible response.
            if (passwordInputDialog != null) {
                passwordInputDialog.showWrongPassword();
            }
        } else {
            ViewUtils.showToast(activity.getString(R.string.txt_show_error));
        }
    }
}
