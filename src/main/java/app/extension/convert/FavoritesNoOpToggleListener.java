package app.extension.convert;

/**
 * Shared stateless instance. The flag passed in is ignored.
 */
public final class FavoritesNoOpToggleListener implements com.zhihu.matisse.listener.OnCheckedListener {
    public static final FavoritesNoOpToggleListener INSTANCE = new FavoritesNoOpToggleListener();

    @Override
    public final void onCheck(boolean isFolder) {
    }
}
