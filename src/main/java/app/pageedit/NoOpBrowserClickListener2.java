package app.pageedit;

import android.view.View;

// Click listener that does nothing.
public final class NoOpBrowserClickListener2 implements View.OnClickListener {
   /**
    * One shared instance serves every caller, since the listener holds no state.
    */
   public static final NoOpBrowserClickListener2 INSTANCE = new NoOpBrowserClickListener2();

   @Override
   public final void onClick(final View view) {
   }

   public NoOpBrowserClickListener2() {
      super();
   }
}
