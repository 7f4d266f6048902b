package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PdfToolbarBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView printIcon;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final ImageView snapScreenIcon;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView nameText;

    /**
     * Four ImageView parameters come first, in the order back, print, share, snapScreen. They are
     * matched only by position, so PdfToolbarBinding passes index 5 before 3 and 4 to fit.
     */
    public PdfToolbarBaseBinding(Object bindingComponent, @NonNull View view, int localFieldCount, @NonNull ImageView backIcon, @NonNull ImageView printIcon, @NonNull ImageView shareIcon, @NonNull ImageView snapScreenIcon, @NonNull RelativeLayout rootLayout, @NonNull TextView nameText) {
        super(bindingComponent, view, localFieldCount);
        this.backIcon = backIcon;
        this.printIcon = printIcon;
        this.shareIcon = shareIcon;
        this.snapScreenIcon = snapScreenIcon;
        this.rootLayout = rootLayout;
        this.nameText = nameText;
    }
}
