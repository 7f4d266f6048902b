/*
 * Binds the exit dialog layout to the DialogExitAppBinding fields. The static id table tells
 * mapBindings which view goes in which slot, and the private constructor hands those slots to the
 * base class in its own parameter order. The three overrides keep one dirty flag that
 * invalidateAll sets and the scheduled executeBindings clears; with no data expressions, binding
 * only resets that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvarel.pdfviewer.pdfreader.R;

/**
 * Binding for the exit dialog. The root LinearLayout is slot 0 and is held here, because the base
 * class keeps no root.
 */
public class AdsExitBinding extends DialogExitAppBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 0 is the root; the ids take slots 1 to 4.
        sViewsWithIds.put(R.id.layout_ads, 1);
        sViewsWithIds.put(R.id.lnAds, 2);
        sViewsWithIds.put(R.id.layout_no_ads, 3);
        sViewsWithIds.put(R.id.imgExit, 4);
    }
    public long mDirtyFlags;
    @NonNull
    public final LinearLayout rootLayout;

    public AdsExitBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings returns five slots, one past the highest index in sViewsWithIds, with the
        // root in slot 0.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    // Receives the views found by mapBindings, indexed as in sViewsWithIds (0 is the root).
    private AdsExitBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots follow the base parameter order, not slot order: 4 (imgExit) becomes exitImage, 1
        // layoutAds, 3 layoutNoAds, 2 lnAds.
        super(bindingComponent, view, 0,
                (ImageView) bindings[4], (View) bindings[1], (View) bindings[3], (LinearLayout) bindings[2]
        );
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that marked this view as the root for mapBindings.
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
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
