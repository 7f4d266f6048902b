/*
 * Abstract holder for the single root RelativeLayout of a screen, stored once by the constructor;
 * everything else a binding needs comes from ViewDataBinding and the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the reorder-page tool screen: only its root.
 */
public abstract class RootLayoutBaseBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    public RootLayoutBaseBinding(Object bindingComponent, @NonNull View view, int localFieldCount, @NonNull RelativeLayout rootLayout) {
        super(bindingComponent, view, localFieldCount);
        this.rootLayout = rootLayout;
    }
}
