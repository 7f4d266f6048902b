/*
 * Holds direct references to an extension screen's toolbar views: back icon, remove-ads icon,
 * search icon and title text. A concrete subclass finds these views and passes them to the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ExtensionToolbarBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBackExtension;
    @NonNull
    public final ImageView imgRemoveAds;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView imgSearch;

    /**
     * Parameters come as remove-ads, search, back, then title, which is not the field order;
     * callers must keep that sequence.
     */
    public ExtensionToolbarBaseBinding(Object bindingComponent, @NonNull View view, int localFieldCount, @NonNull ImageView removeAdsIcon, @NonNull ImageView searchIcon, @NonNull ImageView backIcon, @NonNull TextView nameText) {
        super(bindingComponent, view, localFieldCount);
        this.ivBackExtension = backIcon;
        this.imgRemoveAds = removeAdsIcon;
        this.imgSearch = searchIcon;
        this.tvTitle = nameText;
    }
}
