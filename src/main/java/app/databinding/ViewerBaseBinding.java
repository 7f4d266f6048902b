package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * Views of the PDF viewer screen. toolBar and toolBarMenu are bindings of included layouts,
 * reached through their own fields rather than as views.
 */
public abstract class ViewerBaseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

    @NonNull
    public final ToolbarBinding toolBar;

    @NonNull
    public final ToolbarMenuBinding toolBarMenu;

    @NonNull
    public final PDFView pdfView;

    @NonNull
    public final LinearLayout llViewerLayout;

    @NonNull
    public final TextView txtPageCount;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * toolbarInclude is stored as toolBar and menuInclude as toolBarMenu. The parameter names
     * differ from the field names.
     */
    public ViewerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, app.databinding.ToolbarBinding toolbarInclude, app.databinding.ToolbarMenuBinding menuInclude, LinearLayout bottomLayout, PDFView pdfView, RelativeLayout rootLayout, LinearLayout llViewerLayout, TextView txtPageCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolBar = toolbarInclude;
        this.toolBarMenu = menuInclude;
        this.bottomLayout = bottomLayout;
        this.pdfView = pdfView;
        this.rootLayout = rootLayout;
        this.llViewerLayout = llViewerLayout;
        this.txtPageCount = txtPageCount;
    }
}
