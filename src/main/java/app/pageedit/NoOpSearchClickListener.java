package app.pageedit;

import android.view.View;

// Click listener that does nothing.
public final class NoOpSearchClickListener implements View.OnClickListener {
   /**
    * One shared instance serves every caller, since the listener holds no state.
    */
   public static final NoOpSearchClickListener INSTANCE = new NoOpSearchClickListener();

   @Override
   public final void onClick(final View view) {
   }

   public NoOpSearchClickListener() {
      super();
   }
}
