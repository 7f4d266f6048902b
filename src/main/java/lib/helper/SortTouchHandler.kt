/*
 * Drives a scale animation from a view's touch stream, fed to it by TouchListenerWrapper. DOWN
 * shrinks the view to 95% in 100 ms. UP restores full size and then calls the ui.action listener,
 * while CANCEL only restores.
 */
package lib.helper

import android.view.MotionEvent
import android.view.View
import ui.action.ActionListener

/**
 * Press effect for a view: it shrinks a little while pressed and springs back on release, when
 * the listener is called.
 */
class SortTouchHandler(private val view: View, private val listener: ActionListener) {

    fun onTouch(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).start()
            MotionEvent.ACTION_UP -> {
                view.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
                listener.onTouch(view, event)
            }
            MotionEvent.ACTION_CANCEL -> view.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
        }
        // Returning true for every event claims the whole gesture, so the view's own onTouchEvent,
        // and any click listener with it, never runs.
        return true
    }
}
