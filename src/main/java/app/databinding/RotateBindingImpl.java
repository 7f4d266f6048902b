/*
 * Builds the rotate binding. mapBindings fills nine slots, with the root at slot 0 and the eight
 * ids of sViewsWithIds at slots 1 to 8, and the private constructor casts each slot into the base
 * constructor's parameter order. Dirty tracking is one long under the instance lock;
 * executeBindings() only clears it, as no data is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.melvarel.pdfviewer.pdfreader.R;

public class RotateBindingImpl extends RotateBaseBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * A non-zero value means dirty. All bits are set at first, the value is 1 after invalidateAll()
     * and 0 after executeBindings().
     */
    public long mDirtyFlags = -1L;

    public RotateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0, plus one slot for each of the eight ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));

    }

    private RotateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order. For example, slot 4 (rotate_image_view) is the
        // eighth argument, and slot 5 (ll_bottom) is the fourth and ends up as rotateLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (ImageView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        // The root at slot 0 is the one view here that has its tag cleared; slots 1 to 8 are all
        // found by id.
        this.rootLayout.setTag(null);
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
        sViewsWithIds.put(R.id.ll_toolbar, 1);
        sViewsWithIds.put(R.id.iv_back_rotate, 2);
        sViewsWithIds.put(R.id.iv_tick_rotate, 3);
        sViewsWithIds.put(R.id.rotate_image_view, 4);
        sViewsWithIds.put(R.id.ll_bottom, 5);
        sViewsWithIds.put(R.id.ll_rotate, 6);
        sViewsWithIds.put(R.id.iv_rotate, 7);
        sViewsWithIds.put(R.id.tv_rotate, 8);
    }
}
