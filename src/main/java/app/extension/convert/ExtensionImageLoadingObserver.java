/*
 * Drives the image fragment's loading state from a Boolean LiveData. True opens the loading
 * dialog. False reads the extension view model's current list, shows spaceView only when that list
 * is empty and then closes the dialog. The list is read from the view model at that moment, not
 * taken from the emission, so the order in which the view model sets its list and its flag decides
 * what is shown.
 */
package app.extension.convert;

import android.view.View;

import androidx.lifecycle.Observer;

import com.melvarel.pdfviewer.pdfreader.models.PdfModels;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Shows the loading dialog while loading. Once loading ends, it shows or hides spaceView to match the list.
 */
public final class ExtensionImageLoadingObserver implements Observer {
    public final ExtensionImageFragment fragment;

    public ExtensionImageLoadingObserver(ExtensionImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // A value that is not a Boolean fails this cast with ClassCastException.
        Boolean isLoadingData = (Boolean) value;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // A null flag throws here instead of failing on unboxing.
        Intrinsics.checkNotNullExpressionValue(isLoadingData, "isLoadingData");
        if (isLoadingData) {
            fragment.showLoadingDialog();
        } else {
            List<PdfModels> pdfList = fragment.getExtensionViewModel().getPdfList().getValue();
            // The extension view model's list must hold a value before loading turns false, or
            // this throws.
            Intrinsics.checkNotNull(pdfList);
            if (!pdfList.isEmpty()) {
                View view = fragment.getBinding().spaceView;
                Intrinsics.checkNotNullExpressionValue(view, "binding.layoutContainerEmpty");
                // Both branches pass the same view to the fragment's own hideView or showView
                // helpers; only emptiness decides which one runs.
                fragment.hideView(view);
            } else {
                View view2 = fragment.getBinding().spaceView;
                Intrinsics.checkNotNullExpressionValue(view2, "binding.layoutContainerEmpty");
                fragment.showView(view2);
            }
            // Runs after spaceView is updated, for both empty and non-empty lists.
            fragment.dismissLoadingDialog();
        }
    }
}
