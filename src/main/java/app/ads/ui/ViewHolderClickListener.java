package app.ads.ui;

import android.view.View;

import app.listener.ItemActionListener;

/**
 * Forwards a row click to the adapter's listener, using the holder's adapter position at click time.
 */
public final class ViewHolderClickListener implements View.OnClickListener {
    public final PdfListAdapter owner;
    public final PdfListAdapter.PdfViewHolder holder;

    public ViewHolderClickListener(PdfListAdapter owner, PdfListAdapter.PdfViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ItemActionListener listener = owner.getListener();
        // The listener is read on each click, so a null listener drops the click.
        if (listener != null) {
            listener.onItemClick(holder.getAdapterPosition());
        }
    }
}
