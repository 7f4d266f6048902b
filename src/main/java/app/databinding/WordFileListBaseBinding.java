/*
 * Holds typed references to the Word to PDF screen's views so that a subclass can expose them as
 * fields. A subclass finds the views and passes them up through the constructor, which only stores
 * them. The fields are final and marked non-null, so they stay fixed for the binding's life.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Views of the Word to PDF screen: the list of converted files, its empty-state include, the
 * choose-file button and the root.
 */
public abstract class WordFileListBaseBinding extends ViewDataBinding {

    @NonNull
    public final FloatingActionButton addFileButton;
    @NonNull
    public final View layoutContainerEmpty;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * localFieldCount is passed unchanged to ViewDataBinding; WordToPdfBinding passes 0 because
     * its layout observes no variables.
     */
    public WordFileListBaseBinding(Object bindingComponent, @NonNull View view, int localFieldCount, @NonNull FloatingActionButton addFileButton, @NonNull View layoutContainerEmpty, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rootLayout) {
        super(bindingComponent, view, localFieldCount);
        this.addFileButton = addFileButton;
        this.layoutContainerEmpty = layoutContainerEmpty;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }
}
