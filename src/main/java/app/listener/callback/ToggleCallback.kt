/*
 * Tells a listener whether something should be shown or hidden.
 */
package app.listener.callback

interface ToggleCallback {
    fun onToggle(show: Boolean)
}
