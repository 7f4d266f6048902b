/*
 * Holds final references to the views of a crop screen so callers reach them without lookups: a
 * CropImageView, back and tick ImageViews, and six option groups named 11, 169, 34, 43, 916 and
 * Custom, each with a LinearLayout, an ImageView and a TextView field. The constructor takes 24
 * views after the three ViewDataBinding arguments and stores 23 of them. CropImageBinding supplies
 * them from its mapBindings array.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.libs.crop.CropImageView;

public abstract class CropImageBaseBinding extends ViewDataBinding {

    /**
     * Named clBottom but typed and filled as a LinearLayout from the llBottom argument; in
     * CropImageBinding that is mapBindings index 5, the view with id ll_bottom.
     */
    @NonNull
    public final LinearLayout clBottom;

    @NonNull
    public final CropImageView cropImageView;

    @NonNull
    public final ImageView ivBackCrop;

    @NonNull
    public final ImageView ivCrop11;

    @NonNull
    public final ImageView ivCrop169;

    @NonNull
    public final ImageView ivCrop34;

    @NonNull
    public final ImageView ivCrop43;

    @NonNull
    public final ImageView ivCrop916;

    @NonNull
    public final ImageView ivCropCustom;

    @NonNull
    public final ImageView ivTickCrop;

    @NonNull
    public final LinearLayout llCrop11;

    @NonNull
    public final LinearLayout llCrop169;

    @NonNull
    public final LinearLayout llCrop34;

    @NonNull
    public final LinearLayout llCrop43;

    @NonNull
    public final LinearLayout llCrop916;

    @NonNull
    public final LinearLayout llCropCustom;

    /**
     * Receives index 0 of CropImageBinding's bindings array, the only index there without a
     * viewIdIndices entry.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView tvCrop11;

    @NonNull
    public final TextView tvCrop169;

    @NonNull
    public final TextView tvCrop34;

    @NonNull
    public final TextView tvCrop43;

    @NonNull
    public final TextView tvCrop916;

    @NonNull
    public final TextView tvCropCustom;

    /**
     * llToolbar is taken but not kept, llBottom is kept as clBottom. CropImageBinding passes all
     * 26 views by position, so swapping two parameters of the same type still compiles and runs,
     * with the wrong views bound.
     */
    public CropImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, CropImageView cropImageView, ImageView ivBackCrop, ImageView ivCrop11, ImageView ivCrop169, ImageView ivCrop34, ImageView ivCrop43, ImageView ivCrop916, ImageView ivCropCustom, ImageView ivTickCrop, LinearLayout llBottom, LinearLayout llCrop11, LinearLayout llCrop169, LinearLayout llCrop34, LinearLayout llCrop43, LinearLayout llCrop916, LinearLayout llCropCustom, LinearLayout llToolbar, RelativeLayout rootLayout, TextView tvCrop11, TextView tvCrop169, TextView tvCrop34, TextView tvCrop43, TextView tvCrop916, TextView tvCropCustom) {
        // CropImageBinding passes 0 as _localFieldCount, so ViewDataBinding tracks no observable
        // fields for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.clBottom = llBottom;
        this.cropImageView = cropImageView;
        this.ivBackCrop = ivBackCrop;
        this.ivCrop11 = ivCrop11;
        this.ivCrop169 = ivCrop169;
        this.ivCrop34 = ivCrop34;
        this.ivCrop43 = ivCrop43;
        this.ivCrop916 = ivCrop916;
        this.ivCropCustom = ivCropCustom;
        this.ivTickCrop = ivTickCrop;
        this.llCrop11 = llCrop11;
        this.llCrop169 = llCrop169;
        this.llCrop34 = llCrop34;
        this.llCrop43 = llCrop43;
        this.llCrop916 = llCrop916;
        this.llCropCustom = llCropCustom;
        this.rootLayout = rootLayout;
        this.tvCrop11 = tvCrop11;
        this.tvCrop169 = tvCrop169;
        this.tvCrop34 = tvCrop34;
        this.tvCrop43 = tvCrop43;
        this.tvCrop916 = tvCrop916;
        this.tvCropCustom = tvCropCustom;
    }

}
