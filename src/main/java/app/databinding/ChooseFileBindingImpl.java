/*
 * Builds the file-choosing binding from an inflated view tree. mapBindings fills a three-slot
 * array, with the root at slot 0 and the ids in sViewsWithIds at their mapped slots, and the
 * private constructor casts the slots into the base fields. mDirtyFlags is read and written under
 * the instance lock, and executeBindings() only clears it because nothing in the layout is bound
 * to data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.melvarel.pdfviewer.pdfreader.R;

public class ChooseFileBindingImpl extends ChooseFileBaseBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Every bit is set until executeBindings() clears it. invalidateAll() sets the value to 1, and
     * hasPendingBindings() is true while it is non-zero.
     */
    public long mDirtyFlags = -1L;

    public ChooseFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 must be at least one more than the highest slot in sViewsWithIds (2),
        // because slot 0 is kept for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));

    }

    private ChooseFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.layoutContainerEmpty.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs last, so its value of 1 replaces the initial -1 and a rebind is already scheduled
        // when the constructor returns.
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
        sViewsWithIds.put(R.id.layout_container_empty, 1);
        sViewsWithIds.put(R.id.rv_choose_file_word, 2);
    }
}
