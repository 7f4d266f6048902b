/*
 * Forwards each list that an observed LiveData emits to the image fragment's adapter. The value
 * arrives untyped and is cast to List, so a value of another type throws ClassCastException. A
 * null list passes the cast but throws on the non-null check once an adapter exists.
 */
package app.extension.convert;

import androidx.lifecycle.Observer;

import app.ads.ui.PdfListAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Passes each emitted list straight to the fragment's adapter.
 */
public final class ExtensionImageListObserver implements Observer {
    public final ExtensionImageFragment fragment;

    public ExtensionImageListObserver(ExtensionImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        List arrayList = (List) value;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        PdfListAdapter adapter = fragment.adapter;
        // While the adapter is null, the emitted list is discarded, not stored. The adapter only
        // gets data from a later emission.
        if (adapter != null) {
            Intrinsics.checkNotNullExpressionValue(arrayList, "it");
            adapter.setPdfList(arrayList);
        }
    }
}
