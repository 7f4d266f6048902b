/*
 * Its onClick is empty; a view given this listener becomes clickable, so a tap is consumed there
 * and nothing follows.
 */
package app.extension.convert;

import android.view.View;

/**
 * Shared stateless instance. A click routed here has no effect.
 */
public final class ExtensionWordNoOpClickListener implements View.OnClickListener {
    public static final ExtensionWordNoOpClickListener INSTANCE = new ExtensionWordNoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
