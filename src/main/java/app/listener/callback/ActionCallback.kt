/*
 * Reports an action's outcome as success or failure, carrying no data.
 */
package app.listener.callback

interface ActionCallback {
    fun onSuccess()
    fun onFailure()
}
