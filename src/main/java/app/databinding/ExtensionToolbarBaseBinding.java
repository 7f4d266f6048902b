package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ExtensionToolbarBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView removeAdsIcon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView searchIcon;

    /**
     * The parameter order (removeAds, search, back, name) differs from the field order. Subclasses
     * pass views by position, and three of them share the ImageView type. The root layout is kept
     * by the subclass.
     */
    public ExtensionToolbarBaseBinding(Object bindingComponent, @NonNull View view, int localFieldCount, @NonNull ImageView removeAdsIcon, @NonNull ImageView searchIcon, @NonNull ImageView backIcon, @NonNull TextView nameText) {
        super(bindingComponent, view, localFieldCount);
        this.backIcon = backIcon;
        this.removeAdsIcon = removeAdsIcon;
        this.searchIcon = searchIcon;
        this.nameText = nameText;
    }
}
