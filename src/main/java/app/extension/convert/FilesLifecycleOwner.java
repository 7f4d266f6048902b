package app.extension.convert;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hands out the fragment's own lifecycle rather than its view lifecycle. Bindings made here
 * outlive view recreation until the fragment is destroyed.
 */
public final class FilesLifecycleOwner implements LifecycleOwner {
    public final ExtensionChooserFragment fragment;

    public FilesLifecycleOwner(ExtensionChooserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Lifecycle getLifecycle() {
        Fragment fragment = this.fragment;
        int i = ExtensionChooserFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        return fragment.getLifecycle();
    }
}
