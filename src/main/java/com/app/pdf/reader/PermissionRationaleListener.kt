/*
 * Dialog button handler that finishes the main activity, whichever dialog or button index it is
 * given.
 */
package com.app.pdf.reader

import android.content.DialogInterface
import com.melvarel.pdfviewer.pdfreader.MainActivity

/**
 * "Cancel" of the storage permission dialog: the documents can't be read without it, so the app
 * closes.
 */
class PermissionRationaleListener(private val activity: MainActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.finish()
    }
}
