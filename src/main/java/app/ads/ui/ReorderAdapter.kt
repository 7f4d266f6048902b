/*
 * Shows page thumbnails from paths in list order, each with a 1-based position label. paths is
 * public and mutable, and there is no setter, so whoever changes it must also call the adapter's
 * notify methods.
 */
package app.ads.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.melvarel.pdfviewer.pdfreader.R

class ReorderAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var context: Context
    val paths = ArrayList<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val convertView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_reorder, parent, false)
        return ReorderViewHolder(convertView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ReorderViewHolder
        val path = paths[position]
        // A time-based signature together with disabled memory and disk caches makes every bind
        // reload the file, so a rewritten image is read afresh.
        val options = RequestOptions()
            .signature(ObjectKey(System.currentTimeMillis()))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
        Glide.with(context)
            .load(path)
            .apply(options)
            .into(holder.itemView.findViewById<ImageView>(R.id.iv_thumb_photo))
        // Example: the row at position 0 reads "1".
        holder.itemView.findViewById<TextView>(R.id.tv_position).text = (position+1).toString()
        holder.itemView.setOnClickListener {
        }
    }

    override fun getItemCount(): Int = paths.size

    class ReorderViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
