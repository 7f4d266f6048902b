/*
 * Abstract store for three remove-ads dialog views, set once through the constructor and final
 * afterwards; the subclass decides which found view fills which parameter. The root is not kept
 * here, so a subclass that needs it holds its own field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the remove-ads dialog: the close icon, the picture and the remove-ads button.
 */
public abstract class RemoveAdsBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icExit;
    @NonNull
    public final ImageView imgRemoveAds;
    @NonNull
    public final LinearLayout llRemoveAds;

    public RemoveAdsBaseBinding(Object bindingComponent, @NonNull View view, int localFieldCount, @NonNull ImageView icExit, @NonNull ImageView imgRemoveAds, @NonNull LinearLayout llRemoveAds) {
        super(bindingComponent, view, localFieldCount);
        this.icExit = icExit;
        this.imgRemoveAds = imgRemoveAds;
        this.llRemoveAds = llRemoveAds;
    }
}
