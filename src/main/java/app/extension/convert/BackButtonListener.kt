/*
 * Returns to the previous screen by forwarding a click to the host ExtensionActivity's back
 * handling.
 */
package app.extension.convert

import android.view.View
import com.melvarel.pdfviewer.pdfreader.ui.activities.ExtensionActivity

class BackButtonListener(private val fragment: ExtensionChooserFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        (fragment.activity as ExtensionActivity).onBackPressed()

    }
}
