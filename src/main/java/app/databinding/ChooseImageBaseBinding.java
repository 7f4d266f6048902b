/*
 * Exposes the views of a screen that pages through images with a ViewPager2 and offers rows of
 * action icons and labels, all as public final fields. A subclass maps the views from the inflated
 * layout and hands them to the constructor in its parameter order. The class also carries an
 * untyped handler that setHandler() stores and getHandler() returns, with no effect on binding
 * state.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ChooseImageBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivAddPage;

    @NonNull
    public final android.widget.ImageView ivBackChooseImage;

    @NonNull
    public final android.widget.ImageView ivCrop;

    @NonNull
    public final android.widget.ImageView ivDeleteImage;

    @NonNull
    public final android.widget.ImageView ivReorder;

    @NonNull
    public final android.widget.ImageView ivRotate;

    @NonNull
    public final android.widget.LinearLayout llAddPage;

    @NonNull
    public final android.widget.LinearLayout llContainerAds;

    @NonNull
    public final android.widget.LinearLayout llCrop;

    @NonNull
    public final android.widget.LinearLayout llDeleteImage;

    @NonNull
    public final android.widget.LinearLayout llRenameConvert;

    @NonNull
    public final android.widget.LinearLayout llReorderPage;

    @NonNull
    public final android.widget.LinearLayout llRotate;

    @NonNull
    public final android.widget.TextView tvConvertPdf;

    /**
     * Filled from the tvNameConvert argument. The field name differs from the parameter name.
     */
    @NonNull
    public final android.widget.TextView nameText;

    @NonNull
    public final android.widget.TextView tvPage;

    /**
     * Filled from the vpChooseImage argument.
     */
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 imagePager;

    /**
     * The subclass fills this with the view from slot 0, the layout's root.
     */
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    /**
     * Views arrive grouped by type (ImageView, LinearLayout, RelativeLayout, TextView, ViewPager2)
     * and sorted by name within each group. Two views of the same type passed in the wrong order
     * still compile and land in the wrong field, so callers must keep this exact order.
     */
    public ChooseImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivAddPage, android.widget.ImageView ivBackChooseImage, android.widget.ImageView ivCrop, android.widget.ImageView ivDeleteImage, android.widget.ImageView ivReorder, android.widget.ImageView ivRotate, android.widget.LinearLayout llAddPage, android.widget.LinearLayout llBottom, android.widget.LinearLayout llContainerAds, android.widget.LinearLayout llCrop, android.widget.LinearLayout llDeleteImage, android.widget.LinearLayout llRenameConvert, android.widget.LinearLayout llReorderPage, android.widget.LinearLayout llRotate, android.widget.LinearLayout llToolbar, android.widget.RelativeLayout rootLayout, android.widget.TextView tvAddPage, android.widget.TextView tvConvertPdf, android.widget.TextView tvCrop, android.widget.TextView tvDeleteImage, android.widget.TextView tvNameConvert, android.widget.TextView tvPage, android.widget.TextView tvReorder, android.widget.TextView tvRotate, androidx.viewpager2.widget.ViewPager2 vpChooseImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAddPage = ivAddPage;
        this.ivBackChooseImage = ivBackChooseImage;
        this.ivCrop = ivCrop;
        this.ivDeleteImage = ivDeleteImage;
        this.ivReorder = ivReorder;
        this.ivRotate = ivRotate;
        this.llAddPage = llAddPage;
        this.llContainerAds = llContainerAds;
        this.llCrop = llCrop;
        this.llDeleteImage = llDeleteImage;
        this.llRenameConvert = llRenameConvert;
        this.llReorderPage = llReorderPage;
        this.llRotate = llRotate;
        this.rootLayout = rootLayout;
        this.tvConvertPdf = tvConvertPdf;
        this.nameText = tvNameConvert;
        this.tvPage = tvPage;
        this.imagePager = vpChooseImage;
    }

    /**
     * The layout's handler variable, set by the screen. No expression of the layout reads it.
     */
    @androidx.annotation.Nullable
    protected Object mHandler;

    /**
     * Only assigns the field. No dirty flag is set and no rebind is requested.
     */
    public void setHandler(@androidx.annotation.Nullable Object handler) {
        this.mHandler = handler;
    }

    @androidx.annotation.Nullable
    public Object getHandler() {
        return mHandler;
    }
}
