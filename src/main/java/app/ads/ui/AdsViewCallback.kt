/*
 * Places the adapter's shared adsLayout into the row's lnAds container when loading succeeds, and
 * hides that container when loading fails.
 */
package app.ads.ui

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.listener.callback.ActionCallback
import com.melvarel.pdfviewer.pdfreader.R

class AdsViewCallback(private val adapter: PdfListAdapter, private val holder: PdfListAdapter.PdfViewHolder) : ActionCallback {
    override fun onSuccess() {
        adapter.adsLayout?.let {
            // A view can have only one parent, so adsLayout is detached from its previous row
            // before addView, which throws if the child already has a parent.
            it.parent?.run {
                (this as ViewGroup).removeView(adapter.adsLayout)
            }
        }
        holder.binding.root.findViewById<LinearLayout>(R.id.lnAds).addView(adapter.adsLayout)
        holder.binding.root.findViewById<LinearLayout>(R.id.lnAds).visibility = View.VISIBLE
    }

    override fun onFailure() {
        holder.binding.root.findViewById<LinearLayout>(R.id.lnAds).visibility = View.GONE
    }

}
