/*
 * Room entity for a favorited file, keyed by filePath so there is one row per path; its stored
 * columns match the persisted fields of PdfModels.
 */
package com.melvarel.pdfviewer.pdfreader.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class PdfFavorite (
    @PrimaryKey @ColumnInfo
    var filePath: String = "",

    @ColumnInfo
    var name: String = "",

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
)
