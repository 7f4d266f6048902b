package app.extension.convert;

/**
 * Shared stateless instance. The flag passed in is ignored.
 */
public final class FavoritesNoOpToggleListener implements g.n.a.e.a {
    public static final FavoritesNoOpToggleListener INSTANCE = new FavoritesNoOpToggleListener();

    @Override
    public final void a(boolean isFolder) {
        int i = ExtensionImageFragment.NO_REQUEST_CODE;
    }
}
