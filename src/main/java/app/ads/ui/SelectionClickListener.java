/*
 * Reports the position fixed at construction to the owner adapter's listener first, then marks
 * that position selected in the same adapter.
 */
package app.ads.ui;

import android.view.View;

public final class SelectionClickListener implements View.OnClickListener {
    public final ImageViewAdapter owner;
    public final int position;

    public SelectionClickListener(ImageViewAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        owner.listener.onItemClick(position);
        owner.setSelectedPosition(position);
    }
}
