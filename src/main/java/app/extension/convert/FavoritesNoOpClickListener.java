package app.extension.convert;

import android.view.View;

/**
 * Shared stateless instance. A click routed here has no effect.
 */
public final class FavoritesNoOpClickListener implements View.OnClickListener {
    public static final FavoritesNoOpClickListener INSTANCE = new FavoritesNoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
