/*
 * Holds final references to every view of a feature grid screen. These are the tile containers for
 * screenshot, premium, word, PDF-to-image, image, text and page reordering; the read-more block;
 * the rate, share, feedback and remove-ads rows; and the icons inside them. A subclass fills all
 * twenty-six fields once in its constructor, and because each is final, none can be reassigned
 * afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FeatureGridBaseBinding extends ViewDataBinding {

    /**
     * Every field is final and non-null, so the subclass must supply a view of the exact widget
     * type for each. A wrong type fails its cast with ClassCastException before this constructor
     * runs.
     */
    @NonNull
    public final ImageView adsCornerIcon;
    @NonNull
    public final LinearLayout feedbackLayout;
    @NonNull
    public final ImageView documentIcon;
    @NonNull
    public final ImageView feedbackIcon;
    @NonNull
    public final ImageView imageIcon;
    @NonNull
    public final LinearLayout imageLayout;
    @NonNull
    public final ImageView pdfToImageIcon;
    @NonNull
    public final LinearLayout pdfToImageLayout;
    @NonNull
    public final ImageView premiumIcon;
    @NonNull
    public final RelativeLayout premiumLayout;
    @NonNull
    public final RelativeLayout readMoreBackgroundLayout;
    @NonNull
    public final RelativeLayout readMoreFilesLayout;
    @NonNull
    public final ImageView rateIcon;
    @NonNull
    public final LinearLayout rateLayout;
    @NonNull
    public final LinearLayout reorderPageLayout;
    @NonNull
    public final ImageView reorderPageIcon;
    @NonNull
    public final ImageView screenshotIcon;
    @NonNull
    public final RelativeLayout screenshotLayout;
    @NonNull
    public final ImageView shareAppIcon;
    @NonNull
    public final LinearLayout shareAppLayout;
    /**
     * The outermost view of the layout rather than a tile; it is the view whose tag the subclass
     * clears after construction.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView textIcon;
    @NonNull
    public final LinearLayout textLayout;
    @NonNull
    public final LinearLayout removeAdsDebugLayout;
    @NonNull
    public final ImageView wordIcon;
    @NonNull
    public final LinearLayout wordLayout;

    /**
     * Parameters are grouped by widget type: twelve ImageViews, then nine LinearLayouts, then five
     * RelativeLayouts. Inside each group the order differs from the field declarations. Swapping
     * two arguments of the same type still compiles but wires the wrong view to the field, so
     * match each argument to its parameter name.
     */
    public FeatureGridBaseBinding(Object bindingComponent, @NonNull View view, int localFieldCount, @NonNull ImageView adsCornerIcon, @NonNull ImageView documentIcon, @NonNull ImageView imageIcon, @NonNull ImageView pdfToImageIcon, @NonNull ImageView premiumIcon, @NonNull ImageView reorderPageIcon, @NonNull ImageView screenshotIcon, @NonNull ImageView textIcon, @NonNull ImageView wordIcon, @NonNull ImageView feedbackIcon, @NonNull ImageView rateIcon, @NonNull ImageView shareAppIcon, @NonNull LinearLayout imageLayout, @NonNull LinearLayout pdfToImageLayout, @NonNull LinearLayout reorderPageLayout, @NonNull LinearLayout textLayout, @NonNull LinearLayout wordLayout, @NonNull LinearLayout feedbackLayout, @NonNull LinearLayout rateLayout, @NonNull LinearLayout removeAdsDebugLayout, @NonNull LinearLayout shareAppLayout, @NonNull RelativeLayout readMoreBackgroundLayout, @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout premiumLayout, @NonNull RelativeLayout readMoreFilesLayout, @NonNull RelativeLayout screenshotLayout) {
        // localFieldCount goes straight to ViewDataBinding; with no observable layout variables
        // the subclass passes 0.
        super(bindingComponent, view, localFieldCount);
        this.adsCornerIcon = adsCornerIcon;
        this.documentIcon = documentIcon;
        this.feedbackIcon = feedbackIcon;
        this.feedbackLayout = feedbackLayout;
        this.imageIcon = imageIcon;
        this.imageLayout = imageLayout;
        this.pdfToImageIcon = pdfToImageIcon;
        this.pdfToImageLayout = pdfToImageLayout;
        this.premiumIcon = premiumIcon;
        this.premiumLayout = premiumLayout;
        this.readMoreBackgroundLayout = readMoreBackgroundLayout;
        this.readMoreFilesLayout = readMoreFilesLayout;
        this.rateIcon = rateIcon;
        this.rateLayout = rateLayout;
        this.reorderPageLayout = reorderPageLayout;
        this.reorderPageIcon = reorderPageIcon;
        this.screenshotIcon = screenshotIcon;
        this.screenshotLayout = screenshotLayout;
        this.shareAppIcon = shareAppIcon;
        this.shareAppLayout = shareAppLayout;
        this.rootLayout = rootLayout;
        this.textIcon = textIcon;
        this.textLayout = textLayout;
        this.removeAdsDebugLayout = removeAdsDebugLayout;
        this.wordIcon = wordIcon;
        this.wordLayout = wordLayout;
    }
}
