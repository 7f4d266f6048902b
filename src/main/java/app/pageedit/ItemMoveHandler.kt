package app.pageedit

import app.listener.PdfViewListener
import java.util.Collections

class ItemMoveHandler(private val fragment: ReorderImageFragment) : PdfViewListener {
    /**
     * l is the index moved from and t the index moved to. For example, l=1, t=3 turns [a,b,c,d]
     * into [a,c,d,b].
     */
    override fun onScrollChanged(l: Int, t: Int) {
        val adapter = fragment.imageAdapter
        // moves the item at l to t by swapping it with each neighbour on the way
        if (l < t) {
            for (i in l until t) {
                Collections.swap(adapter.paths, i, i + 1)
            }
        } else {
            for (i in l downTo t + 1) {
                Collections.swap(adapter.paths, i, i - 1)
            }
        }
        // The list is already reordered when the adapter is told.
        adapter.notifyItemMoved(l, t)
    }

    override fun onZoomChanged(oldZoomLevel: Int, newZoomLevel: Int) {
    }
}
