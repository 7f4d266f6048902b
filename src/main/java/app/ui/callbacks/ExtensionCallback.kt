/*
 * Handles a boolean result from the extension screen: a true result closes the app-open ad, then
 * the optional click listener, if any, gets a null view.
 */
package app.ui.callbacks

import android.view.View
import app.listener.callback.ResultCallback
import com.melvarel.pdfviewer.pdfreader.ui.activities.ExtensionActivity

class ExtensionCallback(
    private val activity: ExtensionActivity,
    private val listener: View.OnClickListener?
) : ResultCallback {
    override fun onResult(result: Boolean) {

        if (result) {
            activity.closeAppOpenAd()
        }

        listener?.onClick(null)
    }
}
