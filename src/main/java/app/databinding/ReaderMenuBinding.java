/*
 * Binds the reader menu layout. viewIdIndices lists fifteen ids as one ll, iv and tv triple per
 * option at indices 1 to 15 of a 16-entry mapBindings array, with index 0 as the root
 * LinearLayout. The private constructor reorders these into ReaderMenuBaseBinding's
 * grouped-by-type parameters. It then clears the root's plain tag, keys the root view to this
 * binding and calls invalidateAll, which sets dirtyFlags to 0x1.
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

public class ReaderMenuBinding extends ReaderMenuBaseBinding{

  @Nullable
  public static final SparseIntArray viewIdIndices;
    static {

    // Example: ll_mode, iv_mode and tv_mode take indices 13, 14 and 15, which the constructor
    // passes as llMode, ivMode and tvMode.
    viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.ll_orientation_scroll, 1);
        viewIdIndices.put(R.id.iv_orientation_scroll, 2);
        viewIdIndices.put(R.id.tv_orientation_scroll, 3);
        viewIdIndices.put(R.id.ll_go_to_page, 4);
        viewIdIndices.put(R.id.iv_go_to_page, 5);
        viewIdIndices.put(R.id.tv_go_to_page, 6);
        viewIdIndices.put(R.id.ll_bookmark, 7);
        viewIdIndices.put(R.id.iv_bookmark_pdf, 8);
        viewIdIndices.put(R.id.tv_bookmark_pdf, 9);
        viewIdIndices.put(R.id.ll_delete_pdf, 10);
        viewIdIndices.put(R.id.iv_delete_pdf, 11);
        viewIdIndices.put(R.id.tv_delete_pdf, 12);
        viewIdIndices.put(R.id.ll_mode, 13);
        viewIdIndices.put(R.id.iv_mode, 14);
        viewIdIndices.put(R.id.tv_mode, 15);
    }


    public long dirtyFlags = -1L;

    public ReaderMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewIdIndices));
    }

    private ReaderMenuBinding(@Nullable DataBindingComponent bindingComponent, 
            @NonNull View root, Object[] bindings) {
        
        // The ImageViews come first, from the middle index of each triple (8, 11, 5, 14, 2). Next
        // come the LinearLayouts from the first index (7, 10, 4, 13, 1), followed by 0, then the
        // TextViews from the last index (9, 12, 6, 15, 3).
        super(bindingComponent, root, 0,
                (ImageView) bindings[8], 
                (ImageView) bindings[11], 
                (ImageView) bindings[5], 
                (ImageView) bindings[14], 
                (ImageView) bindings[2], 
                (LinearLayout) bindings[7], 
                (LinearLayout) bindings[10], 
                (LinearLayout) bindings[4], 
                (LinearLayout) bindings[13], 
                (LinearLayout) bindings[1], 
                (LinearLayout) bindings[0], 
                (TextView) bindings[9], 
                (TextView) bindings[12], 
                (TextView) bindings[6], 
                (TextView) bindings[15], 
                (TextView) bindings[3]);
        
        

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
                // Any non-zero value counts as pending; executeBindings is the only method here
                // that brings it back to 0.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
