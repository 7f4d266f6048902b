/*
 * Shared, stateless OnSelectedListener for callers that must pass a selection callback but act on
 * none.
 */
package app.pageedit;

import java.util.List;

// Listener that ignores the reported lists.
public final class NoOpListsListener implements com.zhihu.matisse.listener.OnSelectedListener {
   public static final NoOpListsListener INSTANCE = new NoOpListsListener();

   @Override
    public final void onSelected(List strings, final List pathList) {
   }

   public NoOpListsListener() {
      super();
   }
}
