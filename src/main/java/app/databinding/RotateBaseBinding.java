/*
 * Holds the views of a rotate screen: back, tick and rotate icons, a preview ImageView, toolbar
 * and bottom LinearLayouts, a rotate row and the root RelativeLayout. A subclass maps the views
 * from the inflated layout and passes them in. The constructor stores them as public final fields,
 * some under names that differ from the parameters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RotateBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivBackRotate;

    @NonNull
    public final android.widget.ImageView ivRotate;

    @NonNull
    public final android.widget.ImageView ivTickRotate;

    @NonNull
    public final android.widget.LinearLayout llRotate;

    @NonNull
    public final android.widget.LinearLayout llToolbar;

    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    @NonNull
    public final ImageView rotateImageView;

    @NonNull
    public final android.widget.LinearLayout rotateLayout;

    /**
     * Views arrive grouped by type and sorted by name within each group. The llBottom argument is
     * stored as rotateLayout.
     */
    public RotateBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivBackRotate, android.widget.ImageView ivRotate, android.widget.ImageView ivTickRotate, android.widget.LinearLayout llBottom, android.widget.LinearLayout llRotate, android.widget.LinearLayout llToolbar, android.widget.RelativeLayout rootLayout, ImageView rotateImageView, android.widget.TextView tvRotate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBackRotate = ivBackRotate;
        this.ivRotate = ivRotate;
        this.ivTickRotate = ivTickRotate;
        this.llRotate = llRotate;
        this.llToolbar = llToolbar;
        this.rootLayout = rootLayout;
        this.rotateImageView = rotateImageView;
        this.rotateLayout = llBottom;
    }
}
