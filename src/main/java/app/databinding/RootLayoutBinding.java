/*
 * Binds a layout that has no child views with ids: the table stays empty, mapBindings returns one
 * slot holding the root, and the constructor passes it to RootLayoutBaseBinding before clearing
 * its tag through the base field. The dirty-flag overrides give one empty rebind after creation
 * and no more until invalidateAll is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvarel.pdfviewer.pdfreader.R;

/**
 * Binding for the reorder-page tool layout. The root is slot 0 and the base class keeps it.
 */
public class RootLayoutBinding extends RootLayoutBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
    }
    public long mDirtyFlags;

    public RootLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // A count of one leaves room only for the root; adding an id to sViewsWithIds would need a
        // bigger count.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, sViewsWithIds));
    }

    // Receives the views found by mapBindings, indexed as in sViewsWithIds (0 is the root).
    private RootLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (RelativeLayout) bindings[0]
        );
        this.mDirtyFlags = -1L;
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
            // Reads under the same lock that invalidateAll and executeBindings write under.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
