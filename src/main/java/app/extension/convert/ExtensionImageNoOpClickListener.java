/*
 * Gives views a listener whose onClick does nothing; a view it is set on becomes clickable, so
 * taps are consumed there.
 */
package app.extension.convert;

import android.view.View;

/**
 * Shared stateless instance. A click routed here has no effect.
 */
public final class ExtensionImageNoOpClickListener implements View.OnClickListener {
    public static final ExtensionImageNoOpClickListener INSTANCE = new ExtensionImageNoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
