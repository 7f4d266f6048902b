/*
 * Binds the update dialog layout to TextPanelBaseBinding: the id table maps four text views to
 * slots 1 to 4, mapBindings returns five slots, and the constructor passes the root and the texts
 * to the base, then keeps the root in its own field. The dirty-flag overrides run one empty rebind
 * after creation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvarel.pdfviewer.pdfreader.R;

/**
 * Binding for the update dialog: title, content, then the update and later buttons as the first
 * and second button texts. The base class takes the root but does not keep it, so it is held here.
 */
public class UpdateDialogBinding extends TextPanelBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 0 is the root; the ids take slots 1 to 4.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.tv_later, 3);
        sViewsWithIds.put(R.id.tv_update, 4);
    }
    public long mDirtyFlags;
    @NonNull
    public final LinearLayout rootLayout;

    public UpdateDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Five slots hold the root and the four ids, up to tv_update at 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    // Receives the views found by mapBindings, indexed as in sViewsWithIds (0 is the root).
    private UpdateDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 4 (tv_update) goes before slot 3 (tv_later) in this list, so swapping them here
        // would swap which text view the base treats as which button.
        super(bindingComponent, view, 0,
                (LinearLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[3]
        );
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
            // Example: after invalidateAll the flag is 0x1 and this returns true; after
            // executeBindings it is 0 and the method returns false.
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
