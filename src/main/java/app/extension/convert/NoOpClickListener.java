/*
 * Click handler that ignores every click, shared through one static instance.
 */
package app.extension.convert;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
