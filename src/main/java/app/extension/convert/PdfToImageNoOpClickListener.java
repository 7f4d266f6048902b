/*
 * A View.OnClickListener whose onClick ignores its view. Setting it on a view makes that view
 * clickable, so taps on it stop there.
 */
package app.extension.convert;

import android.view.View;

/**
 * Shared stateless instance. A click routed here has no effect.
 */
public final class PdfToImageNoOpClickListener implements View.OnClickListener {
    public static final PdfToImageNoOpClickListener INSTANCE = new PdfToImageNoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
