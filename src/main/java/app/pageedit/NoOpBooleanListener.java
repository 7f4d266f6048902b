/*
 * Shared, stateless OnCheckedListener for callers that must pass a checked-state callback but act
 * on none.
 */
package app.pageedit;

// Listener that ignores the reported value.
public final class NoOpBooleanListener implements com.zhihu.matisse.listener.OnCheckedListener {
   public static final NoOpBooleanListener INSTANCE = new NoOpBooleanListener();

   @Override
   public final void onCheck(final boolean value) {
   }

   public NoOpBooleanListener() {
      super();
   }
}
