/*
 * Builds the binding for the image-paging screen. The public constructor has mapBindings fill a
 * 25-slot array, with the root at slot 0 and the 24 ids of sViewsWithIds at slots 1 to 24, and the
 * private constructor casts each slot into a base class field. Dirty state is one long guarded by
 * the instance lock: invalidateAll() sets it and requests a rebind, executeBindings() clears it
 * and binds nothing else, and hasPendingBindings() reports whether it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.melvarel.pdfviewer.pdfreader.R;

public class ChooseImageBindingImpl extends ChooseImageBaseBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Every bit is set until executeBindings() first runs. invalidateAll() sets the value to 1, and
     * hasPendingBindings() reports true while it is non-zero.
     */
    public long mDirtyFlags = -1L;

    public ChooseImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is one more than the highest slot in sViewsWithIds (24), leaving slot 0 for the root.
        // Adding an id means raising this count to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));

    }

    private ChooseImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable variables are tracked. Slots are passed in
        // the base constructor's parameter order, not by slot number. For example, slot 10
        // (iv_add_page) goes first as ivAddPage, and slot 6 (vp_choose_image) goes last as
        // vpChooseImage.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        // Slot 0 is the root, which mapBindings finds by its binding tag. Clearing that tag once
        // the view is mapped frees the plain view tag for other uses.
        this.rootLayout.setTag(null);
        // With the binding stored under R.id.dataBinding, a later lookup of the binding for root
        // returns this object.
        root.setTag(R.id.dataBinding, this);
        // Called after every field is set, so the pass it schedules sees complete fields. It also
        // replaces the initial -1 with 1.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Java does not promise atomic writes to a plain long, so the same lock as
            // hasPendingBindings() guards this clear.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        // Called outside the lock and after the flag is set, so the scheduled pass finds the
        // binding dirty.
        requestRebind();
    }

    static {
        // Maps each view id to its slot number. The table is built once when the class loads and
        // is shared by all instances.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_toolbar, 1);
        sViewsWithIds.put(R.id.iv_back_choose_image, 2);
        sViewsWithIds.put(R.id.tv_convert_pdf, 3);
        sViewsWithIds.put(R.id.ll_rename_convert, 4);
        sViewsWithIds.put(R.id.tv_name_convert, 5);
        sViewsWithIds.put(R.id.vp_choose_image, 6);
        sViewsWithIds.put(R.id.tv_page, 7);
        sViewsWithIds.put(R.id.ll_bottom, 8);
        sViewsWithIds.put(R.id.ll_add_page, 9);
        sViewsWithIds.put(R.id.iv_add_page, 10);
        sViewsWithIds.put(R.id.tv_add_page, 11);
        sViewsWithIds.put(R.id.ll_reorder_page, 12);
        sViewsWithIds.put(R.id.iv_reorder, 13);
        sViewsWithIds.put(R.id.tv_reorder, 14);
        sViewsWithIds.put(R.id.ll_crop, 15);
        sViewsWithIds.put(R.id.iv_crop, 16);
        sViewsWithIds.put(R.id.tv_crop, 17);
        sViewsWithIds.put(R.id.ll_rotate, 18);
        sViewsWithIds.put(R.id.iv_rotate, 19);
        sViewsWithIds.put(R.id.tv_rotate, 20);
        sViewsWithIds.put(R.id.ll_delete_image, 21);
        sViewsWithIds.put(R.id.iv_delete_image, 22);
        sViewsWithIds.put(R.id.tv_delete_image, 23);
        sViewsWithIds.put(R.id.ll_container_ads, 24);
    }
}
