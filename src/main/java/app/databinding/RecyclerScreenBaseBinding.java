/*
 * Abstract holder for three views of a list screen; a subclass constructor passes them once and
 * the final fields never change. Subclasses such as ScreenshotListBinding supply the slot mapping
 * and the dirty flag, while this class only stores the views and forwards the rest to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the screenshot list: the list, the empty-state include and the root.
 */
public abstract class RecyclerScreenBaseBinding extends ViewDataBinding {

    @NonNull
    public final View layoutContainerEmpty;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rootLayout;

    public RecyclerScreenBaseBinding(Object bindingComponent, @NonNull View view, int localFieldCount, @NonNull View layoutContainerEmpty, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rootLayout) {
        super(bindingComponent, view, localFieldCount);
        this.layoutContainerEmpty = layoutContainerEmpty;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }
}
