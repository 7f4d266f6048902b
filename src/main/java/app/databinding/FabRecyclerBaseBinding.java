/*
 * Exposes a file-list screen's views as final fields: the recycler list, an empty-state layout, a
 * floating add button and a spacer view. A subclass constructor fills them once.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabRecyclerBaseBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout emptyLayout;
    @NonNull
    public final FloatingActionButton addFileButton;
    @NonNull
    public final View spaceView;
    @NonNull
    public final RecyclerView fileList;

    /**
     * Arguments arrive as button, spacer, empty layout, list, which differs from the field
     * declaration order.
     */
    public FabRecyclerBaseBinding(Object bindingComponent, @NonNull View view, int localFieldCount, @NonNull FloatingActionButton addFileButton, @NonNull View spaceView, @NonNull RelativeLayout emptyLayout, @NonNull RecyclerView fileList) {
        super(bindingComponent, view, localFieldCount);
        this.addFileButton = addFileButton;
        this.spaceView = spaceView;
        this.emptyLayout = emptyLayout;
        this.fileList = fileList;
    }
}
