/*
 * Holds the views of a folder-browsing screen: a back icon, a title text, an EmptyRecyclerView, an
 * empty-state LinearLayout and the root RelativeLayout. A subclass maps these views from the
 * inflated layout and passes them in, and the constructor stores them under field names that
 * partly differ from the parameter names.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DirectoryBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivBackDirectory;

    @NonNull
    public final com.melvarel.pdfviewer.pdfreader.ui.customs.EmptyRecyclerView directoryRecyclerView;

    @NonNull
    public final android.widget.LinearLayout llEmptyDirectionLayout;

    @NonNull
    public final android.widget.TextView folderTitle;

    @NonNull
    public final android.widget.RelativeLayout emptyLayout;

    /**
     * tvFolder is stored as folderTitle. The root RelativeLayout arrives as the emptyLayout
     * argument.
     */
    public DirectoryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, com.melvarel.pdfviewer.pdfreader.ui.customs.EmptyRecyclerView directoryRecyclerView, android.widget.ImageView ivBackDirectory, android.widget.LinearLayout llEmptyDirectionLayout, android.widget.LinearLayout llToolbarDirectory, android.widget.RelativeLayout emptyLayout, android.widget.TextView tvFolder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.directoryRecyclerView = directoryRecyclerView;
        this.ivBackDirectory = ivBackDirectory;
        this.llEmptyDirectionLayout = llEmptyDirectionLayout;
        this.emptyLayout = emptyLayout;
        this.folderTitle = tvFolder;
    }
}
