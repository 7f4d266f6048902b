/*
 * Binds the go-to-page dialog layout: the static id table puts the page field and both buttons in
 * slots 1 to 3, mapBindings fills a four-slot array from the inflated view, and the private
 * constructor casts each slot to its typed field. The flag starts set, so requestRebind schedules
 * one pass that runs executeBindings, which only clears it.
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

import com.google.android.material.textfield.TextInputEditText;
import com.melvarel.pdfviewer.pdfreader.R;

/**
 * Binding for the go-to-page dialog: the page number field and the cancel and OK buttons.
 */
public class PageNumberDialogBinding extends ViewDataBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 0 is the root; the ids take slots 1 to 3.
        sViewsWithIds.put(R.id.edtNumberPage, 1);
        sViewsWithIds.put(R.id.btn_dialog_cancel_page, 2);
        sViewsWithIds.put(R.id.btn_dialog_ok_page, 3);
    }
    public long mDirtyFlags;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextInputEditText edtNumberPage;
    @NonNull
    public final TextView btnDialogCancelPage;
    @NonNull
    public final TextView btnDialogOkPage;

    public PageNumberDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the view tree once; four is the array size, one past slot 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    // Receives the views found by mapBindings, indexed as in sViewsWithIds (0 is the root).
    private PageNumberDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        // These casts follow the slot numbers in sViewsWithIds, so the two must change together;
        // if slot 1 held a plain TextView, the cast to TextInputEditText would throw.
        this.edtNumberPage = (TextInputEditText) bindings[1];
        this.btnDialogCancelPage = (TextView) bindings[2];
        this.btnDialogOkPage = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The lock keeps this write and the read in hasPendingBindings from interleaving with
        // invalidateAll, which is public and may be called from another thread.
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
