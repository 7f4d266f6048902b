/*
 * Binds the remove-ads dialog layout: mapBindings fills four slots from the id table, the private
 * constructor hands slots 1 to 3 to RemoveAdsBaseBinding and keeps slot 0 itself, and the dirty
 * flag drives one empty rebind after construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvarel.pdfviewer.pdfreader.R;

/**
 * Binding for the remove-ads dialog. The root RelativeLayout is slot 0 and is held here.
 */
public class RemoveAdsBinding extends RemoveAdsBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 0 is the root; the ids take slots 1 to 3.
        sViewsWithIds.put(R.id.img_remove_ads, 1);
        sViewsWithIds.put(R.id.ic_exit, 2);
        sViewsWithIds.put(R.id.ll_remove_ads, 3);
    }
    public long mDirtyFlags;
    @NonNull
    public final RelativeLayout rootLayout;

    public RemoveAdsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Four slots cover the root and the three ids, up to ll_remove_ads at 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    // Receives the views found by mapBindings, indexed as in sViewsWithIds (0 is the root).
    private RemoveAdsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order differs from parameter order: ic_exit at slot 2 fills icExit first,
        // img_remove_ads at 1 fills imgRemoveAds, and ll_remove_ads at 3 fills llRemoveAds.
        super(bindingComponent, view, 0,
                (ImageView) bindings[2], (ImageView) bindings[1], (LinearLayout) bindings[3]
        );
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Storing this binding on the root view lets DataBindingUtil.getBinding return it from the
        // view alone.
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
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
