package app.extension.convert;

import android.view.View;

/**
 * Shared stateless instance. A click routed here has no effect.
 */
public final class BookmarksNoOpClickListener implements View.OnClickListener {
    public static final BookmarksNoOpClickListener INSTANCE = new BookmarksNoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
