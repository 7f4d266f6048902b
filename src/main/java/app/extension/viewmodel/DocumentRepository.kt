package app.extension.viewmodel

import app.dao.PdfDao
import com.melvarel.pdfviewer.pdfreader.models.PdfModels

/**
 * The stored lists' writes the screens make directly.
 */
class DocumentRepository(private val dao: PdfDao) {
    /**
     * Drops the document's history row; the file itself stays.
     */
    fun removeHistory(doc: PdfModels) = dao.deleteModel(doc)
}
