package app.extension.convert;

import androidx.lifecycle.Observer;

import app.ads.ui.PdfListAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Passes each emitted list straight to the fragment's adapter.
 */
public final class FavoritesListObserver implements Observer {
    public final ExtensionImageFragment fragment;

    public FavoritesListObserver(ExtensionImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        ExtensionImageFragment this$0 = this.fragment;
        List arrayList = (List) value;
        int i = ExtensionImageFragment.NO_REQUEST_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PdfListAdapter adapter = this$0.adapter;
        // While the adapter is null, the emitted list is discarded, not stored. The adapter only
        // gets data from a later emission.
        if (adapter != null) {
            Intrinsics.checkNotNullExpressionValue(arrayList, "it");
            adapter.setPdfList(arrayList);
        }
    }
}
