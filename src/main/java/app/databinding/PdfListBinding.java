/*
 * Binds a layout with a layoutEmpty view and an rcvPdf RecyclerView. viewIdIndices places their
 * ids at indices 1 and 2 of a 3-entry mapBindings array, index 0 is read as the root
 * ConstraintLayout, and all three go to PdfListBaseBinding. The constructor then clears the root
 * layout's plain tag, keys the root view to this binding and calls invalidateAll. That sets
 * dirtyFlags to 0x1, and the next executeBindings sets it back to 0 without changing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvarel.pdfviewer.pdfreader.R;

public class PdfListBinding extends PdfListBaseBinding{

  @Nullable
  public static final SparseIntArray viewIdIndices;
    static {

    viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.layoutEmpty, 1);
        viewIdIndices.put(R.id.rcvPdf, 2);
    }



    public long dirtyFlags = -1L;

    public PdfListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array length, covering indices 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdIndices));
    }

    private PdfListBinding(@Nullable DataBindingComponent bindingComponent, 
            @NonNull View root, Object[] bindings) {
        
        super(bindingComponent, root, 0,
                (View) bindings[1], 
                (RecyclerView) bindings[2], 
                (ConstraintLayout) bindings[0]);
        
        

        this.rootLayout.setTag(null);
        
        root.setTag(R.id.dataBinding,this);
        invalidateAll();
    }



    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        
    }



    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
