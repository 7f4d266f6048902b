/*
 * Builds the tutorial binding from an inflated view. mapBindings fills slots 1 to 6 of a
 * seven-slot array with the id-tagged views and slot 0 with the root. The private constructor
 * casts each slot into the base class. A single dirty bit marks a pending rebind, and running the
 * rebind only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melvarel.pdfviewer.pdfreader.R;

import me.relex.circleindicator.CircleIndicator3;

public class TutorialBinding extends TutorialBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_tutorial, 1);
        sViewsWithIds.put(R.id.view_space, 2);
        sViewsWithIds.put(R.id.ci_tutorial, 3);
        sViewsWithIds.put(R.id.btn_skip, 4);
        sViewsWithIds.put(R.id.btn_next, 5);
        sViewsWithIds.put(R.id.btn_start, 6);
    }
    public long mDirtyFlags;

    public TutorialBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    // Receives the views found by mapBindings, indexed as in sViewsWithIds (0 is the root).
    private TutorialBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0, the root, becomes buttonLayout, and its tag is cleared below; the pager sits in
        // slot 1 but is passed last.
        super(bindingComponent, view, 0 ,
                (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[6], (CircleIndicator3) bindings[3], (RelativeLayout) bindings[0], (View) bindings[2], (ViewPager2) bindings[1]
        );
        this.mDirtyFlags = -1L;
        this.buttonLayout.setTag(null);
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
        synchronized(this) {
            // This binding marks pending work with bit 0x2 instead of 0x1. hasPendingBindings
            // tests only for non-zero, so either value reports a pending rebind, and
            // executeBindings clears it to 0.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
