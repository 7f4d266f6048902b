package app.ui.dragndrop

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.widget.RelativeLayout
import android.widget.TextView
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.scroll.ScrollHandle
import com.melvarel.pdfviewer.pdfreader.R

/**
 * The reader's scroll handle: a tab on the PDF view's edge (right or bottom, left or top when
 * inverted) that shows the page number, follows the scroll position and scrolls the document
 * when dragged. It hides itself a second after the scrolling stops.
 */
class AnimatedLayout(context: Context, private val inverted: Boolean) : RelativeLayout(context), ScrollHandle {
    private val pageText = TextView(context)
    private val hideHandler = Handler(Looper.getMainLooper())
    private val hideTask = Runnable { hide() }
    private var pdfView: PDFView? = null

    init {
        visibility = INVISIBLE
        pageText.setTextColor(Color.BLACK)
        pageText.textSize = 16f
        addView(pageText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { addRule(CENTER_IN_PARENT) })
    }

    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()

    override fun setupLayout(pdfView: PDFView) {
        val vertical = pdfView.isSwipeVertical
        val params = LayoutParams(dp(if (vertical) 40 else 65), dp(if (vertical) 65 else 40))
        if (vertical) {
            params.addRule(if (inverted) ALIGN_PARENT_LEFT else ALIGN_PARENT_RIGHT)
            setBackgroundResource(if (inverted) R.drawable.default_scroll_handle_left else R.drawable.default_scroll_handle_right)
        } else {
            params.addRule(if (inverted) ALIGN_PARENT_TOP else ALIGN_PARENT_BOTTOM)
            setBackgroundResource(if (inverted) R.drawable.default_scroll_handle_top else R.drawable.default_scroll_handle_bottom)
        }
        pdfView.addView(this, params)
        this.pdfView = pdfView
    }

    override fun destroyLayout() {
        hideHandler.removeCallbacks(hideTask)
        pdfView?.removeView(this)
        pdfView = null
    }

    /** position runs from 0 (document start) to 1 (document end). */
    override fun setScroll(position: Float) {
        if (shown()) hideHandler.removeCallbacks(hideTask) else show()
        val view = pdfView ?: return
        if (view.isSwipeVertical) y = (view.height - height) * position else x = (view.width - width) * position
    }

    override fun setPageNum(pageNum: Int) {
        pageText.text = pageNum.toString()
    }

    override fun shown() = visibility == VISIBLE

    override fun show() {
        visibility = VISIBLE
    }

    override fun hide() {
        visibility = INVISIBLE
    }

    override fun hideDelayed() {
        hideHandler.postDelayed(hideTask, 1000)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val view = pdfView
        if (view == null || view.pageCount == 0 || view.documentFitsView()) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                view.stopFling()
                hideHandler.removeCallbacks(hideTask)
                // The finger's place along the edge, as a share of the track the handle runs on
                val position = if (view.isSwipeVertical) (y + event.y - height / 2f) / (view.height - height)
                else (x + event.x - width / 2f) / (view.width - width)
                view.setPositionOffset(position.coerceIn(0f, 1f), false)
                setScroll(position.coerceIn(0f, 1f))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> hideDelayed()
        }
        return true
    }
}
