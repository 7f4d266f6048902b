/*
 * Pushes each new PDF list emitted by the observed LiveData into the fragment's fileAdapter.
 */
package app.extension.convert;

import androidx.lifecycle.Observer;

import app.ads.ui.PdfListAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FilesListObserver implements Observer {
    public final ExtensionChooserFragment fragment;

    public FilesListObserver(ExtensionChooserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        List pdfModels = (List) value;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        PdfListAdapter adapter = fragment.fileAdapter;
        // If the adapter is not built yet, the list is dropped rather than kept for later; a null
        // list fails the check below with an exception.
        if (adapter != null) {
            Intrinsics.checkNotNullExpressionValue(pdfModels, "it");
            adapter.setPdfList(pdfModels);
        }
    }
}
