/*
 * Starts billing setup on the main activity when the remove-ads dialog reports its remove-ads
 * action.
 */
package app.ui

import app.dialog.RemoveAdsDialog

import com.melvarel.pdfviewer.pdfreader.MainActivity

class ActivityCallback(private val activity: MainActivity) : RemoveAdsDialog.RemoveAdsListener() {
    override fun onRemoveAds() {
        activity.initBilling()
    }
}
