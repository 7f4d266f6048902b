/*
 * Holds the four views of a page-reordering screen: back and tick icons, a toolbar LinearLayout
 * and a RecyclerView. A subclass maps them from the inflated layout and passes them to the
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ReorderBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivBackReorder;

    @NonNull
    public final android.widget.ImageView ivTickReorder;

    @NonNull
    public final android.widget.LinearLayout llToolbar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView reorderRecyclerView;

    /**
     * rvReorderPage is stored as reorderRecyclerView.
     */
    public ReorderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBackReorder, android.widget.ImageView ivTickReorder, android.widget.LinearLayout llToolbar, androidx.recyclerview.widget.RecyclerView rvReorderPage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBackReorder = ivBackReorder;
        this.ivTickReorder = ivTickReorder;
        this.llToolbar = llToolbar;
        this.reorderRecyclerView = rvReorderPage;
    }
}
