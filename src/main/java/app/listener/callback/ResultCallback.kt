/*
 * Delivers an operation's outcome as a single success flag.
 */
package app.listener.callback

interface ResultCallback {
    fun onResult(success: Boolean)
}
