/*
 * Builds the crop-screen binding from an inflated view tree. The public constructor asks
 * ViewDataBinding.mapBindings for a 24-entry array, with viewIdIndices giving the index each view
 * id lands in. The private constructor then casts the entries into the CropImageBaseBinding
 * constructor's parameter order, tags the root with this binding and calls invalidateAll.
 * dirtyFlags is the only binding state: invalidateAll sets it, executeBindings clears it without
 * touching any view, and hasPendingBindings reports whether it is non-zero.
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
import com.libs.crop.CropImageView;

public class CropImageBinding extends CropImageBaseBinding{

  /**
   * Ids are mapped to indices 1 to 23; index 0 has no entry and is read by the constructor as the
   * root RelativeLayout.
   */
  @Nullable
  public static final SparseIntArray viewIdIndices;
    static {

    viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.ll_toolbar, 1);
        viewIdIndices.put(R.id.iv_back_crop, 2);
        viewIdIndices.put(R.id.iv_tick_crop, 3);
        viewIdIndices.put(R.id.crop_image_view, 4);
        viewIdIndices.put(R.id.ll_bottom, 5);
        viewIdIndices.put(R.id.ll_crop_custom, 6);
        viewIdIndices.put(R.id.iv_crop_custom, 7);
        viewIdIndices.put(R.id.tv_crop_custom, 8);
        viewIdIndices.put(R.id.ll_crop_1_1, 9);
        viewIdIndices.put(R.id.iv_crop_1_1, 10);
        viewIdIndices.put(R.id.tv_crop_1_1, 11);
        viewIdIndices.put(R.id.ll_crop_4_3, 12);
        viewIdIndices.put(R.id.iv_crop_4_3, 13);
        viewIdIndices.put(R.id.tv_crop_4_3, 14);
        viewIdIndices.put(R.id.ll_crop_3_4, 15);
        viewIdIndices.put(R.id.iv_crop_3_4, 16);
        viewIdIndices.put(R.id.tv_crop_3_4, 17);
        viewIdIndices.put(R.id.ll_crop_16_9, 18);
        viewIdIndices.put(R.id.iv_crop_16_9, 19);
        viewIdIndices.put(R.id.tv_crop_16_9, 20);
        viewIdIndices.put(R.id.ll_crop_9_16, 21);
        viewIdIndices.put(R.id.iv_crop_9_16, 22);
        viewIdIndices.put(R.id.tv_crop_9_16, 23);
    }

    /**
     * Starts with every bit set (-1L), but the constructor's invalidateAll runs after field
     * initialisation and replaces it with 0x1 before construction ends.
     */
    public long dirtyFlags = -1L;

    public CropImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, viewIdIndices));
    }

    private CropImageBinding(@Nullable DataBindingComponent bindingComponent, 
            @NonNull View root, Object[] bindings) {
        
        // Argument order follows CropImageBaseBinding, not index order. For example, index 4
        // (crop_image_view) goes first as cropImageView, and index 1 (ll_toolbar) is passed as
        // llToolbar, which the base does not keep.
        super(bindingComponent, root, 0,
                            (CropImageView)bindings[4],
                            (ImageView)bindings[2],
                            (ImageView)bindings[10],
                            (ImageView)bindings[19],
                            (ImageView)bindings[16],
                            (ImageView)bindings[13],
                            (ImageView)bindings[22],
                            (ImageView)bindings[7],
                            (ImageView)bindings[3],
                            (LinearLayout)bindings[5],
                            (LinearLayout)bindings[9],
                            (LinearLayout)bindings[18],
                            (LinearLayout)bindings[15],
                            (LinearLayout)bindings[12],
                            (LinearLayout)bindings[21],
                            (LinearLayout)bindings[6],
                            (LinearLayout)bindings[1],
                            (RelativeLayout)bindings[0],
                            (TextView)bindings[11],
                            (TextView)bindings[20],
                            (TextView)bindings[17],
                            (TextView)bindings[14],
                            (TextView)bindings[23],
                            (TextView)bindings[8]);
        

        this.rootLayout.setTag(null);
        
        // Stores this binding under the R.id.dataBinding key on the root view; keyed tags are
        // separate from the plain tag cleared just above.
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
