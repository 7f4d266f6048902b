/*
 * Keeps final references to a PDF viewer toolbar: its container, the back, print, share and
 * snap-screen icons, and the file name text. A subclass locates the views and passes them in once.
 * The constructor renames them, so backIcon lands in ivBackPdf, rootLayout in
 * rlContainerToolbarPdf and nameText in tvNameFilePdf.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PdfToolbarBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBackPdf;
    @NonNull
    public final ImageView ivPrintPdf;
    @NonNull
    public final ImageView ivSharePdf;
    @NonNull
    public final ImageView ivSnapScreen;
    @NonNull
    public final RelativeLayout rlContainerToolbarPdf;
    @NonNull
    public final TextView tvNameFilePdf;

    /**
     * Four ImageView parameters in a row take back, print, share, snap; swapping them compiles but
     * binds the wrong icon.
     */
    public PdfToolbarBaseBinding(Object bindingComponent, @NonNull View view, int localFieldCount, @NonNull ImageView backIcon, @NonNull ImageView printIcon, @NonNull ImageView shareIcon, @NonNull ImageView snapScreenIcon, @NonNull RelativeLayout rootLayout, @NonNull TextView nameText) {
        super(bindingComponent, view, localFieldCount);
        this.ivBackPdf = backIcon;
        this.ivPrintPdf = printIcon;
        this.ivSharePdf = shareIcon;
        this.ivSnapScreen = snapScreenIcon;
        this.rlContainerToolbarPdf = rootLayout;
        this.tvNameFilePdf = nameText;
    }
}
