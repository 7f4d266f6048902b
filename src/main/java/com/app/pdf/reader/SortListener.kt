/*
 * Touch handler shared by the three SortBy rows, which only choose the mode, this row's box and
 * the other boxes. Every call does the same steps in the same order.
 */
package com.app.pdf.reader

import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.PopupWindow
import app.ui.browser.HomeFragment
import com.melvarel.pdfviewer.pdfreader.MainActivity
import ui.action.ActionListener

/**
 * A row of the sort popup: ticks its own box, clears the others, keeps the order for the next
 * popup, sorts the list of the tab shown and closes the popup.
 */
open class SortListener(
    private val activity: MainActivity,
    private val mode: MainActivity.SortMode,
    private val checkBox: CheckBox,
    private val others: List<CheckBox>,
    private val popupWindow: PopupWindow
) : ActionListener {
    override fun onTouch(view: View?, event: MotionEvent?) {
        checkBox.isChecked = true
        others.forEach { it.isChecked = false }
        // The mode is stored whether or not a home fragment is on top; only the sort on the next
        // line depends on that.
        activity.sortMode = mode
        (activity.getTopFragment() as? HomeFragment)?.sortDocuments(mode, true)
        // The popup is closed last, after the boxes, the stored mode and the sort have all been
        // updated.
        popupWindow.dismiss()
    }
}
