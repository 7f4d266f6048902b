/*
 * Holds the views of an image viewer screen: back and delete icons, a zoomable
 * SubsamplingScaleImageView, a ViewPager, a RecyclerView of images, and a LinearLayout stored as
 * adsLayout. A subclass finds them and passes them once to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public abstract class ViewImageBaseBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout adsLayout;
    @NonNull
    public final ViewPager imagePager;
    @NonNull
    public final ImageView ivBackScreenshot;
    @NonNull
    public final RecyclerView imageList;
    @NonNull
    public final ImageView ivDeleteScreenshot;
    @NonNull
    public final SubsamplingScaleImageView scaleImageView;

    /**
     * Arguments follow the order back, delete, ads layout, toolbar, list, zoom view, pager, which
     * differs from the field order; keep each aligned with its parameter name.
     */
    public ViewImageBaseBinding(Object bindingComponent, @NonNull View view, int localFieldCount, @NonNull ImageView backIcon, @NonNull ImageView deleteIcon, @NonNull LinearLayout adsLayout, @NonNull RelativeLayout toolbarLayout, @NonNull RecyclerView imageList, @NonNull SubsamplingScaleImageView scaleImageView, @NonNull ViewPager imagePager) {
        super(bindingComponent, view, localFieldCount);
        this.ivBackScreenshot = backIcon;
        this.ivDeleteScreenshot = deleteIcon;
        this.adsLayout = adsLayout;
        this.imageList = imageList;
        this.scaleImageView = scaleImageView;
        this.imagePager = imagePager;
    }
}
