/*
 * Connects ItemTouchHelper to a PdfViewListener, so that dragging a grid item reports each step of
 * its move as a pair of adapter positions.
 */
package app.ui.dragndrop

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.listener.PdfViewListener

/**
 * Drag in every direction of the grid, no swipe; each move reports (from, to) to the listener.
 */
class ItemDragCallback(private val listener: PdfViewListener) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        // The swipe flags are 0, so onSwiped is never reached from a gesture.
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Each step is reported on its own: dragging item 0 two places along gives (0, 1) and then
        // (1, 2). The listener has to move the data itself.
        listener.onScrollChanged(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        // Returning true tells ItemTouchHelper that the move took place, so the drag goes on from
        // the target's place.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
