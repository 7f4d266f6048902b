package app.pageedit;

// Listener that ignores the reported value.
public final class NoOpBooleanListener implements g.n.a.e.a {
   /**
    * One shared instance serves every caller, since the listener holds no state.
    */
   public static final NoOpBooleanListener INSTANCE = new NoOpBooleanListener();

   @Override
   public final void a(final boolean value) {
   }

   public NoOpBooleanListener() {
      super();
   }
}
