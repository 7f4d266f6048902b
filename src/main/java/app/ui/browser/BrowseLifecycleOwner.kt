/*
 * Lets the browse screen's binding or observers use BrowseFragment's lifecycle, read again on each
 * call.
 */
package app.ui.browser

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Hands out the browse fragment's own lifecycle.
 */
class BrowseLifecycleOwner(private val fragment: BrowseFragment) : LifecycleOwner {
    override fun getLifecycle(): Lifecycle = fragment.lifecycle
}
