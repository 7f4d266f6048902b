/*
 * Adapts View.OnTouchListener to SortTouchHandler. The touched view v is ignored because the
 * handler animates the view it was built with, and its result is passed back.
 */
package lib.helper

import android.view.MotionEvent
import android.view.View

/**
 * Hands a view's touch events to its SortTouchHandler.
 */
class TouchListenerWrapper(private val handler: SortTouchHandler) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean = handler.onTouch(event)
}
