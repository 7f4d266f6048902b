/*
 * The onClick body is empty; a view given this listener becomes clickable, so taps stop there and
 * do nothing.
 */
package app.extension.convert;

import android.view.View;

/**
 * Shared stateless instance. A click routed here has no effect.
 */
public final class ExtensionTextNoOpClickListener implements View.OnClickListener {
    public static final ExtensionTextNoOpClickListener INSTANCE = new ExtensionTextNoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
