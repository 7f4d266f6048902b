/*
 * Abstract holder of the four exit-dialog views, filled once by a subclass constructor and never
 * reassigned. inflate is the entry point: it inflates dialog_exit_app detached from any parent and
 * lets the data binding library choose and build the concrete binding, so callers get the views
 * without naming the subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.melvarel.pdfviewer.pdfreader.R;

/**
 * Views of the exit dialog: the native ad slot inside layoutAds, and the exit image inside
 * layoutNoAds, which shows instead when ads are removed.
 */
public abstract class DialogExitAppBinding extends ViewDataBinding {

    @NonNull
    public final ImageView exitImage;
    @NonNull
    public final View layoutAds;
    @NonNull
    public final View layoutNoAds;
    @NonNull
    public final LinearLayout lnAds;

    public DialogExitAppBinding(Object bindingComponent, @NonNull View view, int localFieldCount, @NonNull ImageView exitImage, @NonNull View layoutAds, @NonNull View layoutNoAds, @NonNull LinearLayout lnAds) {
        super(bindingComponent, view, localFieldCount);
        this.exitImage = exitImage;
        this.layoutAds = layoutAds;
        this.layoutNoAds = layoutNoAds;
        this.lnAds = lnAds;
    }

    @NonNull
    public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false for attach mean the caller must place the returned root into its
        // dialog itself.
        return ViewDataBinding.<DialogExitAppBinding>inflateInternal(inflater, R.layout.dialog_exit_app, null, false, null);
    }
}
