/*
 * Abstract binding base for the screenshot screen. It stores four of the six views its constructor
 * takes: cropImageView, ivDeleteScreenshot, ivShareScreenshot and tvDoneScreenshot. The bottom and
 * rlToolbarScreenshot arguments are accepted but not stored, so nothing reached through this class
 * refers to them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.libs.crop.CropImageView;

public abstract class ScreenshotCropBaseBinding extends ViewDataBinding {

    @NonNull
    public final CropImageView cropImageView;

    @NonNull
    public final ImageView ivDeleteScreenshot;

    @NonNull
    public final ImageView ivShareScreenshot;

    @NonNull
    public final TextView tvDoneScreenshot;

    public ScreenshotCropBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout bottom, CropImageView cropImageView, ImageView ivDeleteScreenshot, ImageView ivShareScreenshot, RelativeLayout rlToolbarScreenshot, TextView tvDoneScreenshot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cropImageView = cropImageView;
        this.ivDeleteScreenshot = ivDeleteScreenshot;
        this.ivShareScreenshot = ivShareScreenshot;
        this.tvDoneScreenshot = tvDoneScreenshot;
    }

}
