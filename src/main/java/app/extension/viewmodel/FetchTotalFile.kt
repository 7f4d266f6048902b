/*
 * Chooses the document list for the view model's homeType. FAVORITE returns loadFavorites.
 * HISTORY_FILE returns the dao's models after refreshing each favorite flag and purging entries
 * whose file is gone from both the database and the list. Every other type is searched through
 * PdfFinder. HomeViewModel.loadInitialData calls it inside withContext(dispatcher).
 */
package app.extension.viewmodel

import com.melvarel.pdfviewer.pdfreader.base.GlobalApp
import com.melvarel.pdfviewer.pdfreader.models.ETypeHome
import com.melvarel.pdfviewer.pdfreader.models.PdfModels
import app.pdf.files.PdfFinder
import java.io.File

class FetchTotalFile(private val viewModel: HomeViewModel) {

    suspend operator fun invoke(): List<PdfModels> {
        return when (viewModel.homeType) {

            ETypeHome.FAVORITE -> {
                viewModel.loadFavorites()
            }

            ETypeHome.HISTORY_FILE -> {
                val listDb = viewModel.dao.getModels().toMutableList()
                // Walk backwards so removing a missing file does not shift the indices still to visit
                for (index in listDb.indices.reversed()) {
                    val fav = viewModel.dao.findFavoriteByPath(listDb[index].filePath)
                    listDb[index].isFavorite = fav != null
                    if (!File(listDb[index].filePath).exists()) {
                        viewModel.dao.deleteModel(listDb[index])
                        listDb.remove(listDb[index])
                    }
                }
                listDb
            }
            else -> {
                // A null homeType also lands in this branch and throws at the !!.
                PdfFinder.findPdfs(GlobalApp.context, viewModel.homeType!!)
            }
        }
    }

}
