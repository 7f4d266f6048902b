/*
 * A Room DAO over two tables, fileModels and favoritePdf, with list, insert and delete for each
 * table and a lookup of a favorite by its path. No method is suspend, so every call blocks the
 * thread it runs on; a background scope such as AppViewModel's ioScope suits these calls.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.melvarel.pdfviewer.pdfreader.models.PdfFavorite
import com.melvarel.pdfviewer.pdfreader.models.PdfModels

@Dao
interface PdfDao {
    //region Models
    @Query("SELECT * FROM fileModels")
    fun getModels(): List<PdfModels>

    @Insert
    fun insertModel(doc: PdfModels)

    @Delete
    fun deleteModel(doc: PdfModels)
    //endregion

    //region Favorite
    @Query("SELECT * FROM favoritePdf")
    fun getFavorites(): List<PdfFavorite>

    @Insert
    fun insertFavorite(doc: PdfFavorite)

    @Delete
    fun deleteFavorite(doc: PdfFavorite)

    /**
     * Null when the path was never marked favorite.
     */
    @Query("SELECT * FROM favoritePdf where path = :path")
    fun findFavoriteByPath(path: String): PdfFavorite?

    //endregion
}
