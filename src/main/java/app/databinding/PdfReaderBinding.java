/*
 * Binds the PDF reader screen, which embeds two included layouts. includedLayouts has mapBindings
 * create a child binding for layout_toolbar_pdf_reader at index 2, inside the view at index 0. It
 * creates one for layout_navigation_bottom_pdf at index 3, inside the view at index 1.
 * viewIdIndices places four more views at indices 4 to 7. The constructor hands the children and
 * views to ViewerBaseBinding and registers the children as contained bindings. executeBindings,
 * hasPendingBindings and invalidateAll each forward to both children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvarel.pdfviewer.pdfreader.R;
import com.github.barteksc.pdfviewer.PDFView;

public class PdfReaderBinding extends ViewerBaseBinding{
 @Nullable
 public static final IncludedLayouts includedLayouts;
    
    static {
        // 8 is the bindings array size, matching the count passed to mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(0,
            new String[] {"layout_toolbar_pdf_reader"},
            new int[] {2},
            new int[] { R.layout.layout_toolbar_pdf_reader});

        includedLayouts.setIncludes(1,
            new String[] {"layout_navigation_bottom_pdf"},
            new int[] {3},
            new int[] { R.layout.layout_navigation_bottom_pdf});

    }

  @Nullable
  public static final SparseIntArray viewIdIndices;
    static {

    viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.rl_container_pdf_reader, 4);
        viewIdIndices.put(R.id.pdf_viewer, 5);
        viewIdIndices.put(R.id.tv_page_number, 6);
        viewIdIndices.put(R.id.ll_container_ads, 7);
    }


    public long dirtyFlags = -1L;

  @NonNull
  public final RelativeLayout rootLayout2;

    public PdfReaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdIndices));
    }

    private PdfReaderBinding(@Nullable DataBindingComponent bindingComponent, 
            @NonNull View root, Object[] bindings) {
        
        // bindings[3] must be a ReaderMenuBaseBinding and bindings[2] a PdfToolbarBaseBinding, or
        // these casts throw ClassCastException.
        super(bindingComponent, root, 2,
                (ReaderMenuBaseBinding) bindings[3],
                (PdfToolbarBaseBinding) bindings[2],
                (LinearLayout) bindings[7], 
                (PDFView) bindings[5], 
                (RelativeLayout) bindings[4], 
                (LinearLayout) bindings[1], 
                (TextView) bindings[6]);
        
        if(this.layoutNavigationBottom!=null){
           setContainedBinding(this.layoutNavigationBottom);
        }
        if(this.layoutToolbar!=null){
           setContainedBinding(this.layoutToolbar);
        }
        this.rootLayout2=(RelativeLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.toolbarLayout.setTag(null);
        
        root.setTag(R.id.dataBinding,this);
        invalidateAll();
    }



    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        
        executeBindingsOn(layoutToolbar);
        executeBindingsOn(layoutNavigationBottom);
    }



    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        if (layoutNavigationBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Any non-zero value makes hasPendingBindings return true; executeBindings sets it
                // back to 0.
                dirtyFlags = 0x4L;
        }
        // Both contained bindings are dereferenced here without a null check, and the constructor
        // calls this method, so both includes must resolve by the end of construction.
        layoutToolbar.invalidateAll();
        layoutNavigationBottom.invalidateAll();

        requestRebind();
    }
}
