/*
 * Builds a binding whose layout includes a toolbar layout. mapBindings uses sIncludes to bind the
 * included view as its own binding in slot 1, and sViewsWithIds to place two FrameLayouts at slots
 * 2 and 3, with the root at slot 0. The toolbar binding is attached as a contained binding, and
 * invalidateAll(), executeBindings() and hasPendingBindings() each reach it after handling this
 * binding's own mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melvarel.pdfviewer.pdfreader.R;

public class ExtensionBindingImpl extends ExtensionBaseBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final RelativeLayout mboundView0;

    /**
     * Every bit is set at first, so the binding counts as dirty until executeBindings() clears it.
     * invalidateAll() resets the value to 2.
     */
    public long mDirtyFlags = -1L;

    public ExtensionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));

    }

    private ExtensionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (fl_container_choose_image) becomes flContainageChooseExtension, and slot 2
        // (fl_container_extension) becomes flContainageExtension.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (app.databinding.ExtensionToolbarBaseBinding) bindings[1]
            );
        // the included toolbar binding is contained in this one
        ViewDataBinding toolbarBinding = this.layoutContainerToolbar;
        // Attached only when the toolbar binding is non-null. Once attached, rebind requests from
        // the toolbar go through this binding.
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // Runs the toolbar's pending bindings after clearing this binding's own flags, so one pass
        // covers both.
        executeBindingsOn(layoutContainerToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding reports true whenever the included toolbar's does, even when its own
        // flags are clear.
        if (layoutContainerToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        // The toolbar is invalidated before the rebind request, so the scheduled pass finds both
        // bindings dirty.
        layoutContainerToolbar.invalidateAll();
        requestRebind();
    }

    static {
        // Sized at 4, one entry per slot. setIncludes(0, ...) places the include under the root
        // view, stores it in slot 1 and binds it with layout_toolbar_extension.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_extension"},
            new int[] {1},
            new int[] {com.melvarel.pdfviewer.pdfreader.R.layout.layout_toolbar_extension});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_container_extension, 2);
        sViewsWithIds.put(R.id.fl_container_choose_image, 3);
    }

}
