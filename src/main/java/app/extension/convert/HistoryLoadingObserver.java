package app.extension.convert;

import android.view.View;

import androidx.lifecycle.Observer;

import com.melvarel.pdfviewer.pdfreader.models.PdfModels;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Refreshes ads while loading. When loading ends, it toggles the empty view from the current list.
 */
public final class HistoryLoadingObserver implements Observer {
    public final ScreenshotFragment fragment;

    public HistoryLoadingObserver(ScreenshotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        ScreenshotFragment this$0 = this.fragment;
        Boolean isLoadingData = (Boolean) value;
        int i = ScreenshotFragment.initialPosition;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null loading flag throws here rather than on unboxing.
        Intrinsics.checkNotNullExpressionValue(isLoadingData, "isLoadingData");
        if (isLoadingData) {
            this$0.refreshAdsSafely();
        } else {
            List<PdfModels> value2 = this$0.getViewModel().getPdfList().getValue();
            // pdfList starts as an empty list, so it has a value here. The list must be posted
            // before loading turns false.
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
            // Called after the empty view is set, whichever branch ran.
            this$0.refreshOnUiThread();
        }
    }
}
