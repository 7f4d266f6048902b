/*
 * Holds the state behind one list screen and refreshes it through FetchTotalFileCoroutine, which
 * reads homeType, pathFolder and the inherited dao from this object. Set homeType, and pathFolder
 * for the folder-based tools, before calling initData. initData runs the fetch on the inherited
 * ioScope and dispatcher and posts the result into pdfList, with isLoading true while it runs.
 * toggleFavorite updates the favourite table through dao and then posts the list again with one
 * item's flag flipped.
 */
package app.extension.viewmodel

import androidx.lifecycle.MutableLiveData
import app.ads.config.StoragePaths
import app.billing2.AppViewModel
import com.melvarel.pdfviewer.pdfreader.models.ETypeHome
import com.melvarel.pdfviewer.pdfreader.models.PdfFavorite
import com.melvarel.pdfviewer.pdfreader.models.PdfModels
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExtensionViewModel : AppViewModel() {
    var homeType: ETypeHome? = null
    var pdfList = MutableLiveData<List<PdfModels>>(emptyList())
    var isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    var pathFolder: String = StoragePaths.documentsDir
    @JvmName("changePathFolder") fun setPathFolder(path: String) { pathFolder = path }

    /**
     * Throws if pdfList holds null or position is outside the list. Example: if the item at
     * position 2 has isFavorite true, its favourite row is deleted and the flag becomes false.
     */
    fun toggleFavorite(position: Int) {
        val currentList = pdfList.value!!
        val modificationTarget = currentList[position]
        if (modificationTarget.isFavorite) {
            dao.deleteFavorite(PdfFavorite(modificationTarget.filePath))
        } else {
            dao.insertFavorite(
                PdfFavorite(
                    filePath = modificationTarget.filePath,
                    name = modificationTarget.name ?: "",
                    type = modificationTarget.type,
                    icon = modificationTarget.icon,
                    dateTime = modificationTarget.dateTime,
                    sizePdf = modificationTarget.sizePdf,
                    timeOpen = System.currentTimeMillis()
                )
            )
        }
        // A new list is posted so observers get a new value, but it holds the same PdfModels
        // objects, so the flag is flipped on the shared item.
        val copy = ArrayList(pdfList.value!!)
            .also {
                it[position].isFavorite = !modificationTarget.isFavorite
            }
        pdfList.postValue(copy)
    }

    fun initData() {
        // Posting the empty list first clears the screen while the new fetch is still running.
        pdfList.postValue(emptyList())
        ioScope.launch {
            isLoading.postValue(true)
            val result = withContext(dispatcher) {
                FetchTotalFileCoroutine(this@ExtensionViewModel).invoke()
            }
            pdfList.postValue(result)
            isLoading.postValue(false)
        }
    }
}
