/*
 * A View.OnClickListener whose onClick ignores its view. Setting it on a view makes that view
 * clickable, so taps on it stop there.
 */
package app.extension.convert;

import android.view.View;

/**
 * Shared stateless instance. A click routed here has no effect.
 */
public final class ScreenshotNoOpClickListener implements View.OnClickListener {
    public static final ScreenshotNoOpClickListener INSTANCE = new ScreenshotNoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
