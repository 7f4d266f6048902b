/*
 * Hides the exit dialog's image as soon as an animation event arrives. The start and end hooks do
 * nothing.
 */
package app.dialog

import android.view.View
import ui.action.AnimationEvent
import ui.action.AnimationListener

class ExitAnimationListener(val exitDialog: ExitDialog) : AnimationListener() {
    override fun onAnimationStart() {
    }


    override fun onAnimationEnd() {
    }

    override fun onAnimationEvent(event: AnimationEvent?) {
        exitDialog.binding.exitImage.visibility = View.INVISIBLE
    }

}
