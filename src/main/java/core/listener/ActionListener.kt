/*
 * A one-method callback whose two arguments are nullable, so implementations must accept null.
 */
package core.listener

import android.view.MotionEvent
import android.view.View

/**
 * Called when a view set up through ViewUtils is released after a press.
 */
interface ActionListener {
    fun onAction(view: View?, event: MotionEvent?)
}
