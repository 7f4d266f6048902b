/*
 * Builds the reordering binding. mapBindings fills five slots, with the root at slot 0 and the
 * four ids of sViewsWithIds at slots 1 to 4. The private constructor casts the slots into the base
 * fields and keeps the root itself as mboundView0. mDirtyFlags is the only binding state, guarded
 * by the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.melvarel.pdfviewer.pdfreader.R;

public class ReorderBindingImpl extends ReorderBaseBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * The root RelativeLayout from slot 0, held only by this subclass.
     */
    @NonNull
    public final RelativeLayout mboundView0;

    /**
     * Every bit is set at first, so hasPendingBindings() reports true until executeBindings()
     * clears it. invalidateAll() sets the value to 1.
     */
    public long mDirtyFlags = -1L;

    public ReorderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));

    }

    private ReorderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes views sorted by type, so slot 1 (ll_toolbar) is passed third,
        // after the two icons in slots 2 and 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // After this call mDirtyFlags is 1 and a rebind is pending.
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
        sViewsWithIds.put(R.id.ll_toolbar, 1);
        sViewsWithIds.put(R.id.iv_back_reorder, 2);
        sViewsWithIds.put(R.id.iv_tick_reorder, 3);
        sViewsWithIds.put(R.id.rv_reorder_page, 4);
    }
}
