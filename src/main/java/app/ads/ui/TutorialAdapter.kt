/*
 * Builds intro pages from IntroTutorial entries, each holding an image, a title and a content
 * string resource. On every bind, the picture and the spacer are scaled to the screen width,
 * treating 1080 px as the design width, before the image and texts are filled in.
 */
package app.ads.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvarel.pdfviewer.pdfreader.R
import com.melvarel.pdfviewer.pdfreader.models.IntroTutorial
import common.utils.ViewUtils

class TutorialAdapter(private val context: Context, private val tutorials: List<IntroTutorial>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return tutorials.size
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_viewpager, parent, false)
        return TutorialViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TutorialViewHolder
        resizeView(holder.imageView, 1080, 860)
        resizeView(holder.viewSpace, 1080, 200)
        ViewUtils.loadImageResource(context, holder.imageView, tutorials[position].image)
        holder.titleView.text = context.getString(tutorials[position].title)
        holder.contentView.text = context.getString(tutorials[position].content)
    }

    fun resizeView(view: View, pWidth: Int, pHeight: Int) {
        // Scales pWidth from a 1080-wide design to the screen and keeps the aspect ratio; pHeight
        // 0 gives a square. Example: on a 720 px screen, 1080×860 becomes 720×573 (860×720/1080 =
        // 573.3, truncated), and the spacer becomes 720×133.
        val width = ViewUtils.getDisplayMetrics().widthPixels * pWidth / 1080
        val height = if (pHeight == 0) width else pHeight * width / pWidth
        // The existing params are changed in place; setLayoutParams is not called.
        val params = view.layoutParams
        params.width = width
        params.height = height
    }

    inner class TutorialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView = itemView.findViewById<ImageView>(R.id.iv_picture)
        val viewSpace = itemView.findViewById<View>(R.id.view_space)
        val titleView = itemView.findViewById<TextView>(R.id.tv_title)
        val contentView = itemView.findViewById<TextView>(R.id.tv_content)

    }
}
