/*
 * A one-method callback whose two arguments may be null, and implementers must accept that.
 */
package shared.listener

import android.view.MotionEvent
import android.view.View

/**
 * Called when a view set up through ViewUtils.setClickListener is released after a press.
 */
interface ActionListener {
    fun onViewClick(view: View?, event: MotionEvent?)
}
