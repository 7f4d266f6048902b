/*
 * Abstract binding base that holds a single ImageView, stored as ivLogoSplash from the
 * constructor's imageView argument, with no other state.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivLogoSplash;

    public ImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLogoSplash = imageView;
    }

}
