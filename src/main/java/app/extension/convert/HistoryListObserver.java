package app.extension.convert;

import androidx.lifecycle.Observer;

import app.ads.ui.PdfListAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Passes each emitted list straight to the fragment's adapter.
 */
public final class HistoryListObserver implements Observer {
    public final ScreenshotFragment fragment;

    public HistoryListObserver(ScreenshotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        ScreenshotFragment this$0 = this.fragment;
        List pdfModels = (List) value;
        int i = ScreenshotFragment.initialPosition;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PdfListAdapter adapter = this$0.adapter;
        // With no adapter yet, this list is dropped rather than kept. The adapter gets data only
        // from a later emission.
        if (adapter != null) {
            Intrinsics.checkNotNullExpressionValue(pdfModels, "it");
            adapter.setPdfList(pdfModels);
        }
    }
}
