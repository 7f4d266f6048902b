/*
 * Binds a document item layout. mapBindings fills a 9-entry array with the views listed in
 * viewIdIndices at indices 1 to 8. The private constructor hands eight of them to
 * DocumentItemBaseBinding and keeps index 0 as rootLayout. Because the base stores none of the
 * eight, rootLayout is the only view field this binding exposes. Binding state is the dirtyFlags
 * long: invalidateAll sets it to 0x1, executeBindings resets it to 0, and hasPendingBindings is
 * true while it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvarel.pdfviewer.pdfreader.R;

public class DocumentItemBinding extends DocumentItemBaseBinding{

  @Nullable
  public static final SparseIntArray viewIdIndices;
    static {

    viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.rlRoot, 1);
        viewIdIndices.put(R.id.imgIcon, 2);
        viewIdIndices.put(R.id.imgFavorite, 3);
        viewIdIndices.put(R.id.imgSharePdf, 4);
        viewIdIndices.put(R.id.txtSize, 5);
        viewIdIndices.put(R.id.txtName, 6);
        viewIdIndices.put(R.id.txtTime, 7);
        viewIdIndices.put(R.id.lnAds, 8);
    }


    public long dirtyFlags = -1L;

  /**
   * Index 0 has no viewIdIndices entry and is cast to LinearLayout, so the item's root must be a
   * LinearLayout or construction throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootLayout;

    public DocumentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdIndices));
    }

    private DocumentItemBinding(@Nullable DataBindingComponent bindingComponent, 
            @NonNull View root, Object[] bindings) {
        
        // Arguments go in the base's parameter order, not index order: for example, index 3
        // (imgFavorite) comes first and index 1 (rlRoot) fifth.
        super(bindingComponent, root, 0,
                            (ImageView)bindings[3],
                            (ImageView)bindings[2],
                            (ImageView)bindings[4],
                            (LinearLayout)bindings[8],
                            (RelativeLayout)bindings[1],
                            (TextView)bindings[6],
                            (TextView)bindings[5],
                            (TextView)bindings[7]);
        
        this.rootLayout=(LinearLayout)bindings[0];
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
