/*
 * Holds the views of a rename screen: an EditText for input, back and tick icons, a divider view,
 * a RecyclerView and a ConstraintLayout toolbar, all as public final fields. A subclass maps the
 * views from the inflated layout and passes them in. The class holds no handler and no binding
 * state of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RenameBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText edtRenameInput;

    @NonNull
    public final android.widget.ImageView imgBack;

    @NonNull
    public final android.widget.ImageView imgTick;

    @NonNull
    public final android.view.View renameDivider;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvListFileName;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout toolbar;

    /**
     * The first six arguments map to fields of the same name, in the same order.
     */
    public RenameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText edtRenameInput, android.widget.ImageView imgBack, android.widget.ImageView imgTick, android.view.View renameDivider, androidx.recyclerview.widget.RecyclerView rvListFileName, androidx.constraintlayout.widget.ConstraintLayout toolbar, RelativeLayout rootRename, LinearLayout hide) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtRenameInput = edtRenameInput;
        this.imgBack = imgBack;
        this.imgTick = imgTick;
        this.renameDivider = renameDivider;
        this.rvListFileName = rvListFileName;
        this.toolbar = toolbar;
    }
}
