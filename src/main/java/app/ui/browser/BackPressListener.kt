/*
 * Any touch reported to onTouch triggers the host activity's back handling. With no activity
 * attached, nothing happens.
 */
package app.ui.browser

import android.view.MotionEvent
import android.view.View
import ui.action.ActionListener

/**
 * The search screen's back arrow does what the Back key does.
 */
class BackPressListener(private val fragment: SearchFragment) : ActionListener {
    override fun onTouch(view: View?, event: MotionEvent?) {
        fragment.activity?.onBackPressed()
    }
}
