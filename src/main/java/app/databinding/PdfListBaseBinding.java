/*
 * Abstract binding base holding three views: the view named layoutEmpty, the rcvPdf RecyclerView
 * and the root ConstraintLayout. PdfListBinding fills them from mapBindings indices 1, 2 and 0.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PdfListBaseBinding extends ViewDataBinding {

    @NonNull
    public final View layoutEmpty;

    @NonNull
    public final RecyclerView rcvPdf;

    @NonNull
    public final ConstraintLayout rootLayout;

    public PdfListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, View layoutEmpty, RecyclerView rcvPdf, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutEmpty = layoutEmpty;
        this.rcvPdf = rcvPdf;
        this.rootLayout = rootLayout;
    }

}
