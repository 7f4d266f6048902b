/*
 * Handles the result of a screen started from the main activity: the home list reloads only when
 * that screen reports a data change and the home fragment is on top.
 */
package com.app.pdf.reader

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ui.browser.HomeFragment
import com.melvarel.pdfviewer.pdfreader.MainActivity
import com.melvarel.pdfviewer.pdfreader.models.MessageEvent

/**
 * Result of a screen opened from the main screen: when it changed the files (EXTRA_DATA_CHANGE),
 * the list shown reloads as on MessageEvent.BACK_FROM_VIEW.
 */
class ResultCallback(private val activity: MainActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // A cancelled screen, a missing intent and an absent extra all count as no change. If
        // another fragment is on top, the reload is skipped.
        if (result.resultCode == Activity.RESULT_OK && result.data?.getBooleanExtra("EXTRA_DATA_CHANGE", false) == true) {
            (activity.getTopFragment() as? HomeFragment)?.onMessageEvent(MessageEvent(MessageEvent.BACK_FROM_VIEW))
        }
    }
}
