package app.billing2

import android.view.View
import app.listener.callback.ResultCallback

class DuplicateDialogResultCallback(
    val owner: BaseFragment<*>,
    val clickListener: View.OnClickListener?
) : ResultCallback {

    override fun onResult(success: Boolean) {
        if (success)
            owner.notifyAdShown()
        // The listener fires on both outcomes; only success is reported as shown.
        clickListener?.onClick(null)
    }
}
