/*
 * Sort popup row for ordering by name: its own box is ticked, and the time and time-added boxes
 * are cleared.
 */
package com.app.pdf.reader

import android.widget.CheckBox
import android.widget.PopupWindow
import com.melvarel.pdfviewer.pdfreader.MainActivity

class SortByNameListener(activity: MainActivity, name: CheckBox, time: CheckBox, timeAdd: CheckBox, popupWindow: PopupWindow) :
    SortListener(activity, MainActivity.SortMode.NAME, name, listOf(time, timeAdd), popupWindow)
