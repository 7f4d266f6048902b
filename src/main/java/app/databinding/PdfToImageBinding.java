/*
 * Binds the PDF to image layout to the FabRecyclerBaseBinding fields: the id table maps the list,
 * the empty include and the choose-file button to slots 1 to 3, and the private constructor passes
 * them and the root to the base constructor. Only the dirty flag lives here, and the rebind cycle
 * just sets and clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melvarel.pdfviewer.pdfreader.R;

/**
 * Binding for the PDF to image layout. The root, slot 0, goes in as emptyLayout.
 */
public class PdfToImageBinding extends FabRecyclerBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 0 is the root; the ids take slots 1 to 3.
        sViewsWithIds.put(R.id.rv_pdf_to_image, 1);
        sViewsWithIds.put(R.id.layout_container_empty, 2);
        sViewsWithIds.put(R.id.fb_choose_file_pdf, 3);
    }
    public long mDirtyFlags;

    public PdfToImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    // Receives the views found by mapBindings, indexed as in sViewsWithIds (0 is the root).
    private PdfToImageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the base parameter order, not slot order: button from slot 3, empty
        // include from 2, root from 0, list from 1.
        super(bindingComponent, view, 0,
                (FloatingActionButton) bindings[3], (View) bindings[2], (RelativeLayout) bindings[0], (RecyclerView) bindings[1]
        );
        this.mDirtyFlags = -1L;
        // The root is reached through the base field, since this class keeps no reference of its
        // own; its layout tag is cleared once mapBindings is done with it.
        this.emptyLayout.setTag(null);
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
