/*
 * Setting this on a view makes that view clickable, so taps land there and stop instead of
 * reaching views beneath. onClick then ignores them.
 */
package app.pageedit;

import android.view.View;

// Click listener that does nothing.
public final class NoOpCropImageClickListener implements View.OnClickListener {
   /**
    * One shared instance serves every caller, since the listener holds no state.
    */
   public static final NoOpCropImageClickListener INSTANCE = new NoOpCropImageClickListener();

   @Override
   public final void onClick(final View view) {
   }

   public NoOpCropImageClickListener() {
      super();
   }
}
