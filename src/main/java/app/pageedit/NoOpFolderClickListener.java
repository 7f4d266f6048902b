package app.pageedit;

import android.view.View;

// Click listener that does nothing.
public final class NoOpFolderClickListener implements View.OnClickListener {
   /**
    * One shared instance serves every caller, since the listener holds no state.
    */
   public static final NoOpFolderClickListener INSTANCE = new NoOpFolderClickListener();

   @Override
   public final void onClick(final View view) {
   }

   public NoOpFolderClickListener() {
      super();
   }
}
