package app.pageedit;

import android.view.View;

// Click listener that does nothing.
public final class NoOpBrowserClickListener implements View.OnClickListener {
   /**
    * One shared instance serves every caller, since the listener holds no state.
    */
   public static final NoOpBrowserClickListener INSTANCE = new NoOpBrowserClickListener();

   @Override
    public final void onClick(final View view) {
    }

   public NoOpBrowserClickListener() {
      super();
   }
}
