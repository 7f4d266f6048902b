/*
 * Adapts a PageEditFragment into a LifecycleOwner, so that a binding can take the fragment's
 * lifecycle.
 */
package app.pageedit;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

// Exposes the fragment's own lifecycle.
public final class PageEditLifecycleOwner implements LifecycleOwner {
   /**
    * The constructor sets this once, and every getLifecycle call reads it. A null fragment throws
    * there.
    */
   public final PageEditFragment fragment;

   @Override
   public final Lifecycle getLifecycle() {
      // Observers follow the fragment's own lifecycle, not its view's, so they stay until the
      // fragment is destroyed.
      return this.fragment.getLifecycle();
   }

   public PageEditLifecycleOwner(final PageEditFragment instance) {
      super();
      this.fragment = instance;
   }
}
