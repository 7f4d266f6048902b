/*
 * Receives scroll and zoom changes, each as a position with a state value.
 */
package app.listener

interface PdfViewListener {
    fun onScrollChanged(pos: Int, state: Int)
    fun onZoomChanged(pos: Int, state: Int)
}
