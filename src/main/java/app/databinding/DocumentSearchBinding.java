/*
 * Binds a document search screen through RenameBaseBinding's constructor. mapBindings returns an
 * 8-entry array, with viewIdIndices placing seven ids at indices 1 to 7 and index 0 read as a
 * ConstraintLayout. After the base constructor runs, the inherited toolbar field has its plain tag
 * cleared, the root carries this binding under R.id.dataBinding, and invalidateAll marks the
 * binding dirty. executeBindings only resets dirtyFlags to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melvarel.pdfviewer.pdfreader.R;

public class DocumentSearchBinding extends RenameBaseBinding{

  @Nullable
  public static final SparseIntArray viewIdIndices;
    static {

    viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.layoutEmpty, 1);
        viewIdIndices.put(R.id.rlToolbar, 2);
        viewIdIndices.put(R.id.imgBack, 3);
        viewIdIndices.put(R.id.searchView, 4);
        viewIdIndices.put(R.id.imgSearch, 5);
        viewIdIndices.put(R.id.edtSearch, 6);
        viewIdIndices.put(R.id.rcvDocument, 7);
    }



    public long dirtyFlags = -1L;

    public DocumentSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdIndices));
    }

    private DocumentSearchBinding(@Nullable DataBindingComponent bindingComponent, 
            @NonNull View root, Object[] bindings) {
        
        // Order is set by the RenameBaseBinding constructor, not by index: the EditText at index 6
        // comes first and the ConstraintLayout at index 0 sixth. Same-typed neighbours, such as
        // the ImageViews from indices 3 and 5, would still compile if swapped, but would bind the
        // wrong views.
        super(bindingComponent, root, 0,
                (EditText) bindings[6], 
                (ImageView) bindings[3], 
                (ImageView) bindings[5], 
                (View) bindings[1], 
                (RecyclerView) bindings[7], 
                (ConstraintLayout) bindings[0], 
                (RelativeLayout) bindings[2], 
                (LinearLayout) bindings[4]);
        
        this.toolbar.setTag(null);
        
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
