/*
 * On an ad result, reports success to the owner's ad tracker, then runs the click listener with a
 * null view.
 */
package app.billing2

import android.view.View
import app.listener.callback.ResultCallback

class DialogResultCallback(
    val owner: BaseFragment<*>,
    val clickListener: View.OnClickListener?
) : ResultCallback {

    override fun onResult(success: Boolean) {
        if (success)
            owner.notifyAdShown()
        clickListener?.onClick(null)
    }
}
