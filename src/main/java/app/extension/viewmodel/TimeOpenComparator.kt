/*
 * Orders PdfModels most recently opened first by comparing the second item's timeOpen against the
 * first's.
 */
package app.extension.viewmodel

import com.melvarel.pdfviewer.pdfreader.models.PdfModels
import java.util.Comparator

class TimeOpenComparator<T : Any?> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        compareValues((o2 as PdfModels).timeOpen, (o1 as PdfModels).timeOpen)
}
