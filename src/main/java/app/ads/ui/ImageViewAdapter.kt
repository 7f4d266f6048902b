/*
 * Shows image cells of equal width and height, sized by cellSize, and lets one cell be toggled as
 * selected. Tapping an unselected cell selects it and reports its position to listener; tapping
 * the selected cell clears the selection and reports -1. Each tap rebinds every row, so only the
 * selected cell shows viewSelected. items is public and replaced or filled by whoever owns the
 * adapter.
 */
package app.ads.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.melvarel.pdfviewer.pdfreader.R
import com.melvarel.pdfviewer.pdfreader.models.ItemViewImageInfo

class ImageViewAdapter(private val cellSize: Float, @JvmField val listener: ItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var context: Context
    var items = ArrayList<ItemViewImageInfo>()
    /**
     * -1 means no cell is selected.
     */
    var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_view_image, parent, false)

        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ImageViewHolder
        val item = items[position]
        // Compared with adapterPosition, so the marker follows the row's current place in the
        // list.
        if (selectedPosition == holder.adapterPosition) {
            holder.selectedView.visibility = View.VISIBLE
        } else {
            holder.selectedView.visibility = View.INVISIBLE
        }
        // Files are cached on disk; the final transform centre-crops and rounds the corners with
        // radius 20, and one blank drawable covers loading, a null path and a failed load.
        Glide.with(context).load(item.pathFile)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .placeholder(R.drawable.mylibsutil_bg_null)
                    .fallback(R.drawable.mylibsutil_bg_null)
                    .error(R.drawable.mylibsutil_bg_null)
                    .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(20)))
            )
            .transition(GenericTransitionOptions.with(R.anim.anim_fade_in)).into(holder.imageView)
        holder.itemView.setOnClickListener {
            // Example: with cell 3 selected, tapping cell 3 sends -1 and tapping cell 5 moves the
            // selection and sends 5.
            if (position == selectedPosition) {
                selectedPosition = -1
                notifyDataSetChanged()
                listener.onItemClick(-1)
            } else {
                selectedPosition = position
                notifyDataSetChanged()
                listener.onItemClick(selectedPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val layout = itemView.findViewById<RelativeLayout>(R.id.relativeLayout)
        val imageView = itemView.findViewById<ImageView>(R.id.imgViewImage)
        val selectedView = itemView.findViewById<View>(R.id.viewSelected)

        init {
            // This cast requires relativeLayout's parent in item_view_image to be a LinearLayout.
            // cellSize sets both sides of a square cell, so 240f gives 240×240 px.
            val params = layout.layoutParams as LinearLayout.LayoutParams
            params.height = cellSize.toInt()
            params.width = params.height
            layout.layoutParams = params
        }

    }

    /**
     * Receives the newly selected position, or -1 when the selection has been cleared.
     */
    interface ItemClickListener {
        fun onItemClick(position: Int)
    }
}
