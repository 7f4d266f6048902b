/*
 * Lists PDF and related files as rows with an icon, name, date, size, favourite button and share
 * button, and can place one native ad in the first row. The ad container adsLayout is created once
 * and filled asynchronously by NativeAdManager under this adapter's fileTag. It moves between row
 * containers, because a view can have only one parent. AdsViewCallback attaches it after a
 * successful load. removeAdsLayout detaches it when ads are turned off, and releaseAds or
 * adManager.destroyAds free the ads held under fileTag. Row taps and button actions go to listener
 * with the holder's current adapter position.
 */
package app.ads.ui

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.listener.ItemActionListener
import app.pdf.files.CommonUtils
import com.melvarel.pdfviewer.pdfreader.R
import com.melvarel.pdfviewer.pdfreader.models.ETypeHome
import com.melvarel.pdfviewer.pdfreader.models.PdfModels
import common.utils.ViewUtils
import core.listener.ActionListener
import ads.manager.AdsManager
import mediation.nativead.cache.NativeAdManager

class PdfListAdapter(
    @JvmField val activity: Activity, private val showAds: Boolean = true, private val type: ETypeHome = ETypeHome.PDF
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var pdfList = ArrayList<PdfModels>()
    private lateinit var context: Context
    /**
     * Fixed for the adapter's lifetime; it identifies this adapter's ads when they are loaded and
     * released.
     */
    private val fileTag = CommonUtils.generateId()
    var listener: ItemActionListener? = null
    /**
     * One ad container shared across binds. It is null until the first bind of row 0 with ads
     * enabled, and null again after removeAdsLayout.
     */
    var adsLayout: LinearLayout? = null

    fun setPdfList(newViewPdf: List<PdfModels>) {
        pdfList.clear()
        pdfList.addAll(newViewPdf)
        notifyDataSetChanged()
    }

    fun releaseAds() {
        // Skipped once REMOVE_ADS is set, whereas AdsHandle.destroyAds releases regardless of that
        // flag.
        if (!ViewUtils.getBoolean("REMOVE_ADS", false)) {
            NativeAdManager.getInstance().release(fileTag)
        }
    }

    /**
     * Once ads are removed, takes the shared native ad out of its row; rows bound later show none.
     */
    fun removeAdsLayout() {
        adsLayout?.let { layout ->
            (layout.parent as? ViewGroup)?.let {
                it.removeView(layout)
                // The row's container is hidden as well, so no empty gap stays where the ad was.
                it.visibility = View.GONE
            }
        }
        // With the field cleared, a later bind of row 0 with ads enabled would create a new
        // container and load again.
        adsLayout = null
    }

    fun setAdFree() = removeAdsLayout()

    val adManager = AdsHandle()

    /**
     * This adapter's native ads, released as one.
     */
    inner class AdsHandle {
        fun destroyAds() = NativeAdManager.getInstance().release(fileTag)
    }

    override fun getItemCount(): Int {
        return if (pdfList.size > 0) {
            pdfList.size
        } else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.item_pdf,
            parent, false
        )
        return PdfViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val pdfHolder = holder as PdfViewHolder
        val viewPdf = pdfList[position]
        // Flushes pending data binding before the views below are set directly.
        pdfHolder.binding.executePendingBindings()
        val root = pdfHolder.binding.root
        // Screenshots use the file itself as the thumbnail and hide the favourite button. Other
        // types show their icon and hide the favourite button only for the word, text and
        // PDF-to-image choose types.
        if (viewPdf.type == ETypeHome.SCREENSHOT) {
            ViewUtils.loadImage(
                context, root.findViewById<ImageView>(R.id.imgIcon), viewPdf.filePath,
                R.drawable.mylibsutil_bg_null, R.drawable.mylibsutil_bg_null
            )
            root.findViewById<ImageView>(R.id.imgFavorite).visibility = View.GONE
        } else {
            root.findViewById<ImageView>(R.id.imgIcon).setImageDrawable(ViewUtils.getDrawable(context, viewPdf.icon))
            if (viewPdf.type != ETypeHome.CHOOSE_FILE_WORD && viewPdf.type != ETypeHome.CHOOSE_FILE_TEXT
                && viewPdf.type != ETypeHome.EXTENSION_PDF_TO_IMAGE
            ) {
                root.findViewById<ImageView>(R.id.imgFavorite).visibility = View.VISIBLE
            } else {
                root.findViewById<ImageView>(R.id.imgFavorite).visibility = View.GONE
            }
        }
        root.findViewById<ImageView>(R.id.imgFavorite).setImageResource(
            if (viewPdf.isFavorite) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_unselected
        )
        // History lists reuse the share button as a remove-from-recent button; onAction still
        // sends its taps to onItemDelete.
        if (type == ETypeHome.HISTORY_FILE) {
            root.findViewById<ImageView>(R.id.imgSharePdf)
                .setImageDrawable(ViewUtils.getDrawable(context, R.drawable.ic_remove_recent))
        }
        root.findViewById<TextView>(R.id.txtName).isSelected = true
        root.findViewById<TextView>(R.id.txtName).text = viewPdf.name
        root.findViewById<TextView>(R.id.txtTime).text = CommonUtils.formatDateTime(viewPdf.dateTime)

        val sizePdf = viewPdf.sizePdf
        // Each unit divides the previous one by 1000. The branch is chosen by comparing the byte
        // count with 1000 and with CommonUtils.MB, GB and TB. Example: 512 bytes gives "512
        // Bytes", and 1500 bytes gives sizeKb 1.5, printed "1.5 KB" while below CommonUtils.MB.
        // String.format uses the default locale, so the decimal separator follows it.
        val divider = 1000.0
        val sizeKb = sizePdf / divider
        val sizeMb = sizeKb / divider
        val sizeGb = sizeMb / divider
        val sizeTb = sizeGb / divider
        val sizeText = if (sizePdf < 1000L) {
            "$sizePdf Bytes"
        } else if (sizePdf < CommonUtils.MB && 1000L <= sizePdf) {
            String.format("%.1f KB", sizeKb)
        } else if (sizePdf < CommonUtils.GB && CommonUtils.MB <= sizePdf) {
            String.format("%.1f MB", sizeMb)
        } else if (sizePdf < CommonUtils.TB && CommonUtils.GB <= sizePdf) {
            String.format("%.1f GB", sizeGb)
        } else if (sizePdf >= CommonUtils.TB) {
            String.format("%.1f TB", sizeTb)
        } else {
            ""
        }
        root.findViewById<TextView>(R.id.txtSize).text = sizeText

        root.findViewById<RelativeLayout>(R.id.rlRoot).setOnClickListener {
            // adapterPosition is read at click time, so the index matches the row's current place
            // even after the list shifts.
            listener?.onItemClick(pdfHolder.adapterPosition)
        }
        // Both buttons route to PdfViewHolder.onAction, because the holder is the ActionListener
        // passed here.
        ViewUtils.setActionListener(root.findViewById<ImageView>(R.id.imgSharePdf), pdfHolder)
        ViewUtils.setActionListener(root.findViewById<ImageView>(R.id.imgFavorite), pdfHolder)

        // With ads allowed, only row 0 hosts the ad. Every other row empties and hides its lnAds,
        // so a recycled view that was row 0 stops showing the ad.
        if (showAds && !ViewUtils.getBoolean("REMOVE_ADS", false)) {
            // The ad is shown only in the first item
            if (pdfHolder.adapterPosition == 0) {
                val layout = adsLayout
                // On the first bind, the container is created and loaded on AdsManager's executor,
                // and AdsViewCallback attaches it to this holder once the load succeeds. Later
                // binds reuse the container and detach it from its old parent first.
                if (layout == null) {
                    adsLayout = LinearLayout(context)
                    val adsView = adsLayout!!
                    val callback = AdsViewCallback(this, pdfHolder)
                    AdsManager.getInstance().execute {
                        NativeAdManager.getInstance().loadAds(activity, adsView, fileTag, AdLoadCallback(callback))
                    }
                } else {
                    layout.parent?.run {
                        (this as ViewGroup).removeView(adsLayout)
                    }
                    root.findViewById<LinearLayout>(R.id.lnAds).addView(adsLayout)
                    root.findViewById<LinearLayout>(R.id.lnAds).visibility = View.VISIBLE
                }
            } else {
                // removeAllViews also detaches adsLayout if this view last served as row 0.
                root.findViewById<LinearLayout>(R.id.lnAds).removeAllViews()
                root.findViewById<LinearLayout>(R.id.lnAds).visibility = View.GONE
            }
        }
    }

    inner class PdfViewHolder(var binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root), ActionListener {

        init {
            // Icon and button sizes are set once per holder in init, not on every bind.
            CommonUtils.resizeView(binding.root.findViewById<ImageView>(R.id.imgIcon), 100, 0)
            CommonUtils.resizeView(binding.root.findViewById<ImageView>(R.id.imgFavorite), 64, 0)
            CommonUtils.resizeView(binding.root.findViewById<ImageView>(R.id.imgSharePdf), 64, 0)
        }

        override fun onAction(view: View?, event: MotionEvent?) {
            val id = view?.id
            // Share taps go to onItemDelete and favourite taps to onItemLongClick. A null view or
            // any other id is ignored.
            if (id == null || id != R.id.imgSharePdf) {
                if (id != null && id == R.id.imgFavorite) {
                    listener?.onItemLongClick(adapterPosition)
                }
            } else {
                listener?.onItemDelete(adapterPosition)
            }
        }
    }

}
