/*
 * Builds the folder-browsing binding. mapBindings fills six slots, with the root at slot 0 and
 * five ids from sViewsWithIds at slots 1 to 5, and the private constructor casts the slots into
 * the base fields. mDirtyFlags is the only binding state, and it binds no data. Each access to it
 * holds the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.melvarel.pdfviewer.pdfreader.R;

public class DirectoryBindingImpl extends DirectoryBaseBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set. The constructor's invalidateAll() makes it 1, executeBindings()
     * makes it 0, and any non-zero value makes hasPendingBindings() true.
     */
    public long mDirtyFlags = -1L;

    public DirectoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));

    }

    private DirectoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is stored as emptyLayout, and slot 5 (ll_empty_direction) becomes
        // llEmptyDirectionLayout. Arguments follow the base parameter order, not slot order.
        super(bindingComponent, root, 0
            , (com.melvarel.pdfviewer.pdfreader.ui.customs.EmptyRecyclerView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        this.emptyLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_toolbar_directory, 1);
        sViewsWithIds.put(R.id.iv_back_directory, 2);
        sViewsWithIds.put(R.id.tv_folder, 3);
        sViewsWithIds.put(R.id.directory_recycler_view, 4);
        sViewsWithIds.put(R.id.ll_empty_direction, 5);
    }
}
