package app.extension.convert;

import android.view.View;

/**
 * Shared stateless instance. A click routed here has no effect.
 */
public final class ProgressNoOpClickListener implements View.OnClickListener {
    public static final ProgressNoOpClickListener INSTANCE = new ProgressNoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
