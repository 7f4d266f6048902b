/*
 * Abstract binding base holding sixteen views. Five options, named Bookmark, DeletePdf, GoToPage,
 * Mode and OrientationScroll, each have an ll LinearLayout, an iv ImageView and a tv TextView
 * field, plus a root LinearLayout. The constructor assigns every parameter to the field of the
 * same name, keeping all sixteen.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ReaderMenuBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBookmarkPdf;

    @NonNull
    public final ImageView ivDeletePdf;

    @NonNull
    public final ImageView ivGoToPage;

    @NonNull
    public final ImageView ivMode;

    @NonNull
    public final ImageView ivOrientationScroll;

    @NonNull
    public final LinearLayout llBookmark;

    @NonNull
    public final LinearLayout llDeletePdf;

    @NonNull
    public final LinearLayout llGoToPage;

    @NonNull
    public final LinearLayout llMode;

    @NonNull
    public final LinearLayout llOrientationScroll;

    /**
     * Receives index 0 of ReaderMenuBinding's array, the one index without a viewIdIndices entry.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tvBookmarkPdf;

    @NonNull
    public final TextView tvDeletePdf;

    @NonNull
    public final TextView tvGoToPage;

    @NonNull
    public final TextView tvMode;

    @NonNull
    public final TextView tvOrientationScroll;

    /**
     * Parameters are grouped by type and ordered by name within each group. ReaderMenuBinding
     * supplies them by position, so two same-typed arguments swapped by mistake would still
     * compile and bind the wrong views.
     */
    public ReaderMenuBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBookmarkPdf, ImageView ivDeletePdf, ImageView ivGoToPage, ImageView ivMode, ImageView ivOrientationScroll, LinearLayout llBookmark, LinearLayout llDeletePdf, LinearLayout llGoToPage, LinearLayout llMode, LinearLayout llOrientationScroll, LinearLayout rootLayout, TextView tvBookmarkPdf, TextView tvDeletePdf, TextView tvGoToPage, TextView tvMode, TextView tvOrientationScroll) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBookmarkPdf = ivBookmarkPdf;
        this.ivDeletePdf = ivDeletePdf;
        this.ivGoToPage = ivGoToPage;
        this.ivMode = ivMode;
        this.ivOrientationScroll = ivOrientationScroll;
        this.llBookmark = llBookmark;
        this.llDeletePdf = llDeletePdf;
        this.llGoToPage = llGoToPage;
        this.llMode = llMode;
        this.llOrientationScroll = llOrientationScroll;
        this.rootLayout = rootLayout;
        this.tvBookmarkPdf = tvBookmarkPdf;
        this.tvDeletePdf = tvDeletePdf;
        this.tvGoToPage = tvGoToPage;
        this.tvMode = tvMode;
        this.tvOrientationScroll = tvOrientationScroll;
    }

}
