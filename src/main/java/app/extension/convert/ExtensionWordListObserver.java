/*
 * Hands each list that an observed LiveData emits to the Word fragment's adapter through
 * setPdfList. The value is cast from Object, so a non-list throws ClassCastException. A null list
 * fails the non-null check whenever an adapter is present.
 */
package app.extension.convert;

import androidx.lifecycle.Observer;

import app.ads.ui.PdfListAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Passes each emitted list straight to the fragment's adapter.
 */
public final class ExtensionWordListObserver implements Observer {
    public final ExtensionWordFragment fragment;

    public ExtensionWordListObserver(ExtensionWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        List pdfModels = (List) value;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        PdfListAdapter adapter = fragment.adapter;
        // With no adapter yet, this list is dropped rather than kept. The adapter gets data only
        // from a later emission.
        if (adapter != null) {
            Intrinsics.checkNotNullExpressionValue(pdfModels, "it");
            adapter.setPdfList(pdfModels);
        }
    }
}
