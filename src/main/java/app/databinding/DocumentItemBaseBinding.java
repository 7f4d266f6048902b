/*
 * Abstract binding base for a document item whose constructor accepts eight views but stores none
 * of them, passing only the three ViewDataBinding arguments on, so subclasses must keep any view
 * they need.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DocumentItemBaseBinding extends ViewDataBinding {

    public DocumentItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgFavorite, ImageView imgIcon, ImageView imgSharePdf, LinearLayout lnAds, RelativeLayout rlRoot, TextView txtName, TextView txtSize, TextView txtTime) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
