/*
 * Adapts a ReorderPageFragment into a LifecycleOwner, so that a binding or a LiveData observer can
 * be given the fragment and follow its lifecycle.
 */
package app.extension.convert;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hands out the fragment's own lifecycle, not its view lifecycle. Anything bound here lives until
 * the fragment is destroyed.
 */
public final class ReorderPageLifecycleOwner implements LifecycleOwner {
    public final ReorderPageFragment fragment;

    public ReorderPageLifecycleOwner(ReorderPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Lifecycle getLifecycle() {
        // A null fragment throws here, on every call, with the parameter name fragment.
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return fragment.getLifecycle();
    }
}
