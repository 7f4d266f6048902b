/*
 * Compares PdfModels by name lowercased in the default locale, leaving the string ordering and any
 * null handling to the supplied delegate.
 */
package app.extension.viewmodel

import com.melvarel.pdfviewer.pdfreader.models.PdfModels
import java.util.Comparator
import java.util.Locale

class NameComparator<T : Any?>(private val delegate: Comparator<in String?>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        delegate.compare(
            (o1 as PdfModels).name?.lowercase(Locale.getDefault()),
            (o2 as PdfModels).name?.lowercase(Locale.getDefault())
        )
}
