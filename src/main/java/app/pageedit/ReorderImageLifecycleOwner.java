/*
 * Adapts a ReorderImageFragment into a LifecycleOwner, so that a binding can take the fragment's
 * lifecycle.
 */
package app.pageedit;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

// Exposes the fragment's own lifecycle.
public final class ReorderImageLifecycleOwner implements LifecycleOwner {
   /**
    * The constructor sets this once, and every getLifecycle call reads it. A null fragment throws
    * there.
    */
   public final ReorderImageFragment fragment;

   @Override
    public final Lifecycle getLifecycle() {
      // Observers follow the fragment's own lifecycle, not its view's, so they stay until the
      // fragment is destroyed.
      return this.fragment.getLifecycle();
   }

   public ReorderImageLifecycleOwner(final ReorderImageFragment instance) {
      super();
      this.fragment = instance;
   }
}
