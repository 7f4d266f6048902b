/*
 * Builds the image-to-PDF binding from an inflated view. mapBindings collects the root and five
 * id-tagged views into a six-slot array, and the private constructor casts them into the base
 * class fields. The dirty flag records whether executeBindings still has to run; with no layout
 * variables, running it only clears the flag.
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

import com.melvarel.pdfviewer.pdfreader.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ImageToPdfBinding extends ImageToPdfBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_container_empty, 1);
        sViewsWithIds.put(R.id.rv_image_to_pdf, 2);
        sViewsWithIds.put(R.id.fb_choose_from_camera, 3);
        sViewsWithIds.put(R.id.fb_choose_from_gallery, 4);
        sViewsWithIds.put(R.id.fb_choose_file_image, 5);
    }

    public long mDirtyFlags;

    public ImageToPdfBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    // Receives the views found by mapBindings, indexed as in sViewsWithIds (0 is the root).
    private ImageToPdfBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The root view at slot 0 becomes emptyLayout, and layout_container_empty at slot 1 goes
        // in as spaceView. The file, camera and gallery buttons come from slots 5, 3 and 4.
        super(bindingComponent, view, 0,
                (FloatingActionButton) bindings[5], (FloatingActionButton) bindings[3], (FloatingActionButton) bindings[4], (View) bindings[1], (RelativeLayout) bindings[0], (RecyclerView) bindings[2]
        );
        this.mDirtyFlags = -1L;
        // emptyLayout holds the root here, so this clears the root's tag before the binding is
        // attached under its own key.
        this.emptyLayout.setTag(null);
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
