/*
 * Builds the extension toolbar binding from an inflated view. mapBindings uses the id table to
 * fill a five-slot array, and the private constructor casts those slots into the base class
 * fields. One dirty bit tracks whether a rebind is pending; with no layout variables,
 * executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvarel.pdfviewer.pdfreader.R;

public class ExtensionToolbarBinding extends ExtensionToolbarBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its array slot. Slot 0 is reserved for the root, so the length
        // passed below is the highest slot plus one: 4 + 1 = 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back_extension, 1);
        sViewsWithIds.put(R.id.tv_name_extension, 2);
        sViewsWithIds.put(R.id.imgRemoveAds, 3);
        sViewsWithIds.put(R.id.imgSearch, 4);
    }
    public long mDirtyFlags;
    @NonNull
    public final LinearLayout rootLayout;

    public ExtensionToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    // Receives the views found by mapBindings, indexed as in sViewsWithIds (0 is the root).
    private ExtensionToolbarBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0 ,
                (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[1], (TextView) bindings[2]
        );
        // -1 sets every bit until invalidateAll narrows the flags to 0x1, so hasPendingBindings is
        // true straight after construction.
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // The flag write is locked because a plain long write is not guaranteed atomic;
        // requestRebind runs after the lock is released.
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
