/*
 * Room entity for a document row keyed by filePath, also passed around as Serializable. isFavorite
 * and isHistory are skipped by Room, so they read back as false.
 */
package com.melvarel.pdfviewer.pdfreader.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
data class PdfModels(
    @PrimaryKey @ColumnInfo
    var filePath: String = "",

    @ColumnInfo
    var name: String? = "",

    @ColumnInfo
    var type: ETypeHome = ETypeHome.PDF,

    @ColumnInfo
    var icon: Int = 0,

    @ColumnInfo
    var dateTime: Long = 0,

    @ColumnInfo
    var sizePdf: Long = 0,

    @ColumnInfo
    var timeOpen: Long = 0,

    @Ignore
    var isFavorite: Boolean = false,

    @Ignore
    var isHistory: Boolean = false,
) : Serializable {

    /**
     * Compares every field, including the unstored flags, so the same file with different favorite
     * or history flags is unequal; null or another class returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (javaClass != other?.javaClass) return false

        other as PdfModels

        if (filePath != other.filePath) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (icon != other.icon) return false
        if (dateTime != other.dateTime) return false
        if (sizePdf != other.sizePdf) return false
        if (timeOpen != other.timeOpen) return false
        if (isFavorite != other.isFavorite) return false
        if (isHistory != other.isHistory) return false

        return true
    }

    /**
     * Mixes the same fields as equals except sizePdf, so rows differing only in size share a hash
     * but still compare unequal; equal objects always hash equally.
     */
    override fun hashCode(): Int {
        var result = filePath.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + icon
        result = 31 * result + dateTime.hashCode()
        result = 31 * result + timeOpen.hashCode()
        result = 31 * result + isFavorite.hashCode()
        result = 31 * result + isHistory.hashCode()
        return result
    }
}
