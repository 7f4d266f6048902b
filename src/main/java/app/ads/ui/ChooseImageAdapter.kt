/*
 * Shows a list of image paths through Glide and records the last tapped row in selectedPosition.
 * setPaths replaces the whole list. notifyRotate rebinds one row after its file has been
 * rewritten. Glide skips both the memory cache and the disk cache here, so each bind reads the
 * file from disk again.
 */
package app.ads.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.melvarel.pdfviewer.pdfreader.R

class ChooseImageAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * -1 means no row is selected; only a row tap changes it.
     */
    var selectedPosition = -1

    val paths = ArrayList<String>()
    private var context: Context? = null

    fun setPaths(items: List<String>) {
        this.paths.clear()
        this.paths.addAll(items)
        notifyDataSetChanged()
    }

    /** The page's file was rewritten rotated: rebinds it (Glide reads it again, caches are off). */
    fun notifyRotate(position: Int) {
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // context is captured here, and this runs before any bind, so the null check in
        // onBindViewHolder only covers a bind that happens before any view is created.
        context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_choose_image, parent, false)

        return ChooseImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ChooseImageViewHolder
        val path = paths[position]

        context?.let {
            Glide.with(it)
                .load(path)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(viewHolder.itemView.findViewById<ImageView>(R.id.iv_choose_image))
        }
        viewHolder.itemView.setOnClickListener {
            // The position captured at bind time is stored, and every row is then rebound.
            selectedPosition = position
            notifyDataSetChanged()
        }

    }

    override fun getItemCount(): Int {
        // Same result as paths.size; an empty list gives 0 rows.
        return if (paths.size > 0) {
            paths.size
        } else {
            0
        }
    }

    class ChooseImageViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
