/*
 * Holds two FrameLayout containers and the binding of an included toolbar layout for one screen.
 * The toolbar comes as a binding object, so its views are reached through that object's own
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ExtensionBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout flContainageChooseExtension;

    @NonNull
    public final android.widget.FrameLayout flContainageExtension;

    @NonNull
    public final app.databinding.ExtensionToolbarBaseBinding layoutContainerToolbar;

    /**
     * The toolbarLayoutExtension argument is stored as layoutContainerToolbar.
     */
    public ExtensionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flContainageChooseExtension, android.widget.FrameLayout flContainageExtension, app.databinding.ExtensionToolbarBaseBinding toolbarLayoutExtension) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainageChooseExtension = flContainageChooseExtension;
        this.flContainageExtension = flContainageExtension;
        this.layoutContainerToolbar = toolbarLayoutExtension;
    }
}
