package app.extension.convert;

import android.view.View;

import androidx.lifecycle.Observer;

import com.melvarel.pdfviewer.pdfreader.models.PdfModels;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Refreshes ads while loading. Once loading ends, it shows or hides the empty view to match the
 * list.
 */
public final class RecentLoadingObserver implements Observer {
    public final ExtensionWordFragment fragment;

    public RecentLoadingObserver(ExtensionWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        ExtensionWordFragment this$0 = this.fragment;
        Boolean isLoadingData = (Boolean) value;
        int i = ExtensionWordFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null flag throws here instead of failing later on unboxing.
        Intrinsics.checkNotNullExpressionValue(isLoadingData, "isLoadingData");
        if (isLoadingData) {
            this$0.refreshAdsSafely();
        } else {
            List<PdfModels> value2 = this$0.getViewModel().getPdfList().getValue();
            // The list LiveData must already hold a value when loading turns false, or this
            // throws.
            Intrinsics.checkNotNull(value2);
            if (!value2.isEmpty()) {
                View view = this$0.getBinding().layoutContainerEmpty;
                Intrinsics.checkNotNullExpressionValue(view, "binding.layoutContainerEmpty");
                this$0.hideView(view);
            } else {
                View view2 = this$0.getBinding().layoutContainerEmpty;
                Intrinsics.checkNotNullExpressionValue(view2, "binding.layoutContainerEmpty");
                this$0.showView(view2);
            }
            // Runs after the empty view is updated, for both empty and non-empty lists.
            this$0.refreshOnUiThread();
        }
    }
}
