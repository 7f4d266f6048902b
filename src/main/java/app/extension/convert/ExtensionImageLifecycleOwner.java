/*
 * Adapts the image fragment to LifecycleOwner so that observers and bindings can be tied to it.
 * Each getLifecycle call reads the fragment's current lifecycle. The null check fails fast, naming
 * fragment, if the field is null.
 */
package app.extension.convert;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hands out the fragment's own lifecycle, not its view lifecycle. Bindings made here stay active
 * until the fragment is destroyed.
 */
public final class ExtensionImageLifecycleOwner implements LifecycleOwner {
    public final ExtensionImageFragment fragment;

    public ExtensionImageLifecycleOwner(ExtensionImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Lifecycle getLifecycle() {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return fragment.getLifecycle();
    }
}
