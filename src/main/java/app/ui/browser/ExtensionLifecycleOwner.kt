/*
 * Lets the Explore grid's binding take ExtensionFragment's lifecycle, read again on each call.
 */
package app.ui.browser

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Hands out the fragment's own lifecycle, so the Explore grid's binding lives until the fragment
 * is destroyed.
 */
class ExtensionLifecycleOwner(private val fragment: ExtensionFragment) : LifecycleOwner {
    override fun getLifecycle(): Lifecycle = fragment.lifecycle
}
