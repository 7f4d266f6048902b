/*
 * Dialog button handler whose onClick does nothing. Being stateless, one shared INSTANCE is
 * reused.
 */
package app.ui.callbacks.pdf;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
