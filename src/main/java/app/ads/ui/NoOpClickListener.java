/*
 * Stateless click listener that ignores every click; callers can share the single INSTANCE.
 */
package app.ads.ui;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // NoOp.
    }
}
