/*
 * Implements the picker library's check-state callback with an empty body, so toggling that option
 * triggers nothing here.
 */
package app.extension.convert;

/**
 * Shared stateless instance. The flag passed in is ignored.
 */
public final class ExtensionImageNoOpToggleListener implements com.zhihu.matisse.listener.OnCheckedListener {
    public static final ExtensionImageNoOpToggleListener INSTANCE = new ExtensionImageNoOpToggleListener();

    @Override
    public final void onCheck(boolean isFolder) {
    }
}
