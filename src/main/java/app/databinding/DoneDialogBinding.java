/*
 * Binds the done dialog layout with no base class holding views: mapBindings fills a four-slot
 * array from the id table, and the private constructor copies slots 1 to 3 into the typed fields
 * and slot 0 into rootLayout. A single dirty flag tracks pending work; since the layout has no
 * expressions, executeBindings only clears it.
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

/**
 * Binding for the conversion-done dialog: the done image and the cancel and open buttons.
 */
public class DoneDialogBinding extends ViewDataBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 0 is the root; the ids take slots 1 to 3.
        sViewsWithIds.put(R.id.img_done, 1);
        sViewsWithIds.put(R.id.btn_dialog_cancel, 2);
        sViewsWithIds.put(R.id.btn_dialog_ok, 3);
    }
    public long mDirtyFlags;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView imgDone;
    @NonNull
    public final TextView btnDialogCancel;
    @NonNull
    public final TextView btnDialogOk;

    public DoneDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The count must be one more than the highest slot in sViewsWithIds, or mapBindings would
        // have no index for btn_dialog_ok at 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    // Receives the views found by mapBindings, indexed as in sViewsWithIds (0 is the root).
    private DoneDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        // -1L marks every bit dirty; invalidateAll below narrows it to 0x1 and asks for the first
        // rebind.
        this.mDirtyFlags = -1L;
        this.imgDone = (ImageView) bindings[1];
        this.btnDialogCancel = (TextView) bindings[2];
        this.btnDialogOk = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tagging the root view with this binding is how DataBindingUtil.getBinding finds it again
        // from the view alone.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Runs during the pass that requestRebind schedules; with no expressions there is nothing
        // to set, so clearing the flag is the whole pass.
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
