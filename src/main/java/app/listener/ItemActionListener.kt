/*
 * Receives click, long-click and delete events for a list item by its position.
 */
package app.listener

interface ItemActionListener {
    fun onItemClick(pos: Int)
    fun onItemLongClick(pos: Int)
    fun onItemDelete(pos: Int)
}
