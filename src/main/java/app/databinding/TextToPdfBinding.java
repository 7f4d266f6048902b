/*
 * Binds the text to PDF layout to TextFileListBaseBinding: the id table places the list, the empty
 * include and the choose-file button in slots 1 to 3, mapBindings fills four slots, and the
 * constructor passes them with the root to the base. The dirty flag is set once at construction
 * and cleared by the scheduled executeBindings; nothing else is bound.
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
 * Binding for the text to PDF layout. The root RelativeLayout is slot 0 and the base class keeps it.
 */
public class TextToPdfBinding extends TextFileListBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 0 is the root; the ids take slots 1 to 3.
        sViewsWithIds.put(R.id.rv_text_to_pdf, 1);
        sViewsWithIds.put(R.id.layout_container_empty, 2);
        sViewsWithIds.put(R.id.fb_choose_file_text, 3);
    }
    public long mDirtyFlags;

    public TextToPdfBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Four is the slot count, one past fb_choose_file_text at 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    // Receives the views found by mapBindings, indexed as in sViewsWithIds (0 is the root).
    private TextToPdfBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots go in the base parameter order: button 3, empty include 2, list 1, root 0; a cast
        // that does not match the view type in its slot throws ClassCastException here.
        super(bindingComponent, view, 0,
                (FloatingActionButton) bindings[3], (View) bindings[2], (RecyclerView) bindings[1], (RelativeLayout) bindings[0]
        );
        this.mDirtyFlags = -1L;
        // The root is read back from the base field to clear its tag.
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
