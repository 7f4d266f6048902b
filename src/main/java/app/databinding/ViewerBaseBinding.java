package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * Views of the PDF viewer screen. layoutToolbar and layoutNavigationBottom are bindings of
 * included layouts, reached through their own fields rather than as views.
 */
public abstract class ViewerBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContainerAds;

    @NonNull
    public final PdfToolbarBaseBinding layoutToolbar;

    @NonNull
    public final ReaderMenuBaseBinding layoutNavigationBottom;

    @NonNull
    public final PDFView pdfView;

    @NonNull
    public final LinearLayout toolbarLayout;

    @NonNull
    public final TextView txtPageCount;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * toolbarInclude is stored as layoutToolbar and menuInclude as layoutNavigationBottom. The
     * parameter names differ from the field names.
     */
    public ViewerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, app.databinding.ReaderMenuBaseBinding menuInclude, app.databinding.PdfToolbarBaseBinding toolbarInclude, LinearLayout bottomLayout, PDFView pdfView, RelativeLayout rootLayout, LinearLayout llViewerLayout, TextView txtPageCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutToolbar = toolbarInclude;
        this.layoutNavigationBottom = menuInclude;
        this.llContainerAds = bottomLayout;
        this.pdfView = pdfView;
        this.rootLayout = rootLayout;
        this.toolbarLayout = llViewerLayout;
        this.txtPageCount = txtPageCount;
    }
}
