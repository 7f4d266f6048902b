package com.melvarel.pdfviewer.pdfreader.databases

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.dao.PdfDao
import com.melvarel.pdfviewer.pdfreader.models.PdfFavorite
import com.melvarel.pdfviewer.pdfreader.models.PdfModels

@Database(entities = [PdfModels::class, PdfFavorite::class], version = 2)
abstract class PdfRoomDatabase : RoomDatabase() {
    abstract fun documentDao(): PdfDao

    companion object {

        /**
         * Volatile so a thread sees an instance built on another thread.
         */
        @Volatile
        private var INSTANCE: PdfRoomDatabase? = null


        fun getDatabase(context: Context): PdfRoomDatabase =
            INSTANCE ?: synchronized(this) {
                // Checked again under the lock, so a thread that waited uses the instance built
                // meanwhile. Application context keeps an activity from being held by the singleton.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    PdfRoomDatabase::class.java,
                    "DOCUMENT_DATABASE"
                ).fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build()
                    .also { INSTANCE = it }
            }
    }
}
