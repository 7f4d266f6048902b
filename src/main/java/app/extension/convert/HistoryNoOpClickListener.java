package app.extension.convert;

import android.view.View;

/**
 * Shared stateless instance. A click routed here has no effect.
 */
public final class HistoryNoOpClickListener implements View.OnClickListener {
    public static final HistoryNoOpClickListener INSTANCE = new HistoryNoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
