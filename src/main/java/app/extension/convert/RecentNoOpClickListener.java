package app.extension.convert;

import android.view.View;

/**
 * Shared stateless instance. A click routed here has no effect.
 */
public final class RecentNoOpClickListener implements View.OnClickListener {
    public static final RecentNoOpClickListener INSTANCE = new RecentNoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
