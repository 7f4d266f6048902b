/*
 * Builds the binding for the DrawerLayout screen. mapBindings fills six slots. Slots 0 and 1 hold
 * the DrawerLayout root and a ConstraintLayout, both found by binding tag, and slots 2 to 5 hold
 * views looked up by the ids in sViewsWithIds. mDirtyFlags is the only binding state;
 * executeBindings() just clears it. Each access holds the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;

import com.melvarel.pdfviewer.pdfreader.R;

public class MainBindingImpl extends MainBaseBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * The ConstraintLayout from slot 1. Slot 1 has no entry in sViewsWithIds, so mapBindings finds
     * this view by its binding tag.
     */
    @NonNull
    public final ConstraintLayout mboundView0;

    /**
     * Every bit is set at first. invalidateAll() sets the value to 1, executeBindings() sets it to
     * 0, and hasPendingBindings() is true while it is non-zero.
     */
    public long mDirtyFlags = -1L;

    public MainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 for the root, 1 for the ConstraintLayout, and 2 to 5 for the four ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));

    }

    private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[3]
            , (DrawerLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.view.View) bindings[2]
            );
        // Slots 0 and 1 are the two views located by tag, so both tags are cleared once they are
        // mapped.
        this.drawerLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[1];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // After this call mDirtyFlags is 1 instead of the initial -1, and a rebind is pending.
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
        sViewsWithIds.put(R.id.layout_toolbar, 2);
        sViewsWithIds.put(R.id.bottomNavigationView, 3);
        sViewsWithIds.put(R.id.flRoot, 4);
        sViewsWithIds.put(R.id.flRootFull, 5);
    }
}
