/*
 * Binds the screenshot screen through ScreenshotCropBaseBinding. viewIdIndices places six ids at
 * indices 1 to 6 of a 7-entry mapBindings array. Index 0 is kept here as rootLayout, since it is
 * not passed to the base. Of the six mapped views the base keeps four, so those at indices 1 and 6
 * are passed along but are not reachable as fields. Binding state is the dirtyFlags long, set to
 * 0x1 by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvarel.pdfviewer.pdfreader.R;
import com.libs.crop.CropImageView;

public class ScreenshotBinding extends ScreenshotCropBaseBinding{

  @Nullable
  public static final SparseIntArray viewIdIndices;
    static {

    viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.rl_toolbar_screenshot, 1);
        viewIdIndices.put(R.id.tv_done_screenshot, 2);
        viewIdIndices.put(R.id.iv_delete_screenshot, 3);
        viewIdIndices.put(R.id.iv_share_screenshot, 4);
        viewIdIndices.put(R.id.crop_image_view, 5);
        // This id comes from the app's R class. A view with that id must still be in this
        // layout; otherwise slot 6 stays null.
        viewIdIndices.put(R.id.bottom, 6);
    }


    public long dirtyFlags = -1L;

  @NonNull
  public final RelativeLayout rootLayout;

    public ScreenshotBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdIndices));
    }

    private ScreenshotBinding(@Nullable DataBindingComponent bindingComponent, 
            @NonNull View root, Object[] bindings) {
        
        // Arguments follow the base parameter order, not index order. Index 6 is passed first as
        // bottom and index 1 fifth as rlToolbarScreenshot, both cast to RelativeLayout.
        super(bindingComponent, root, 0,
                            (RelativeLayout)bindings[6],
                            (CropImageView)bindings[5],
                            (ImageView)bindings[3],
                            (ImageView)bindings[4],
                            (RelativeLayout)bindings[1],
                            (TextView)bindings[2]);
        
        // Index 0 is cast to RelativeLayout and dereferenced on the next line, so the root must be
        // a non-null RelativeLayout.
        this.rootLayout=(RelativeLayout)bindings[0];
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
