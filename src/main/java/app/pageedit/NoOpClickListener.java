/*
 * Shared, stateless OnClickListener for callers that need a listener but no click handling.
 */
package app.pageedit;

import android.view.View;

// Click listener that does nothing.
public final class NoOpClickListener implements View.OnClickListener {
   public static final NoOpClickListener INSTANCE = new NoOpClickListener();

   @Override
   public final void onClick(final View view) {
   }

   public NoOpClickListener() {
      super();
   }
}
