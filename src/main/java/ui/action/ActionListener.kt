/*
 * Because it is a fun interface, a Kotlin lambda taking the view and the event can be passed
 * wherever this type is expected.
 */
package ui.action

import android.view.MotionEvent
import android.view.View

/**
 * Called when a view set up through ViewUtils (or SortTouchHandler) is released after a press.
 */
fun interface ActionListener {
    fun onTouch(view: View?, event: MotionEvent?)
}
