/*
 * Turns an inflated feature grid layout into a FeatureGridBaseBinding. mapBindings fills a 26-slot
 * array using the id table, and the private constructor casts each slot to its widget type before
 * handing it to the base class. The dirty-flag methods report whether a rebind is pending; with no
 * layout variables, a rebind only resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvarel.pdfviewer.pdfreader.R;

public class FeatureGridBinding extends FeatureGridBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 25 come from this table and slot 0 is the root, hence the array length of 26
        // below. Adding an id needs a new slot, a larger length and a matching constructor
        // argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_extension_screenshot, 1);
        sViewsWithIds.put(R.id.iv_extension_screenshot, 2);
        sViewsWithIds.put(R.id.rl_extension_premium, 3);
        sViewsWithIds.put(R.id.iv_extension_premium, 4);
        sViewsWithIds.put(R.id.ll_extension_word, 5);
        sViewsWithIds.put(R.id.iv_extension_word, 6);
        sViewsWithIds.put(R.id.ll_extension_pdf_to_image, 7);
        sViewsWithIds.put(R.id.iv_extension_pdf_to_image, 8);
        sViewsWithIds.put(R.id.ll_extension_image, 9);
        sViewsWithIds.put(R.id.iv_extension_image, 10);
        sViewsWithIds.put(R.id.ll_extension_text, 11);
        sViewsWithIds.put(R.id.iv_extension_text, 12);
        sViewsWithIds.put(R.id.ll_extension_reorder_page, 13);
        sViewsWithIds.put(R.id.iv_extension_reorder_page, 14);
        sViewsWithIds.put(R.id.rl_extension_read_more_files, 15);
        sViewsWithIds.put(R.id.rl_background_read_more, 16);
        sViewsWithIds.put(R.id.iv_document, 17);
        sViewsWithIds.put(R.id.iv_ads_corner, 18);
        sViewsWithIds.put(R.id.ll_rate, 19);
        sViewsWithIds.put(R.id.iv_rate, 20);
        sViewsWithIds.put(R.id.ll_share_app, 21);
        sViewsWithIds.put(R.id.iv_share_app, 22);
        sViewsWithIds.put(R.id.ll_feedback, 23);
        sViewsWithIds.put(R.id.iv_feedback, 24);
        sViewsWithIds.put(R.id.ll_remove_ads_debug, 25);
    }
    public long mDirtyFlags;

    public FeatureGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 26, null, sViewsWithIds));
    }

    // Receives the views found by mapBindings, indexed as in sViewsWithIds (0 is the root).
    private FeatureGridBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each index must match both the table and the parameter type. For example, slot 18
        // (iv_ads_corner) goes first as adsCornerIcon, slot 0 becomes rootLayout, and slot 1
        // (rl_extension_screenshot) comes last as screenshotLayout. A wrong index either throws
        // ClassCastException or binds the wrong view.
        super(bindingComponent, view, 0 ,
                (ImageView) bindings[18], (ImageView) bindings[17], (ImageView) bindings[10], (ImageView) bindings[8], (ImageView) bindings[4], (ImageView) bindings[14], (ImageView) bindings[2], (ImageView) bindings[12], (ImageView) bindings[6], (ImageView) bindings[24], (ImageView) bindings[20], (ImageView) bindings[22], (LinearLayout) bindings[9], (LinearLayout) bindings[7], (LinearLayout) bindings[13], (LinearLayout) bindings[11], (LinearLayout) bindings[5], (LinearLayout) bindings[23], (LinearLayout) bindings[19], (LinearLayout) bindings[25], (LinearLayout) bindings[21], (RelativeLayout) bindings[16], (RelativeLayout) bindings[0], (RelativeLayout) bindings[3], (RelativeLayout) bindings[15], (RelativeLayout) bindings[1]
        );
        this.mDirtyFlags = -1L;
        // rootLayout was already set by the superclass from slot 0. Clearing its plain tag is
        // separate from storing the binding, which goes under the R.id.dataBinding key on the next
        // line.
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, so the initial 0x1 from invalidateAll stays
            // true until executeBindings resets it.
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
