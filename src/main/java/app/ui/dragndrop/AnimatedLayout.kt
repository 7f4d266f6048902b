package app.ui.dragndrop

import android.content.Context
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle

/**
 * The reader's scroll handle: the viewer library's own handle on the PDF view's edge (right or
 * bottom, left or top when inverted), which shows the page number and scrolls the document when
 * dragged.
 */
class AnimatedLayout(context: Context, inverted: Boolean) : DefaultScrollHandle(context, inverted)
