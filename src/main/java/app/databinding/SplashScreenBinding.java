/*
 * Binds the splash layout. mapBindings fills a two-slot array with the root and the logo image.
 * The logo goes to the ImageBaseBinding constructor, while the root is kept in this class's own
 * field. The dirty flag starts fully set, is narrowed to one bit by invalidateAll and is cleared
 * by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvarel.pdfviewer.pdfreader.R;

public class SplashScreenBinding extends ImageBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Only the logo has an id; slot 0 is reserved for the root, so the array length is 1 + 1 =
        // 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_logo_splash, 1);
    }
    public long mDirtyFlags;
    @NonNull
    public final RelativeLayout rootLayout;

    public SplashScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
    }

    // Receives the views found by mapBindings, indexed as in sViewsWithIds (0 is the root).
    private SplashScreenBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0 ,
                (ImageView) bindings[1]
        );
        this.mDirtyFlags = -1L;
        // Assigned after super because the base class takes no root parameter. It must be set
        // before the next line clears its tag, or that call would throw NullPointerException.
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
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        // Schedules a pass that ends in executeBindings, which drops the flag back to 0.
        requestRebind();
    }
}
