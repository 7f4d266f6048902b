/*
 * Creates the PDF toolbar binding from an inflated view. The id table places five views in slots 1
 * to 5 of a six-slot array, with the root in slot 0. The private constructor casts them in the
 * base class parameter order, and the dirty flag tracks pending rebinds; with no layout variables,
 * executeBindings just resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvarel.pdfviewer.pdfreader.R;

public class PdfToolbarBinding extends PdfToolbarBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The table lists back, name, share, snap, print, but the base constructor wants back,
        // print, share, snap. So the constructor below reads slots 1, 5, 3, 4 in that sequence.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back_pdf, 1);
        sViewsWithIds.put(R.id.tv_name_file_pdf, 2);
        sViewsWithIds.put(R.id.iv_share_pdf, 3);
        sViewsWithIds.put(R.id.iv_snap_screen, 4);
        sViewsWithIds.put(R.id.iv_print_pdf, 5);
    }

    public long mDirtyFlags;

    public PdfToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    // Receives the views found by mapBindings, indexed as in sViewsWithIds (0 is the root).
    private PdfToolbarBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (ImageView) bindings[1],
                (ImageView) bindings[5],
                (ImageView) bindings[3], (ImageView) bindings[4],
                (RelativeLayout) bindings[0], (TextView) bindings[2]
        );
        // -1 sets all 64 bits; invalidateAll then replaces the value with 0x1, leaving one pending
        // rebind.
        this.mDirtyFlags = -1L;
        // rlContainerToolbarPdf is set by the superclass from index 0, so it is usable only after
        // super returns.
        this.rlContainerToolbarPdf.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading under the same lock as the writes ensures the 64-bit value is never seen
        // half-written.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
