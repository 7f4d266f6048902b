/*
 * Adapts the text fragment to LifecycleOwner for code that needs an owner object. getLifecycle
 * reads the fragment's lifecycle on every call. The null check throws, naming fragment, if the
 * field was set to null.
 */
package app.extension.convert;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hands out the fragment's own lifecycle rather than its view lifecycle. Bindings made here
 * outlive view recreation until the fragment is destroyed.
 */
public final class ExtensionTextLifecycleOwner implements LifecycleOwner {
    public final ExtensionTextFragment fragment;

    public ExtensionTextLifecycleOwner(ExtensionTextFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Lifecycle getLifecycle() {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return fragment.getLifecycle();
    }
}
