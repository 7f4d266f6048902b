/*
 * Drives the PdfToImageFragment's loading dialog and its spaceView from a Boolean loading flag. A
 * true value only shows the dialog. A false value reads the view model's current PDF list, hides
 * spaceView when the list has entries and shows it when the list is empty, then dismisses the
 * dialog. The observer keeps no state and reads everything through the fragment on each emission.
 */
package app.extension.convert;

import android.view.View;

import androidx.lifecycle.Observer;

import com.melvarel.pdfviewer.pdfreader.models.PdfModels;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Shows the loading dialog while loading. When loading ends, it toggles spaceView from the current list.
 */
public final class PdfToImageLoadingObserver implements Observer {
    public final PdfToImageFragment fragment;

    public PdfToImageLoadingObserver(PdfToImageFragment fragment) {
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
                View view = fragment.getBinding().spaceView;
                Intrinsics.checkNotNullExpressionValue(view, "binding.layoutContainerEmpty");
                fragment.hideView(view);
            } else {
                View view2 = fragment.getBinding().spaceView;
                Intrinsics.checkNotNullExpressionValue(view2, "binding.layoutContainerEmpty");
                fragment.showView(view2);
            }
            // Called after spaceView is set, whichever branch ran.
            fragment.dismissLoadingDialog();
        }
    }
}
