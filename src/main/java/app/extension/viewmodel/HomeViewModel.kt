/*
 * Backs the home document list: pdfList holds the rows shown and loading marks work in progress.
 * loadInitialData fetches rows for homeType through FetchTotalFile. searchPdf builds rows straight
 * from a MediaStore title search. toggleFavorite writes favorite changes to the dao and
 * republishes the list. Favorite state lives in the dao's favorites table and is copied onto each
 * PdfModels as isFavorite whenever a list is built.
 */
package app.extension.viewmodel

import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.lifecycle.MutableLiveData
import com.melvarel.pdfviewer.pdfreader.R
import com.melvarel.pdfviewer.pdfreader.base.GlobalApp
import com.melvarel.pdfviewer.pdfreader.databases.PdfRoomDatabase
import com.melvarel.pdfviewer.pdfreader.models.ETypeHome
import com.melvarel.pdfviewer.pdfreader.models.PdfFavorite
import com.melvarel.pdfviewer.pdfreader.models.PdfModels
import app.billing2.AppViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class HomeViewModel : AppViewModel() {

    /**
     * Must be set before loadInitialData, since any type other than FAVORITE or HISTORY_FILE is
     * passed to PdfFinder with !!.
     */
    var homeType: ETypeHome? = null

    val pdfList = MutableLiveData<List<PdfModels>>()

    val loading = MutableLiveData<Boolean>(false)

    val repository by lazy { DocumentRepository(dao) }

    /**
     * position indexes the current pdfList value, which must already be set. The dao write is
     * chosen from the row's flag before it is flipped, so a favorite row is deleted and any other
     * is inserted with timeOpen set to now.
     */
    fun toggleFavorite(position: Int) {
        val models = pdfList.value!![position]
        if (models.isFavorite) {
            dao.deleteFavorite(
                PdfFavorite(
                    filePath = models.filePath
                )
            )
        } else {
            dao.insertFavorite(
                PdfFavorite(
                    filePath = models.filePath,
                    name = models.name ?: "",
                    type = models.type,
                    icon = models.icon,
                    dateTime = models.dateTime,
                    sizePdf = models.sizePdf,
                    timeOpen = System.currentTimeMillis()
                )
            )
        }

        // ArrayList copies only the list, so the row flipped below is the same PdfModels object
        // the old list holds; the new list instance is what gets published.
        val newList = ArrayList(pdfList.value!!)
        newList[position].isFavorite = !models.isFavorite
        // In the favorites view every toggled row has just been unfavorited, so it is dropped:
        // toggling position 2 of five favorites publishes four.
        if (homeType == ETypeHome.FAVORITE) {
            newList.removeAt(position)
            pdfList.value = newList
            loading.value = false
        } else {
            pdfList.value = newList
        }
    }

    /**
     * isFavorite is forced true because every row comes from the favorites table.
     */
    fun loadFavorites(): List<PdfModels> {
        return dao.getFavorites().map {
            PdfModels(
                filePath = it.filePath,
                name = it.name,
                type = it.type,
                icon = it.icon,
                dateTime = it.dateTime,
                sizePdf = it.sizePdf,
                timeOpen = it.timeOpen,
                isFavorite = true
            )
        }
    }

    /**
     * Clearing first hides stale rows while fetching; the fetched rows then replace the list
     * rather than merging with it.
     */
    fun loadInitialData() {
        pdfList.value = emptyList()
        uiScope.launch {
            loading.value = true
            val list = withContext(dispatcher) {
                FetchTotalFile(this@HomeViewModel)()
            }
            pdfList.value = list
            loading.value = false
        }
    }

    /**
     * Runs on ioScope, so LiveData updates go through postValue; every row built here has type
     * PDF, whatever homeType is.
     */
    fun searchPdf(query: String) {
        ioScope.launch {
            loading.postValue(true)
            val context = GlobalApp.context
            val eTypeHome = ETypeHome.PDF
            val collection = MediaStore.Files.getContentUri("external")
            val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf")
            val projection = arrayOf(
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.DATE_ADDED,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.SIZE
            )

            // The query is wrapped in % for a substring LIKE match, so "tax" matches a title such
            // as "my tax form"; a null pdf MIME type throws at the !!.
            val selectionArgs = arrayOf(type!!, "%$query%")

            // Mảng được dùng để chứa tất cả kết quả được trả về.
            val list: MutableList<PdfModels> = mutableListOf()
            val documentDao = PdfRoomDatabase.getDatabase(context).documentDao()
            // Rows must match the pdf MIME type and the title pattern, newest added first; if the
            // resolver returns null, no rows are read and an empty list is still posted.
            context.contentResolver.query(
                collection,
                projection,
                "${MediaStore.Files.FileColumns.MIME_TYPE} = ? AND ${MediaStore.Files.FileColumns.TITLE} like ? ",
                selectionArgs,
                "${MediaStore.Files.FileColumns.DATE_ADDED} DESC"
            )?.use { cursor ->
                // Cache các cột tương ứng

                val dataIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                val titleIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE)
                val addTimeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED)
                val pdfSizeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)

                val pdfCount = cursor.count

                if (pdfCount > 0) {

                    for (i in 0 until pdfCount) {
                        cursor.moveToPosition(i)

                        val data = cursor.getString(dataIndex)
                        // A row is marked favorite when the dao holds a favorite with the same
                        // path.
                        val fav = documentDao.findFavoriteByPath(data)
                        val f = File(data)
                        // Paths that are not regular files, or names starting with a dot, are
                        // skipped.
                        val validPdf = if (!f.isFile || f.name.startsWith(".")) {
                            false
                        } else {
                            var isValid = false
                            "${".pdf"}".forEach {
                                if (f.name.isNotEmpty() && f.name[f.name.length - 1] == it) {
                                    isValid = true
                                }
                            }
                            isValid
                        }
                        if (!validPdf) continue
                        val title = cursor.getString(titleIndex)
                        // DATE_ADDED is in seconds since the epoch; dateTime is kept in
                        // milliseconds, like timeOpen.
                        val addTime = cursor.getLong(addTimeIndex) * 1000
                        val pdfSize = cursor.getLong(pdfSizeIndex)

                        val models = PdfModels(
                            filePath = data,
                            name = title,
                            icon = R.drawable.ic_pdf,
                            dateTime = addTime,
                            sizePdf = pdfSize,
                            type = eTypeHome,
                            isFavorite = fav != null
                        )

                        list.add(models)

                    }
                }
                cursor.close()
            }


            // The whole list is published once, after every row has been read.
            pdfList.postValue(list)
            loading.postValue(false)

        }
    }
}
