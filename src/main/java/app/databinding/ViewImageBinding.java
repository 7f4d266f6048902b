/*
 * Creates the image viewer binding from an inflated view. mapBindings fills an eight-slot array
 * with the root and seven id-tagged views. The private constructor casts slots 1 to 7 into the
 * base class and keeps slot 0 in its own rootLayout field. The dirty flag starts fully set, drops
 * to one bit in invalidateAll and clears in executeBindings.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.melvarel.pdfviewer.pdfreader.R;

public class ViewImageBinding extends ViewImageBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven ids take slots 1 to 7, so mapBindings is asked for 8 slots including the root at
        // 0. For example, lnAds in slot 7 becomes adsLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_toolbar_view_image, 1);
        sViewsWithIds.put(R.id.iv_back_screenshot, 2);
        sViewsWithIds.put(R.id.iv_delete_screenshot, 3);
        sViewsWithIds.put(R.id.scale_image, 4);
        sViewsWithIds.put(R.id.vp_image, 5);
        sViewsWithIds.put(R.id.rv_image, 6);
        sViewsWithIds.put(R.id.lnAds, 7);
    }
    public long mDirtyFlags;
    @NonNull
    public final RelativeLayout rootLayout;

    public ViewImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }

    // Receives the views found by mapBindings, indexed as in sViewsWithIds (0 is the root).
    private ViewImageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0 ,
                (ImageView) bindings[2], (ImageView) bindings[3], (LinearLayout) bindings[7], (RelativeLayout) bindings[1], (RecyclerView) bindings[6], (SubsamplingScaleImageView) bindings[4], (ViewPager) bindings[5]
        );
        this.mDirtyFlags = -1L;
        // Set after super since the base class has no root parameter, and it must be set before
        // the next line uses it.
        this.rootLayout = (RelativeLayout) bindings[0];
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
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this 64-bit write atomic for hasPendingBindings. requestRebind then runs
        // outside the lock and schedules the pass that calls executeBindings.
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
