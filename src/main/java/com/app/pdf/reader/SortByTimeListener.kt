/*
 * Sort popup row for ordering by time: its own box is ticked, and the name and time-added boxes
 * are cleared.
 */
package com.app.pdf.reader

import android.widget.CheckBox
import android.widget.PopupWindow
import com.melvarel.pdfviewer.pdfreader.MainActivity

class SortByTimeListener(activity: MainActivity, name: CheckBox, time: CheckBox, timeAdd: CheckBox, popupWindow: PopupWindow) :
    SortListener(activity, MainActivity.SortMode.TIME, time, listOf(name, timeAdd), popupWindow)
