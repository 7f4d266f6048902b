/*
 * Click listener that keeps an adapter and a position but ignores every click; onClick reads
 * neither field.
 */
package app.ads.ui;

import android.view.View;

public final class OwnerClickListener implements View.OnClickListener {
    public final ChooseImageAdapter owner;
    public final int position;

    public OwnerClickListener(ChooseImageAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Clicks are ignored.
    }
}
