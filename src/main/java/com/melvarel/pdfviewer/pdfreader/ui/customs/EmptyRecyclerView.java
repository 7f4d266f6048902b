/*
 * Shows an optional empty view in place of the list's content whenever the adapter has no items.
 * An observer registered on the current adapter rechecks the item count after every change,
 * insertion or removal, and setAdapter and setEmptyView recheck it at once.
 */
package com.melvarel.pdfviewer.pdfreader.ui.customs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView {
    @Nullable
    public View emptyView;

    @NonNull
    public final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
        }
    };

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter currentAdapter = getAdapter();
        // The old adapter is detached first so it stops toggling this view after a swap.
        if (currentAdapter != null) currentAdapter.unregisterAdapterDataObserver(dataObserver);
        super.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(dataObserver);
        updateEmptyState();
    }

    public void setEmptyView(@Nullable View emptyView) {
        this.emptyView = emptyView;
        updateEmptyState();
    }

    public void updateEmptyState() {
        Adapter adapter = getAdapter();

        // With no empty view or no adapter, visibility is left as it was. Otherwise 0 items shows
        // it and 3 items hides it.
        if (emptyView != null && adapter != null) {
            emptyView.setVisibility(adapter.getItemCount() > 0 ? GONE : VISIBLE);
        }
    }
}
