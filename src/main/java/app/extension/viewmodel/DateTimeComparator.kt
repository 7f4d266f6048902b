/*
 * Orders PdfModels newest first by comparing the second item's dateTime against the first's.
 */
package app.extension.viewmodel

import com.melvarel.pdfviewer.pdfreader.models.PdfModels
import java.util.Comparator

class DateTimeComparator<T : Any?> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        compareValues((o2 as PdfModels).dateTime, (o1 as PdfModels).dateTime)
}
