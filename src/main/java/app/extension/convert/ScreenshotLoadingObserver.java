/*
 * Drives the ScreenshotFragment's loading dialog and its layoutContainerEmpty view from a Boolean
 * loading flag. A true value only shows the dialog. A false value reads the view model's current
 * PDF list, hides the empty view when the list has entries and shows it when the list is empty,
 * then dismisses the dialog. The observer keeps no state and reads everything through the fragment
 * on each emission.
 */
package app.extension.convert;

import android.view.View;

import androidx.lifecycle.Observer;

import com.melvarel.pdfviewer.pdfreader.models.PdfModels;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Shows the loading dialog while loading. When loading ends, it toggles the empty view from the current list.
 */
public final class ScreenshotLoadingObserver implements Observer {
    public final ScreenshotFragment fragment;

    public ScreenshotLoadingObserver(ScreenshotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // A value that is not a Boolean fails this cast with a ClassCastException.
        Boolean isLoadingData = (Boolean) value;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // A null loading flag throws here rather than on unboxing.
        Intrinsics.checkNotNullExpressionValue(isLoadingData, "isLoadingData");
        if (isLoadingData) {
            fragment.showLoadingDialog();
        } else {
            // The list comes from the view model, not from this emission, so it reflects whatever
            // value was set last.
            List<PdfModels> pdfList = fragment.getViewModel().getPdfList().getValue();
            // pdfList starts as an empty list, so it has a value here. The list must be posted
            // before loading turns false.
            Intrinsics.checkNotNull(pdfList);
            if (!pdfList.isEmpty()) {
                View view = fragment.getBinding().layoutContainerEmpty;
                Intrinsics.checkNotNullExpressionValue(view, "binding.layoutContainerEmpty");
                fragment.hideView(view);
            } else {
                View view2 = fragment.getBinding().layoutContainerEmpty;
                Intrinsics.checkNotNullExpressionValue(view2, "binding.layoutContainerEmpty");
                fragment.showView(view2);
            }
            // Called after the empty view is set, whichever branch ran.
            fragment.dismissLoadingDialog();
        }
    }
}
