package app.extension.convert;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hands out the fragment's own lifecycle, not its view lifecycle. Bindings made here stay active
 * until the fragment is destroyed.
 */
public final class FavoritesLifecycleOwner implements LifecycleOwner {
    public final ExtensionImageFragment fragment;

    public FavoritesLifecycleOwner(ExtensionImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Lifecycle getLifecycle() {
        Fragment fragment = this.fragment;
        int i = ExtensionImageFragment.NO_REQUEST_CODE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        return fragment.getLifecycle();
    }
}
